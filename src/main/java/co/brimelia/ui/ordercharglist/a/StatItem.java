/*
 * Pairs a status code with its display text for StatHolder, which uses the code for the background
 * and the text for the label.
 */
package co.brimelia.ui.ordercharglist.a;

import co.brimelia.api.response.OrderChargeDetails;

public class StatItem {

    private int stat;
    private String description;

    public StatItem(int stat) {
        this.stat = stat;
        // The description is derived only here, so setStat changes the code but leaves this text
        // as it was.
        description = OrderChargeDetails.statDes(stat);
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public String toString() {
        return "StatItem{" + "stat='" + description + '\'' + '}';
    }
}
