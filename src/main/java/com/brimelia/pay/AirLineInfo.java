/*
 * Holds two strings, campany and tid, in a serializable bean; TravelerInfoActivity carries it
 * between screens in Intent extras and adds it to the saved traveller's JSON.
 */
package com.brimelia.pay;

import java.io.Serializable;

/**
 * A frequent-flyer card: the airline and the card number.
 */
public class AirLineInfo implements Serializable {

    private String campany;
    private String tid;

    public String getCampany() {
        return campany;
    }

    public void setCampany(String campany) {
        this.campany = campany;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
