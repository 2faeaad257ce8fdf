/*
 * Compact day card whose bindData shows the DayView's name and one info line built from the start
 * time's hour and minute, a resource string, a space and the activity text.
 */
package co.brimelia.map.daycard;

import android.view.ViewGroup;
import android.widget.TextView;

import co.brimelia.common.util.ResourceUtils;
import co.brimelia.common.util2.DateUtils;

import com.brimelia.R;
import com.brimelia.global.DayView;

import java.util.Date;

public class SimpleDayHolder extends DayHolder {
    private TextView nameView, extraView, timeView, infoView;

    public SimpleDayHolder(ViewGroup parent) {
        super(R.layout.day_card_simple, parent);
    }

    @Override
    protected void bindViews() {
        nameView = (TextView) findView(R.id.name);
        infoView = (TextView) findView(R.id.info);
        timeView = (TextView) findView(R.id.time);
        extraView = (TextView) findView(R.id.threeDayHuur);

    }

    @Override
    protected void bindData(DayView d) {
        nameView.setText(d.getName());
        // Start time text is parsed with pattern yyyyMMdd_HH:mm and reformatted as HH:mm, as in
        // the detailed card.
        Date date = DateUtils.parseDateWithPattern("yyyyMMdd_HH:mm", d.getStime());
        StringBuilder sb = new StringBuilder();
        sb.append(DateUtils.formatDate("HH:mm", date))
                .append(ResourceUtils.getString2(R.string.map_time_with_month)).append(" ");
        sb.append(d.getDoWhat());

        infoView.setText(sb.toString());

    }
}
