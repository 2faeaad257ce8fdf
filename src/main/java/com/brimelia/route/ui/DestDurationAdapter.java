/*
 * Binds a list of destinations to rows that show each destination's name and its stay length, and
 * lets the user pick a new length from a choice dialog. A tap on a duration view goes through a
 * tag listener to showDurationDialog. That dialog offers the values 1 up to the city's configured
 * limit and hands the pick to a click listener built with this adapter. removeDest and insertDest
 * change the shared dests list in place, and notifyDataSetChanged must follow them because it
 * rebuilds durationOptions so its indexes match dests again.
 */
package com.brimelia.route.ui;

import com.brimelia.R;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.brimelia.business.routeplan.RouteUpdateListener;
import co.brimelia.business.routeplan.model.RoutePlanView;

import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.dialog.ChoiceDialog;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;

import java.util.ArrayList;
import java.util.List;

public class DestDurationAdapter extends BaseAdapter {
    /**
     * One entry per destination, at the same index as in dests; each entry holds the strings "1"
     * up to that city's configured limit.
     */
    List<List<String>> durationOptions;
    String label;
    /**
     * This is the caller's list itself, so changes made by removeDest and insertDest are seen by
     * whoever else holds it.
     */
    private List<Dest> dests;

    Activity activity;
    private LayoutInflater inflater;
    private List<String> durations = new ArrayList<>();
    TravelPlanManager travelManager = TravelPlanManager.getInstance();
    private final ConfigModel configManager = ConfigModel
            .getInstance();
    RoutePlanView routeModel;

    RouteUpdateListener routePlanner;

    public DestDurationAdapter(Activity activity, List<Dest> dests,
                               RouteUpdateListener routePlanner, RoutePlanView model) {
        this.activity = activity;
        this.dests = dests;
        this.routePlanner = routePlanner;
        this.routeModel = model;
        inflater = LayoutInflater.from(activity);

        for (int i = 0; i < 10; i++) {
            durations.add("" + (i + 1));
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Rebuilds durationOptions from scratch by asking the configuration for each destination's
     * city limit. A limit of 3 yields ["1","2","3"], and a limit of 0 or less yields an empty list
     * for that row.
     */
    private void refreshDurationOptions() {
        durationOptions = new ArrayList<>();
        //每个城市对应的option
        for (int i = 0; i < dests.size(); i++) {
            String cityId = dests.get(i).getPlace();
            List<String> option = new ArrayList<>();
            int dur = configManager
                    .getParameters().getCityDur(cityId);
            for (int j = 0; j < dur; j++) {
                option.add(String.valueOf(j + 1));
            }
            durationOptions.add(option);
        }
    }

    final void showDurationDialog(final int position) {
        ChoiceDialog choiceDialog = new ChoiceDialog(activity);
        choiceDialog.setTitle(activity.getString(R.string.please_select_dur));
        // durationOptions is null until notifyDataSetChanged has run once, so it is built here if
        // needed.
        if (durationOptions == null) {
            refreshDurationOptions();
        }
        // The options come from dests as they were at the last refresh, so position must be valid
        // in both lists. After a move without notifyDataSetChanged, the values offered could
        // belong to another city.
        List<String> canChooses = durationOptions.get(position);
        // The current duration, as a string, is the preselected value; a duration of -1 gives
        // "-1".
        String defaultOpt = dests.get(position).getDur() + "";
        choiceDialog.withStringItems(canChooses, defaultOpt);
        choiceDialog.setClickListener(new PlanDurationClickListener(this, choiceDialog, position));
        choiceDialog.show2();
    }

    /**
     * Neither this method nor insertDest refreshes durationOptions or the views; the caller does
     * that with notifyDataSetChanged.
     */
    public Dest removeDest(int index) {
        return dests.remove(index);
    }

    public void insertDest(Dest item, int index) {
        dests.add(index, item);
    }

    @Override
    public int getCount() {
        return dests.size();
    }

    @Override
    public Object getItem(int position) {
        return dests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when destinations are reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        TwoTextHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.dest_duration_layout, arg2, false);
            holder = new TwoTextHolder(this);
            holder.firstView = (TextView) convertView
                    .findViewById(R.id.tripDest);
            holder.secondView = (TextView) convertView
                    .findViewById(R.id.planDuration);
            convertView.setTag(holder);
        } else {
            holder = (TwoTextHolder) convertView.getTag();
        }
        // The position is stored again on every bind because a recycled row can be reused for a
        // different position. The click listener reads it back from this one-element array.
        holder.secondView.setTag(new String[]{String.valueOf(position)});
        holder.secondView.setOnClickListener(new TagClickListener(this));
        holder.firstView.setText(dests.get(position).getName());
        int dur = dests.get(position).getDur();

        // A duration of -1 shows "--", and 1 shows "1" joined directly to the singular string. For
        // example, 3 shows "3 " followed by the plural string.
        holder.secondView.setText(dur == -1 ? "--"
                : dur == 1 ? dur
                + UserApplication.getInstance().getString(R.string.day_string)
                : dur
                + " "
                + UserApplication.getInstance().getString(R.string.days_string));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The options are rebuilt before observers are told, so any rebind or tap that follows
        // sees lists aligned with the new order.
        refreshDurationOptions();
        super.notifyDataSetChanged();
    }
}
