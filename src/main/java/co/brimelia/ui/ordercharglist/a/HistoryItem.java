/*
 * Carries one history entry plus two integer codes, type and stat, that HistoryHolder reads to
 * choose text colors, tags and dividers. Setters return this, so an item can be built in one
 * chained expression.
 */
package co.brimelia.ui.ordercharglist.a;

import co.brimelia.api.response.OrderChargeDetails;

public class HistoryItem {
    public int type;
    public int stat;
    public OrderChargeDetails.History history;

    public HistoryItem setStat(int stat) {
        this.stat = stat;
        return this;
    }

    public HistoryItem setHistory(OrderChargeDetails.History history) {
        this.history = history;
        return this;
    }

    public HistoryItem setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "HisroryItem{" +
                "stat=" + stat +
                ", history=" + history +
                '}';
    }
}
