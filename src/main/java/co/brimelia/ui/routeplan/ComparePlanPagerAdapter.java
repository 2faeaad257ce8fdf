/*
 * Pages between two views supplied by the caller, each comparing an old and a new trip plan.
 * instantiateItem adds the page, finds its cost, time, match and select views, and fills them from
 * both plans' summaries. On page 0 it marks the old figures selected; on any other page it marks
 * the new ones. One ComparePlanClickListener, built with this adapter, handles the select button,
 * which carries its page position as a tag. destroyItem only detaches a view and never discards
 * it.
 */
package co.brimelia.ui.routeplan;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.global.Summary;
import com.brimelia.travel.entity.ReceiveTripplan;

import java.util.List;

public class ComparePlanPagerAdapter extends PagerAdapter {
    PlanChoiceListener listener;

    private List<View> views;
    private Summary oldSummary, newSummary;
    private ReceiveTripplan oldPlan, newPlan;

    /**
     * These refer to the views of the page instantiated most recently; each instantiateItem call
     * overwrites them.
     */
    private TextView oldCostView, oldTimeView, oldMatchView;
    private TextView newCostView, newTimeView, newMatchView;
    private TextView selectButton;
    private Context context;
    private View.OnClickListener clickListener = new ComparePlanClickListener(this);

    public ComparePlanPagerAdapter(Context context, List<View> views, ReceiveTripplan oldPlan, ReceiveTripplan newPlan, PlanChoiceListener listener) {
        this.views = views;
        this.oldPlan = oldPlan;
        this.newPlan = newPlan;
        this.context = context;
        this.listener = listener;
    }

    /**
     * With duration 7500 the remainder is 300, so this gives 2 hours and 5 minutes. A remainder of
     * 60 or less gives 0 minutes (3660 gives 1 hour 0 minutes). Exactly 3600 takes the else branch
     * and gives 0 hours 60 minutes.
     */
    public String formatDuration(int duration) {
        int hour = duration % 3600;
        int hours = 0;
        int munite = 0;
        if (duration > 3600) {
            hours = duration / 3600;
            if (hour != 0 && hour > 60) {
                munite = hour / 60;
            }
        } else {
            munite = duration / 60;
        }
        return hours + context.getString(R.string.hour_string) + munite + context.getString(R.string.minute_string);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // A null list is treated as having no pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inserting at index 0 puts the new page first, so the container-wide findViewById calls
        // below find its views before those of any page already attached.
        container.addView(views.get(position), 0);
        oldCostView = (TextView) container.findViewById(R.id.compare_page_old_cost);
        newCostView = (TextView) container.findViewById(R.id.compare_page_new_cost);
        oldTimeView = (TextView) container.findViewById(R.id.compare_page_old_time);
        newTimeView = (TextView) container.findViewById(R.id.compare_page_new_time);
        oldMatchView = (TextView) container.findViewById(R.id.compare_page_old_match);
        newMatchView = (TextView) container.findViewById(R.id.compare_page_new_match);
        selectButton = (TextView) container.findViewById(R.id.compare_page_select);

        oldSummary = oldPlan.getSummary();
        newSummary = newPlan.getSummary();

        oldCostView.setText(String.valueOf(oldSummary.getAvgCost()));
        oldTimeView.setText(formatDuration(oldSummary.getTrafficTime()));
        oldMatchView.setText(oldSummary.getPreferMatch() + "%");

        newCostView.setText(String.valueOf(newSummary.getAvgCost()));
        newTimeView.setText(formatDuration(newSummary.getTrafficTime()));
        newMatchView.setText(newSummary.getPreferMatch() + "%");

        selectButton.setTag(position);

        // Page 0 favours the old plan and its button text names the original plan; every other
        // page favours the new plan.
        if (position == 0) {
            oldCostView.setSelected(true);
            oldTimeView.setSelected(true);
            oldMatchView.setSelected(true);
            newCostView.setSelected(false);
            newTimeView.setSelected(false);
            newMatchView.setSelected(false);
            selectButton.setText(context.getString(R.string.compare_select_original_plan));
            selectButton.setSelected(false);
            selectButton.setOnClickListener(clickListener);
        } else {
            oldCostView.setSelected(false);
            oldTimeView.setSelected(false);
            oldMatchView.setSelected(false);
            newCostView.setSelected(true);
            newTimeView.setSelected(true);
            newMatchView.setSelected(true);
            selectButton.setText(context.getString(R.string.compare_select_opt_plan));
            selectButton.setSelected(true);
            selectButton.setOnClickListener(clickListener);
        }
        selectButton.setTag(position);

        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, so a plain identity check is enough.
        return view == object;
    }

}
