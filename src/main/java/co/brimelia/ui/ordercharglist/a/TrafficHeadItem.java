/*
 * Holds the traffic header data: an array of traffic nodes plus a text that TrafficHeadHolder uses
 * to choose the transport icon. The date, origin and destination getters read fixed array slots,
 * so nodes must hold at least two entries before the holder binds.
 */
package co.brimelia.ui.ordercharglist.a;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.TrafficNodeInfo;

import co.brimelia.common.util2.DateUtils;

import java.util.Arrays;

public class TrafficHeadItem {
    /**
     * Despite its name, TrafficHeadHolder passes this value to TransportIcons.getPairNameIcon to
     * choose the icon; no date is shown from it.
     */
    String dateText;
    TrafficNodeInfo[] nodes;

    public TrafficHeadItem setNodes(TrafficNodeInfo[] nodes) {
        this.nodes = nodes;
        return this;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    /**
     * Formats the first node's time with the pay_date_format resource pattern; the header shows
     * only this date, not the second node's.
     */
    public String getDate() {
        return DateUtils.formatDate(UserApplication.getInstance().getString(R.string.pay_date_format), nodes[0].getTimeAsData());
    }

    public String getOriginCity() {

        return nodes[0].getCity();
    }

    public String getDestinationCity() {
        return nodes[1].getCity();
    }


    @Override
    public String toString() {
        return "TrafficHeadItem{" +
                "fromTo=" + Arrays.toString(nodes) +
                '}';
    }
}
