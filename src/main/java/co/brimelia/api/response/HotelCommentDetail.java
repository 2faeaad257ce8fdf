/*
 * Serializable bean for hotel comments: a total count, good and bad lists of VSComTag and a list
 * of CommentDetail entries, with plain getters and setters.
 */
package co.brimelia.api.response;

import co.brimelia.api.response.entry.CommentDetail;
import co.brimelia.api.response.entry.VSComTag;

import java.io.Serializable;
import java.util.List;

public class HotelCommentDetail implements Serializable
{

    private int total;
    private List<VSComTag> good;
    private List<VSComTag> bad;
    private List<CommentDetail> list;


    public List<VSComTag> getBad() {
        return bad;
    }

    public List<VSComTag> getGood() {
        return good;
    }

    public List<CommentDetail> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setBad(List<VSComTag> bad) {
        this.bad = bad;
    }

    public void setGood(List<VSComTag> good) {
        this.good = good;
    }

    public void setList(List<CommentDetail> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Prints each list through its own toString, so a null list shows as "null" and element text
     * depends on the element classes.
     */
    @Override
    public String toString() {
        return "HotelCommentDetail{" +
                "total=" + total +
                ", good=" + good +
                ", bad=" + bad +
                ", list=" + list +
                '}';
    }
}
