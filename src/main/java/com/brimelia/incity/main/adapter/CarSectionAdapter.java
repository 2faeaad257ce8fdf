/*
 * Lists a way's legs as rows between a start row and an end row, all from one layout with a title
 * and a detail text. PubTransportAdapter reuses this adapter for public transport, and
 * TrafficPlanAdapter borrows its row holder.
 */
package com.brimelia.incity.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.incity.bean.resbean.s005.Section;

import java.util.ArrayList;
import java.util.List;

/**
 * The legs of one way as rows: the start, each leg (its description and line), the end. The taxi
 * way (isCar true) and the car way list the same rows.
 */
public class CarSectionAdapter extends RecyclerView.Adapter<CarSectionAdapter.RowHolder> {

    private final Context context;
    private final List<Section> sections;
    private final String fromName;
    private final String toName;

    public CarSectionAdapter(Context context, List<Section> sections, String fromName, String toName, boolean isCar) {
        this.context = context;
        // A null list becomes empty, so the adapter still shows the start and end rows.
        this.sections = sections != null ? sections : new ArrayList<Section>();
        this.fromName = fromName;
        this.toName = toName;
    }

    @Override
    public int getItemCount() {
        // There are two rows more than legs: with 3 legs there are 5 rows, where row 0 is the
        // start and row 4 is the end.
        return sections.size() + 2;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.incity_traffic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Both end rows clear the detail text, because a recycled holder may still carry a leg's
        // line.
        if (position == 0 || position == getItemCount() - 1) {
            holder.title.setText(position == 0 ? fromName : toName);
            holder.detail.setText("");
            return;
        }
        // Legs are shifted by one to make room for the start row, so row 2 shows leg index 1.
        Section section = sections.get(position - 1);
        holder.title.setText(section.getDesc());
        // A leg without a line number shows an empty detail.
        holder.detail.setText(section.getNo() != null ? section.getNo() : "");
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;

        public RowHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            detail = (TextView) itemView.findViewById(R.id.tv_detail);
        }
    }
}
