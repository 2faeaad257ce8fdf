/*
 * Collects chosen source ids for one ridx: vidx is fixed at 0, ridx is set once, and add appends
 * to the sid list that getSid hands out as the same object, so callers share it.
 */
package co.brimelia.api.query.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderSelectedSource implements Serializable {


    public OrderSelectedSource(int ridx) {
        vidx = 0;
        sid = new ArrayList<String>();
        this.ridx = ridx;
    }

    public int getVidx() {
        return vidx;
    }

    private final int vidx;
    private final int ridx;
    private final List<String> sid;

    public int getRidx() {
        return ridx;
    }


    public void add(String id){
        sid.add(id);
    }

    public List<String> getSid() {
        return sid;
    }
}
