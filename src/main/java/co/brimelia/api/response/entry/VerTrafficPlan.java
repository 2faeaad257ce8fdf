/*
 * Holds one alternative transport plan; VerifyData.create(plan) turns its tickets into a finished
 * answer with mode 1, so the list must be set before that call.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;
import java.util.List;

/**
 * An alternative transport plan offered after a sell-out: its description, duration, carrier and
 * the tickets that make it up.
 */
public class VerTrafficPlan implements Serializable {

    private String desc;
    /**
     * dur is kept as a string, unlike the int times of other entries.
     */
    private String dur;
    private String corp;
    private List<VerTicket> tickets;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDur() {
        return dur;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public String getCorp() {
        return corp;
    }

    public void setCorp(String corp) {
        this.corp = corp;
    }

    public List<VerTicket> getTickets() {
        return tickets;
    }

    public void setTickets(List<VerTicket> tickets) {
        this.tickets = tickets;
    }
}
