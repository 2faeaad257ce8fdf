/*
 * Formats a transfer stop's waiting time once, at construction, and later joins it to the city for
 * TransItemHolder. The result is the city, the pay_transit_times resource string, a space and the
 * duration.
 */
package co.brimelia.ui.ordercharglist.a;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.TimeUtil;

public class TrafficTransItem {
    String city;
    String duration;

    public TrafficTransItem(String city, int duration) {
        this.city = city;
        // Formatting happens here with units d, h and m, so the stored text no longer holds the
        // raw number.
        this.duration = TimeUtil.formatDuration(duration, "d", "h", "m");
    }

    public String getDisplayText() {
        return city + UserApplication.getInstance().getString(R.string.pay_transit_times) + " " + this.duration;
    }

    @Override
    public String toString() {
        return "TrafficTransItem{" +
                "city='" + city + '\'' +
                ", time='" + duration + '\'' +
                '}';
    }
}
