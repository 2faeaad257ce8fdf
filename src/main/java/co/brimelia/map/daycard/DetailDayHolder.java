/*
 * Detailed day card that turns a DayView into a title, subtitle, time line, end-of-title memo icon
 * and badge. bindData remembers the DayView so refresh can bind it again.
 */
package co.brimelia.map.daycard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.common.util2.DateUtils;

import com.bumptech.glide.Glide;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.DayView;
import com.brimelia.incity.main.viewutil.InCityUtils;

import java.util.Date;

public class DetailDayHolder extends DayHolder {
    public ImageView icon;
    private TextView titleView, subtitleView, descriptionView, badgeView;
    public DayView dayView;

    public DetailDayHolder(ViewGroup parent) {
        super(R.layout.day_card_detail, parent);
    }


    @Override
    protected void bindViews() {
        icon = (ImageView) findView(R.id.cityName);
        // Shows a fixed placeholder drawable, center-cropped; bindData never changes it.
        Glide.with(UserApplication.getInstance()).load(Integer.valueOf(R.drawable.cash_unknow)).centerCrop().into(this.icon);
        titleView = (TextView) findView(R.id.name);
        subtitleView = (TextView) findView(R.id.info);
        descriptionView = (TextView) findView(R.id.time);
        badgeView = (TextView) findView(R.id.badge);
    }

    @Override
    protected void bindData(DayView d) {
        dayView = d;
        // Start time arrives as text in the pattern yyyyMMdd_HH:mm; only its hour and minute are
        // shown, followed by a resource string.
        Date date = DateUtils.parseDateWithPattern("yyyyMMdd_HH:mm", d.getStime());
        StringBuilder sb = new StringBuilder();
        sb.append(DateUtils.formatDate("HH:mm", date))
                .append(UserApplication.getInstance().getString(R.string.map_time_no_month));

        String title, subtitle, description = sb.toString();

        // Activity text, when non-empty, is joined to the time after two spaces.
        if (!TextUtils.isEmpty(d.getDoWhat())) {
            description += "  " + d.getDoWhat();
        }

        // Type 8 moves the time line under the name and blanks the third line; other types show
        // getLname there.
        if (d.getType() == 8) {
            title = d.getName();
            subtitle = description;
            description = "";
        } else {
            title = d.getName();
            subtitle = d.getLname();
        }

        titleView.setText(title);
        subtitleView.setText(subtitle);
        descriptionView.setText(description);

        boolean isHasMemo = InCityUtils.hasMemo(d.getId());
        // A memo adds the memo drawable at the end of the title; 0 removes any icon left from an
        // earlier bind.
        int memoIcon = isHasMemo ? R.drawable.memo : 0;
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, memoIcon, 0);

        // Badge is hidden only when getIsOpen is exactly 1.
        badgeView.setVisibility(d.getIsOpen() == 1 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void refresh() {
        if (dayView != null) {
            bindData(dayView);

        }
    }
}
