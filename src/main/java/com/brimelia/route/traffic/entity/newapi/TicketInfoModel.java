package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;

/**
 * Holds one name string for a ticket, kept as the model part of TicketInfo.
 */
public class TicketInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
