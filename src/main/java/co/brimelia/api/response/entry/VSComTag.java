/*
 * Holds one comment tag with an int num beside it, 0 when absent; both are stored as sent.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;

public class VSComTag implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tag;
    private int num;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
