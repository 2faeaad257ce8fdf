/*
 * Backs the POI search results list of InCitySearchActivity. setResults replaces the list, lets
 * the activity mark results that are already checked, toggles the results area and then rebinds.
 * bindHolder fills each row from its result plus the activity's shared state (searchMode,
 * hasPlanned, checkedPositions, poiDayIndex, poiExtra, mealNames). Each row's view tag holds its
 * position, so InCitySearchItemClickListener can find the result again.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.brimelia.common.util.LocaleUtils;

import com.brimelia.incity.bean.resbean.PoiSearchResult;

import java.util.ArrayList;

class InCitySearchAdapter extends RecyclerView.Adapter {
    final InCitySearchActivity owner;
    ArrayList<PoiSearchResult> results = new ArrayList<>();

    InCitySearchAdapter(InCitySearchActivity context) {
        this.owner = context;
    }

    public InCitySearchHolder createHolder(ViewGroup parent, int cardType) {
        return new InCitySearchHolder(owner, LayoutInflater.from(parent.getContext()).inflate(R.layout.incity_search_activity_item, parent, false));
    }

    public void bindHolder(InCitySearchHolder holder, int position) {
        try {
            PoiSearchResult result = results.get(position);
            holder.titleView.setText(result.getName());
            boolean isOs = LocaleUtils.isOverseas();
            // The subtitle is hidden only for searchMode 2 when LocaleUtils.isOverseas() is true,
            // and every other case shows it.
            if (owner.searchMode[0] == 4) {
                holder.subtitleView.setVisibility(View.VISIBLE);
            } else if (owner.searchMode[0] == 2) {
                holder.subtitleView.setVisibility(isOs ? View.GONE : View.VISIBLE);
            } else {
                holder.subtitleView.setVisibility(View.VISIBLE);
            }
            // For mode 8 the subtitle is the tags joined by single spaces, so [a, b, c] gives "a b
            // c". Other modes show getLname().
            if (result.getMode() == 8) {
                String tags = "";
                for (int i = 0; i < result.getTag().size(); i++) {
                    tags = tags + (i == 0 ? "" : " ") + result.getTag().get(i);
                }
                holder.subtitleView.setText(tags);
            } else {
                holder.subtitleView.setText(result.getLname());
            }

            holder.actionButton.setTag(position);
            // 初始化的一些状态
            boolean selected = owner.checkedPositions.get(position, false);
            // Selection is looked up by adapter position, so checkedPositions must be indexed the
            // same way as results. Absent positions count as unselected.
            if (selected) {
                if (owner.hasPlanned) {
                    Integer day = owner.poiDayIndex.get(result.getId());
                    // day is zero-based, so a stored index of 2 is shown as "Day 3". Mode 8
                    // results add the meal name mealNames[extra] when a meal index is stored, and
                    // other modes add the "added" string.
                    if (day != null) {
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.addedView.setVisibility(View.VISIBLE);
                        holder.dayView.setVisibility(View.VISIBLE);
                        if (result.getMode() == 8) {
                            Integer extra = owner.poiExtra.get(result.getId());
                            if (extra != null) {
                                holder.dayView.setText("Day " + (day + 1) + "\n" + owner.mealNames[extra]);
                            } else {
                                holder.dayView.setText("Day " + (day + 1));
                            }
                        } else {
                            holder.dayView.setText("Day " + (day + 1) + "\n" + owner.getString(R.string.InCityIcon_Added));
                        }
                    }
                } else if (owner.searchMode[0] == 4) {
                    // Without a plan, searchMode 4 hides the day label while still setting its
                    // "already added" text, and other modes show that label.
                    holder.dayView.setVisibility(View.GONE);
                    holder.dayView.setText(owner.getString(R.string.incity_routeedt_addview_search_haveadd));
                } else {
                    holder.dayView.setVisibility(View.VISIBLE);
                    holder.dayView.setText(owner.getString(R.string.incity_routeedt_addview_search_haveadd));
                }
            } else {
                // Unselected rows hide all three markers, which also resets any state left over
                // from a recycled holder.
                holder.actionButton.setVisibility(View.GONE);
                holder.addedView.setVisibility(View.GONE);
                holder.dayView.setVisibility(View.GONE);
            }

            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new InCitySearchItemClickListener(this));
        } catch (NullPointerException ee) {
            // Any null met while binding is logged, and the rest of that row's binding is skipped.
            ee.printStackTrace();
        }

    }

    public void setResults(ArrayList<PoiSearchResult> poiInforArrayList) {
        results.clear();
        // Passing null just empties the list and rebinds, without changing results visibility.
        // InCitySearchCallback does this when a search starts.
        if (poiInforArrayList != null) {
            results.clear();
            results.addAll(poiInforArrayList);
            // This runs before notifyDataSetChanged, so its effect is already in place when the
            // rows rebind.
            owner.markCheckedResults(results, 0);
            if (results.size() == 0) {
                owner.setResultsVisible(false);
            } else {
                owner.setResultsVisible(true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((InCitySearchHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

}
