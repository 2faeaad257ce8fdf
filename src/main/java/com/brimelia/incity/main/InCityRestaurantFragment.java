/*
 * Adapts the activity's restaurant list to a RecyclerView: each non-null PoiWrapper becomes a
 * restaurant row, and a null entry becomes the load-more footer from SwipeRefreshAdapter. Rows
 * read shared state from the activity: filterKey is appended to image URLs, checkedPositions
 * decides the checkbox and the day/meal line, and poiExtra and poiDayIndex give that meal and day.
 * Each bind attaches a SelectionCheckedListener to the checkbox and a click listener to the row,
 * both keyed by the position stored in the view tags.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.brimelia.common.application.UserApplication;
import co.brimelia.common.widget.swiperefresh.SwipeRefreshAdapter;
import com.brimelia.incity.bean.resbean.poi.PoiRestaurant;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.incity.util.ImageUrlHelper;

import java.util.ArrayList;
import java.util.List;

class InCityRestaurantFragment extends SwipeRefreshAdapter {
    /**
     * The list is cast to ArrayList, so the caller must pass an ArrayList or construction fails
     * with ClassCastException.
     */
    private ArrayList<PoiWrapper> pois;
    final InCityRestaurantList activity;

    public InCityRestaurantFragment(InCityRestaurantList activity, Context context, List<PoiWrapper> list, RecyclerView contentView) {
        super(context, list, contentView);
        this.activity = activity;
        this.pois = (ArrayList) list;
    }

    // Refreshes the list without triggering the check listeners.
    public void notifyDataChangedSilently() {
        this.activity.suppressCheck = true;
        notifyDataSetChanged();
        this.activity.suppressCheck = false;
    }

    @Override
    public int getItemCount() {
        return this.pois.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries mark the load-more footer; for example, a list [a, b, null] gives types
        // 100, 100, -100.
        return this.pois.get(position) != null ? 100 : -100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == 100) {
            vh = new InCityRestaurantHolder(this.activity, LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_in_city_act_list, parent, false));
        }
        // Type -100 gets the superclass's load-more holder, and type 100 gets the inflated
        // restaurant row.
        return viewType == -100 ? createLoadMoreHolder() : vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InCityRestaurantHolder) {
            InCityRestaurantHolder viewHolder = (InCityRestaurantHolder) holder;
            PoiRestaurant content = this.pois.get(position).getPoi();
            viewHolder.title.setText(content.getName());
            // For an invalid URL, any pending Glide load on the recycled image is cleared first,
            // so an older row's image cannot land here; then the food icon is shown.
            if (ImageUrlHelper.isValidUrl(content.getImg())) {
                Glide.with(UserApplication.getInstance())
                        .load(content.getImg() + this.activity.filterKey)
                        .placeholder(R.drawable.icon_food).centerCrop()
                        .into(viewHolder.image);
            } else {
                Glide.clear(viewHolder.image);
                viewHolder.image.setImageResource(R.drawable.icon_food);
            }
            viewHolder.line3.setText("" + content.getTag());
            viewHolder.line2.setText("" + content.getPrice());
            viewHolder.line1.setText(InCityUtils.formatScore(content.getScore()));
            if (content.getBrimeliaTag() == null || content.getBrimeliaTag().equals("")) {
                // The tag is hidden when it is null or empty.
                viewHolder.scoreView.setVisibility(View.GONE);
            } else {
                viewHolder.scoreView.setVisibility(View.VISIBLE);
                viewHolder.scoreView.setText(content.getBrimeliaTag() + "");
            }
            if (this.activity.checkedPositions.get(position, false)) {
                viewHolder.line4.setVisibility(View.VISIBLE);
                // Both maps are keyed by POI id; dayIndex 0 shows as "Day 1", and mealIndex picks
                // the name from mealNames.
                int mealIndex = this.activity.poiExtra.get(content.getId());
                int dayIndex = this.activity.poiDayIndex.get(content.getId());
                viewHolder.line4.setText("Day " + (dayIndex + 1) + "\n"
                        + this.activity.mealNames[mealIndex]);
            } else {
                viewHolder.line4.setVisibility(View.GONE);
            }
            // SelectionCheckedListener reads this tag as the row position, so the tag must be set
            // before setChecked can fire the listener.
            viewHolder.checkBox.setTag(Integer.valueOf(position));
            viewHolder.checkBox.setOnCheckedChangeListener(new SelectionCheckedListener(this));
            viewHolder.checkBox.setChecked(this.activity.checkedPositions.get(position, false));
            viewHolder.itemView.setTag(Integer.valueOf(position));
            viewHolder.itemView.setOnClickListener(new InCityRestaurantClickListener(this));
        }
    }
}
