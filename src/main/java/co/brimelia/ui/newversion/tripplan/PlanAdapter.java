/*
 * Positions are split in two: those below planItems.size() index the plan items kept here, and the
 * rest index the presenter's city list, so every city lookup subtracts planItems.size(). onClick
 * starts pickers with request codes 103, 104, 105 and 107 and records the tapped row, which the
 * getters expose for handling the result. Dragging reorders only the presenter's cities.
 */
package co.brimelia.ui.newversion.tripplan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.brimelia.business.newVersion.tripplan.PlanPresenter;
import co.brimelia.business.newVersion.tripplan.item.PlanItem;
import co.brimelia.business.newVersion.tripplan.item.TripCityItem;
import co.brimelia.business.newVersion.tripplan.item.TripDayItem;
import co.brimelia.ui.routeplan.SelectCities;
import co.brimelia.ui.routeplan.SelectDestActivity;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.brimelia.R;
import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.config.ConfigModel;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.preference.ChooseCityActivity;
import com.brimelia.travel.preference.ChooseTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The overview's rows: the plan items (start and return city, dates), then the destinations with
 * their days, which can be dragged into another order. Tapping a row opens its picker; the
 * position edited is kept for the picker's result.
 */
class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.RowHolder> implements DraggableItemAdapter<PlanAdapter.RowHolder>, View.OnClickListener {
    private final TripOverPlanAty activity;
    private final PlanPresenter presenter;
    private List<PlanItem> planItems = new ArrayList<>();
    /**
     * Row of the last tapped date item; NO_POSITION until one is tapped and never cleared here,
     * the same as cityEditPosition for city rows.
     */
    private int dateEditPosition = RecyclerView.NO_POSITION;
    private int cityEditPosition = RecyclerView.NO_POSITION;

    PlanAdapter(TripOverPlanAty activity, PlanPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        setHasStableIds(false);
    }

    /**
     * One layout serves every row kind: text and extra hold either two cities, two dates, or a
     * destination and its days.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView extra;

        RowHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.plan_item_text);
            extra = (TextView) itemView.findViewById(R.id.plan_item_extra);
        }
    }

    /**
     * Keeps the caller's list object itself, so later edits to it show after the next refresh.
     */
    void setPlanItems(List<PlanItem> planItems) {
        this.planItems = planItems;
        notifyDataSetChanged();
    }

    List<PlanItem> getPlanItems() {
        return planItems;
    }

    int getDateEditPosition() {
        return dateEditPosition;
    }

    int getCityEditPosition() {
        return cityEditPosition;
    }

    /**
     * Read from the presenter on every call, so counts and lookups follow presenter.setCities at
     * once.
     */
    List<Dest> getCities() {
        return presenter.getCities();
    }

    void setCities(List<Dest> cities) {
        presenter.setCities(cities);
        notifyDataSetChanged();
    }

    /**
     * Wraps a copy of the city list for a picker; the Dest objects inside are shared.
     */
    private SelectCities selectCities() {
        SelectCities cities = new SelectCities();
        cities.setCityList(new ArrayList<>(getCities()));
        return cities;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_plan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Tags are set on every bind because recycled holders change position; onClick reads them
        // back.
        holder.text.setTag(position);
        holder.extra.setTag(position);
        holder.text.setOnClickListener(this);
        holder.extra.setOnClickListener(this);
        // Destination rows: with 2 plan items, position 5 shows city index 3.
        if (position >= planItems.size()) {
            Dest dest = getCities().get(position - planItems.size());
            holder.text.setText(dest.getName());
            holder.extra.setText(activity.getResources().getQuantityString(R.plurals.day_unit, dest.getDur(), dest.getDur()));
        } else if (planItems.get(position) instanceof TripCityItem) {
            TripCityItem item = (TripCityItem) planItems.get(position);
            holder.text.setText(item.getFromCityName());
            holder.extra.setText(item.getToCityName());
        } else {
            // Any plan item that is not a TripCityItem is taken to be a TripDayItem.
            TripDayItem item = (TripDayItem) planItems.get(position);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            holder.text.setText(format.format(item.getStart()));
            holder.extra.setText(format.format(item.getEnd()));
        }
    }

    @Override
    public int getItemCount() {
        // Plan rows then destination rows; 2 plan items and 3 cities give 5 rows.
        return planItems.size() + getCities().size();
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (position >= planItems.size()) {
            // A destination tap takes the start and return city ids from the first plan item, so
            // that item has to be a TripCityItem; request 107 opens the destination picker.
            TripCityItem cityItem = (TripCityItem) planItems.get(0);
            SelectDestActivity.startForResult(activity, selectCities(), 107, cityItem.getFromCityId(), cityItem.getToCityId(), true);
        } else if (planItems.get(position) instanceof TripCityItem) {
            cityEditPosition = position;
            TripCityItem item = (TripCityItem) planItems.get(position);
            // The text view picks the start city with request 104, and the extra view picks the
            // return city with request 105.
            boolean from = v.getId() == R.id.plan_item_text;
            ChooseCityActivity.start(activity, from ? item.getFromCityId() : item.getToCityId(), from ? 104 : 105, from, selectCities(), false);
        } else {
            dateEditPosition = position;
            TripDayItem item = (TripDayItem) planItems.get(position);
            // The picker gets the row's dates, two limits from the shared ConfigModel data and the
            // number of destinations; request 103 marks a date result.
            Configurableparameters config = ConfigModel.getInstance().getData();
            Intent intent = new Intent(activity, ChooseTime.class);
            ChooseTime.putDateExtrasWithShow(intent, item.getStart(), item.getEnd(), config.getDeptEarly(),
                    config.getBackLate(), getCities().size(), true);
            activity.startActivityForResult(intent, 103);
        }
    }

    @Override
    public boolean onCheckCanStartDrag(RowHolder holder, int position, int x, int y) {
        // Plan item rows never start a drag.
        return position >= planItems.size();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RowHolder holder, int position) {
        // Drops stay within the destination rows: 2 plan items and 3 cities allow positions 2 to
        // 4.
        return new ItemDraggableRange(planItems.size(), getItemCount() - 1);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        List<Dest> cities = new ArrayList<>(getCities());
        // Adapter positions become city indexes: moving from 4 to 2 with 2 plan items moves city 2
        // to index 0.
        cities.add(toPosition - planItems.size(), cities.remove(fromPosition - planItems.size()));
        // The reordered copy replaces the presenter's list as a whole; no notify call is made
        // here.
        presenter.setCities(cities);
    }
}
