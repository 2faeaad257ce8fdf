/*
 * Groups ticket details into a TicketInfoModel and two Item entries, one for seat and one for
 * luggage, each a title and description pair. All three start null.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;

public class TicketInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private TicketInfoModel ticketInfoModel;
    private Item ticketInfoSeat;
    private Item ticketInfoLuggage;

    public TicketInfoModel getTicketInfoModel() {
        return ticketInfoModel;
    }

    public void setTicketInfoModel(TicketInfoModel ticketInfoModel) {
        this.ticketInfoModel = ticketInfoModel;
    }

    public Item getTicketInfoSeat() {
        return ticketInfoSeat;
    }

    public void setTicketInfoSeat(Item ticketInfoSeat) {
        this.ticketInfoSeat = ticketInfoSeat;
    }

    public Item getTicketInfoLuggage() {
        return ticketInfoLuggage;
    }

    public void setTicketInfoLuggage(Item ticketInfoLuggage) {
        this.ticketInfoLuggage = ticketInfoLuggage;
    }

    /**
     * The same title and desc type serves both the seat and the luggage fields, so any change to
     * it affects both.
     */
    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
