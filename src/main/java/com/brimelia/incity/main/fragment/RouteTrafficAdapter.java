/*
 * Lists route traffic sections between the header and footer managed by the base adapter. Every
 * data row uses one view type and the platform simple list item layout. Each row shows the section
 * index and description, for example "0:" followed by the first section's text. setSections swaps
 * in the given list and redraws all rows.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.incity.bean.resbean.InCityRouteTrafficSection;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.main.base.HeaderFooterAdapter;

import java.util.ArrayList;

class RouteTrafficAdapter extends HeaderFooterAdapter {

    final InCityRouteTrafficFg fragment;
    private ArrayList<InCityRouteTrafficSection> sections = new ArrayList<>();

    RouteTrafficAdapter(InCityRouteTrafficFg fg) {
        fragment = fg;
    }

    @Override
    public int getDataCount() {
        return sections.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new SectionViewHolder(fragment, view);
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        // Each bind also logs the section description.
        Logger.log("section:" + sections.get(position).getDesc());
        sectionViewHolder.titleView.setText(position + ":" + sections.get(position).getDesc());
    }

    /**
     * The given list replaces the current one by reference.
     */
    public void setSections(ArrayList<InCityRouteTrafficSection> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }
}
