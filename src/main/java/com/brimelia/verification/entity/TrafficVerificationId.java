/*
 * Two strings, both null until set; with no serialVersionUID declared, Java derives one from the
 * class's members, so changing them stops older serialized copies from reading back.
 */
package com.brimelia.verification.entity;

import java.io.Serializable;

/**
 * The id of a running transport price check and the request type that polls it.
 */
public class TrafficVerificationId implements Serializable {

    private String vid;
    private String type;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
