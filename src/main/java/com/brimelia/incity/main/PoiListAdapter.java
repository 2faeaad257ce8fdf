/*
 * Feeds a list of POI wrappers into a RecyclerView for InCityViewList: a non-null entry is a POI
 * row, a null entry is the load-more footer supplied by SwipeRefreshAdapter. Each row shows the
 * POI's image, name, tags, score and review count, plus a day badge when the list marks its
 * position as selected. Selection checkboxes and row clicks get new PoiCheckListener and
 * PoiClickListener instances bound to this adapter, which find the row through the position stored
 * in the view tags. notifyDataSetChangedQuietly raises the list's finished flag, which
 * PoiCheckListener checks, around the notify call.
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
import com.brimelia.incity.util.ImageUrlHelper;
import com.brimelia.incity.bean.resbean.poi.PoiView;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.main.viewutil.InCityUtils;

import java.util.ArrayList;
import java.util.List;

import co.brimelia.common.widget.swiperefresh.SwipeRefreshAdapter;

class PoiListAdapter extends SwipeRefreshAdapter {
    final InCityViewList list;
    /**
     * Same object as the items list given to the constructor; the cast requires items to be an
     * ArrayList.
     */
    private ArrayList<PoiWrapper> pois;

    public PoiListAdapter(InCityViewList outer, Context context, List items, RecyclerView recyclerView) {
        super(context, items, recyclerView);
        this.list = outer;
        pois = (ArrayList<PoiWrapper>) items;
    }

    /**
     * finished is true only for the duration of the notifyDataSetChanged call and is reset to
     * false afterwards.
     */
    public void notifyDataSetChangedQuietly() {
        list.finished = true;
        notifyDataSetChanged();
        list.finished = false;
    }

    @Override
    public int getItemCount() {
        return pois.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 100 marks a POI row and -100 a null placeholder, matching the two cases in
        // onCreateViewHolder.
        return pois.get(position) != null ? 100 : -100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only PoiListViewHolder rows are filled; the load-more holder is left as created.
        if (viewHolder instanceof PoiListViewHolder) {
            PoiListViewHolder holder = (PoiListViewHolder) viewHolder;
            PoiView poiView = pois.get(position).getPoi();

            holder.poiName.setText(poiView.getName());

            // The image URL is the POI image followed by the list's cityName, which
            // PoiListCallback sets from the response's image suffix on page 0; invalid URLs skip
            // loading.
            if (ImageUrlHelper.isValidUrl(poiView.getImg())) {
                Glide.with(UserApplication.getInstance())
                        .load(poiView.getImg() + list.cityName)
                        .placeholder(R.mipmap.bbb)
                        .centerCrop()
                        .into(holder.poiImage);
            }
            holder.tagText.setText(poiView.getTag());
            holder.ratingText.setText(InCityUtils.formatScore(poiView.getScore()));

            holder.reviewCountText.setText(poiView.getRecNum() + list.getString(R.string.comment));

            // A null or empty brimelia tag hides the label instead of showing blank text.
            if (poiView.getBrimeliaTag() == null || poiView.getBrimeliaTag().equals("")) {
                holder.brimeliaTagText.setVisibility(View.GONE);
            } else {
                holder.brimeliaTagText.setVisibility(View.VISIBLE);
                holder.brimeliaTagText.setText("" + poiView.getBrimeliaTag());
            }

            if (list.selectedPositions.get(position, false)) {
                holder.dayLabel.setVisibility(View.VISIBLE);
                // dayIndexByPos holds a zero-based day index shown one-based, e.g. index 0 shows
                // as DAY 1.
                holder.dayLabel.setText("DAY " + (list.dayIndexByPos.get(position) + 1) + "\n" + list.getString(R.string.incity_view_list_has_added));
            } else {
                holder.dayLabel.setVisibility(View.GONE);
            }

            // Tag and new listener are set before setChecked, so if a recycled checkbox changes
            // state the listener sees this row's position, finds the stored state matching and
            // does nothing.
            holder.selectCheckBox.setTag(Integer.valueOf(position));
            holder.selectCheckBox.setOnCheckedChangeListener(new PoiCheckListener(this));
            holder.selectCheckBox.setChecked(list.selectedPositions.get(position, false));
            holder.itemView.setTag(Integer.valueOf(position));
            holder.itemView.setOnClickListener(new PoiClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        if (i == 100) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.incity_haochishiweishaoxuan_poi_item, viewGroup, false);
            holder = new PoiListViewHolder(list, v);
        }
        // A view type other than 100 or -100 yields a null holder.
        return i == -100 ? createLoadMoreHolder() : holder;
    }


}
