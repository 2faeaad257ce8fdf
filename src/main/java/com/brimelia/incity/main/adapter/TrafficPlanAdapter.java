/*
 * Lists the ways of one TrafficPlanDetail, one row each, reusing CarSectionAdapter's row holder
 * and layout. Each row's title joins the way's lines through InCityTrafficPubTransportAty, and its
 * detail shows the summary time through InCityUtils. A row is selected when its way id equals
 * selectedId. Setting an id redraws all rows, and a tap goes to the listener if one is set.
 */
package com.brimelia.incity.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.R;
import com.brimelia.incity.bean.resbean.s005.TrafficPlanDetail;
import com.brimelia.incity.main.InCityTrafficPubTransportAty;
import com.brimelia.incity.main.viewutil.InCityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The public transport ways of a plan, one row each (its lines, time and walk); the way with the
 * selected id is shown selected, and a tap reports the way to the listener.
 */
public class TrafficPlanAdapter extends RecyclerView.Adapter<CarSectionAdapter.RowHolder> {

    private final Context context;
    private final List<TrafficPlanDetail.Traffic> ways;
    private String selectedId;
    private OnPlanSelectListener listener;

    public TrafficPlanAdapter(Context context, TrafficPlanDetail plan) {
        this.context = context;
        // A plan without ways gives an empty list, so no rows show.
        this.ways = plan.getTraffic() != null ? plan.getTraffic() : new ArrayList<TrafficPlanDetail.Traffic>();
    }

    public void setSelectedId(String id) {
        this.selectedId = id;
        // Redraws every row, because the old and new selected rows are not tracked.
        notifyDataSetChanged();
    }

    public void setOnPlanSelectListener(OnPlanSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return ways.size();
    }

    @Override
    public CarSectionAdapter.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarSectionAdapter.RowHolder(LayoutInflater.from(context).inflate(R.layout.incity_traffic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CarSectionAdapter.RowHolder holder, final int position) {
        final TrafficPlanDetail.Traffic way = ways.get(position);
        holder.title.setText(InCityTrafficPubTransportAty.buildSectionNames(context,
                way.getDetail() != null ? way.getDetail().getSection() : null));
        // A missing summary or time leaves the detail empty.
        Integer dur = way.getSummary() != null ? way.getSummary().getDur() : null;
        holder.detail.setText(dur != null ? InCityUtils.formatDuration(dur) : "");
        // A way with a null id is never selected, even when selectedId is null too.
        holder.itemView.setSelected(way.getId() != null && way.getId().equals(selectedId));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row bound here and its id. With no listener set, the tap is ignored.
                if (listener != null) listener.onPlanSelected(position, way.getId());
            }
        });
    }
}
