/*
 * Holds one answer of a price check and derives its states from the ticket list alone, each query
 * being null-safe. create() builds a finished local answer, with status 1 and, from a
 * VerTrafficPlan, mode 1. initSourceImg and initSourceMode push the answer's shared image base and
 * mode into every source, so they have effect only once tickets are in place.
 */
package co.brimelia.api.response;

import co.brimelia.api.response.entry.VerTicket;
import co.brimelia.api.response.entry.VerTrafficPlan;
import co.brimelia.api.response.entry.VerifySource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One answer of a price check: a ticket (list of offered sources) per booked item, whether the
 * check is still running, the source mode and where the source logos are.
 */
public class VerifyData implements Serializable {

    /** The server is still checking and more data follows. */
    public static final int STATUS_MORE = 0;

    private List<VerTicket> tickets;
    /**
     * Compared with STATUS_MORE; a value of 0, which is also the default when nothing sets it,
     * means more data follows.
     */
    private int status;
    private int mode;
    private boolean canChangeRoomType;
    private String img;
    private String imgExt;

    public static VerifyData create(List<VerTicket> tickets) {
        VerifyData data = new VerifyData();
        data.tickets = tickets;
        // 1 is not STATUS_MORE, so a built answer never reports more data to wait for.
        data.status = 1;
        return data;
    }

    public static VerifyData create(VerTrafficPlan plan) {
        // Takes the plan's ticket list itself, not a copy, so both objects share the same
        // VerTicket instances.
        VerifyData data = create(plan.getTickets());
        data.mode = 1;
        return data;
    }

    public List<VerTicket> getTickets() {
        return tickets;
    }

    public void setTickets(List<VerTicket> tickets) {
        this.tickets = tickets;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isCanChangeRoomType() {
        return canChangeRoomType;
    }

    public void setCanChangeRoomType(boolean canChangeRoomType) {
        this.canChangeRoomType = canChangeRoomType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgExt() {
        return imgExt;
    }

    public void setImgExt(String imgExt) {
        this.imgExt = imgExt;
    }

    public int ticketSize() {
        return tickets != null ? tickets.size() : 0;
    }

    public boolean hasMoreVerData() {
        return status == STATUS_MORE;
    }

    /**
     * Sold out when a ticket has no source left.
     */
    public boolean isSellout() {
        // No tickets yet is not a sell-out, so a pending answer is not treated as sold out.
        if (tickets == null) return false;
        for (VerTicket ticket : tickets) {
            if (ticket.size() == 0) return true;
        }
        return false;
    }

    /**
     * The check is done when every ticket has a source to choose.
     */
    public boolean verDone() {
        // With no tickets this is false, even though isSellout is also false.
        return ticketSize() > 0 && !isSellout();
    }

    public boolean isAllSelected() {
        // Null gives false, but an empty list passes the loop and gives true.
        if (tickets == null) return false;
        for (VerTicket ticket : tickets) {
            if (ticket.getSelectedSource() == null) return false;
        }
        return true;
    }

    /**
     * Some tickets have a chosen source and some have not.
     */
    public boolean isSelectedPart() {
        if (tickets == null) return false;
        boolean any = false;
        for (VerTicket ticket : tickets) {
            if (ticket.getSelectedSource() != null) any = true;
        }
        // With two tickets and one chosen, any is true and isAllSelected is false, so this returns
        // true; an empty list gives false.
        return any && !isAllSelected();
    }

    public void initSourceImg() {
        for (VerifySource source : allSources()) {
            source.initImgUrl(img, imgExt);
        }
    }

    public void initSourceMode() {
        for (VerifySource source : allSources()) {
            source.setMode(mode);
        }
    }

    /**
     * Builds a fresh flat list on every call and skips tickets whose source list is null, so both
     * init methods do nothing when there are no tickets.
     */
    private List<VerifySource> allSources() {
        List<VerifySource> list = new ArrayList<VerifySource>();
        if (tickets != null) {
            for (VerTicket ticket : tickets) {
                if (ticket.getSource() != null) list.addAll(ticket.getSource());
            }
        }
        return list;
    }
}
