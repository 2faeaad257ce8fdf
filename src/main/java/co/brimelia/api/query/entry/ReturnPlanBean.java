/*
 * Request bean that pairs one Order with one Opt, both made by the constructor. Because of this,
 * setOptSsid and setOrderSsid work on a new instance without any setup.
 */
package co.brimelia.api.query.entry;

import java.io.Serializable;

public class ReturnPlanBean implements Serializable {
    private Order order;
    private Opt opt;

    public ReturnPlanBean() {
        Order o = new Order();
        Opt opt = new Opt();
        this.order = o;
        this.opt = opt;
    }

    public Order getOrder() {
        return this.order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Opt getOpt() {
        return this.opt;
    }

    public void setOpt(Opt opt) {
        this.opt = opt;
    }

    /**
     * Writes into whatever Opt is held now. After setOpt(null), this call throws
     * NullPointerException.
     */
    public void setOptSsid(String ssid) {
        this.opt.setSsid(ssid);
    }

    public void setOrderSsid(String ssid) {
        this.order.setSsid(ssid);
    }
}
