/*
 * Binds one traffic leg: dates, times and station names for departure and arrival, carrier plus
 * number, type, class, duration and city pair. Each bind resets the visibility of type, class and
 * separator before hiding the empty ones. The icon comes from the vehicle kind given at
 * construction, not from the section.
 */
package co.brimelia.ui.ordercharglist.b;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.global.RouteTrafficSection;
import com.brimelia.global.TrafficNodeInfo;
import com.brimelia.uitls.TextHelper;
import com.brimelia.uitls.TimeUtil;

import co.brimelia.common.util.NumberParser;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.common.widget.BaseViewHolder;
import co.brimelia.config.TransportIcons;

public class RouteTrafficHolder extends BaseViewHolder {
    private TextView departDate;
    private TextView arriveDate;
    private TextView departTime;
    private TextView arriveTime;
    private TextView departStation;
    private TextView arriveStation;
    private TextView flightNo;
    private TextView duration;
    private ImageView icon;
    private TextView typeText;
    private TextView classText;
    private TextView cities;
    private TextView typeSeparator;


    /**
     * Fixed for the holder's lifetime, so every section bound to one holder shows the same
     * transport icon.
     */
    private String vehicleKind;

    public RouteTrafficHolder(ViewGroup parent, String vehicleKind) {
        super(parent, R.layout.charge_item_route_traffic);
        this.vehicleKind = vehicleKind;
    }

    @Override
    protected void initViews() {
        departDate = (TextView) findView(R.id.dept_date);
        arriveDate = (TextView) findView(R.id.dest_date);

        departTime = (TextView) findView(R.id.dept_time);
        arriveTime = (TextView) findView(R.id.dest_teme);

        departStation = (TextView) findView(R.id.dept_stn);
        arriveStation = (TextView) findView(R.id.dest_stn);
        flightNo = (TextView) findView(R.id.flight_no);

        typeText = (TextView) findView(R.id.flight_type);
        classText = (TextView) findView(R.id.flight_stn);

        duration = (TextView) findView(R.id.flight_dur);

        icon = (ImageView) findView(R.id.route_traffic_icon);

        cities = (TextView) findView(R.id.cities);
        typeSeparator = (TextView) findView(R.id.type_separator);
    }

    public void showRouteTraffic(RouteTrafficSection section) {


        TrafficNodeInfo dept = section.getDept();
        TrafficNodeInfo dest = section.getDest();
        // Date and time come from one timestamp each, formatted twice: MM.dd for the date line and
        // HH:mm for the time line.
        departDate.setText(DateUtils.formatDate("MM.dd", dept.getTimeAsData()));
        arriveDate.setText(DateUtils.formatDate("MM.dd", dest.getTimeAsData()));
        departTime.setText(DateUtils.formatDate("HH:mm", dept.getTimeAsData()));
        arriveTime.setText(DateUtils.formatDate("HH:mm", dest.getTimeAsData()));

        departStation.setText(dept.getName());
        arriveStation.setText(dest.getName());
        // Carrier code and number are concatenated with no space between them.
        flightNo.setText(section.getCorp() + section.getNo());
        typeText.setText(section.getType());
        // A missing class shows "--" as its text; the checks below may still hide the view.
        classText.setText(!TextHelper.isEmptyOrNull(section.getCls()) ? section.getCls() : "--");
        // Views are made visible first, then these blocks hide the ones whose value is missing.
        typeText.setVisibility(View.VISIBLE);
        classText.setVisibility(View.VISIBLE);
        typeSeparator.setVisibility(View.VISIBLE);
        // An empty or null type hides the type text and the separator; a present type leaves both
        // as set above.
        if (section.getType() == null || section.getType().equals("")) {
            typeText.setVisibility(View.GONE);
            typeSeparator.setVisibility(View.GONE);
        }
        // The separator also goes when the class is empty, so it shows only when type and class
        // are both present.
        if (section.getCls() == null || section.getCls().equals("")) {
            classText.setVisibility(View.GONE);
            typeSeparator.setVisibility(View.GONE);
        }

        // The vehicle kind is wrapped in a one-element array for
        // TransportIcons.getPairNameAltIcon.
        icon.setImageResource(TransportIcons.getPairNameAltIcon(new String[]{vehicleKind}));
        // A duration that NumberParser cannot parse falls back to 0, and the formatter receives
        // that 0.
        int dur = NumberParser.parseInt(section.getDur(), 0);
        // The units are d, h and min, unlike the m that TrafficTransItem uses.
        duration.setText(TimeUtil.formatDuration(dur, "d", "h", "min"));

        // Departure city, a spaced dash, then arrival city.
        cities.setText(dept.getCity() + " - " + dest.getCity());

    }

    @Override
    public void bind(Object data) {
        showRouteTraffic((RouteTrafficSection) data);
    }
}
