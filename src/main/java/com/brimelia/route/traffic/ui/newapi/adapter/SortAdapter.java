/*
 * Turns a map of integer sort values to labels into a list of sort options, using two parallel
 * lists that follow the map's iteration order. getItem returns the sort value at a position, not
 * its label. Positions 0 to 2 use a one-label row bound by SortSingleHolder. Later positions use a
 * two-text row with a check icon bound by SortDualHolder. Both holders read labels, context and
 * selectedValue straight from this adapter, and setSelectedValue changes which value is
 * highlighted and triggers a redraw.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"all"})
public class SortAdapter extends BaseAdapter {
    private HashMap<Integer, String> labelMap;
    List<String> labels;
    private List<Integer> values;
    int selectedValue; // 被选中排序的值
    Context context;
    private LayoutInflater inflater;

    public SortAdapter(Context context, HashMap<Integer, String> labelMap, int selectedValue) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.labelMap = labelMap;
        this.selectedValue = selectedValue;
        this.labels = new ArrayList<>();
        this.values = new ArrayList<>();
        // Row positions follow the map's iteration order. A LinkedHashMap keeps insertion order,
        // while a plain HashMap gives no fixed order. getItemViewType and SortDualHolder both
        // depend on this position order.
        Iterator<Map.Entry<Integer, String>> iterator = labelMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, String> temp = iterator.next();
            String l = temp.getValue();
            values.add(temp.getKey());
            labels.add(l);
        }
    }



    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return labels.size();
    }



    @Override
    public Object getItem(int i) {
        return values.get(i);
    }



    @Override
    public long getItemId(int i) {
        return i;
    }



    @Override
    public int getViewTypeCount() {
        return 2;
    }



    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 are type 0 (single label) and position 3 onward is type 1. Example:
        // with seven options, positions 3 to 6 get the two-text layout.
        if (position < 3)
            return 0;
        return 1;
    }



    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Every call inflates a fresh row and holder and ignores the passed-in view, so no holder
        // is stored as a tag and no row is recycled.
        final int type = getItemViewType(position);
        switch (type) {
            case 0:
                SortSingleHolder holder0 = new SortSingleHolder(this);
                // Single-label sort rows reuse the date row layout and its day text view.
                view = View.inflate(context, R.layout.team_traffic_list_date_item_layout, null);
                holder0.label = (TextView)view.findViewById(R.id.day);
                holder0.bind(position);
                break;
            case 1:
                SortDualHolder holder1 = new SortDualHolder(this);
                view = View.inflate(context, R.layout.team_traffic_list_sort_dual_item_layout, null);
                holder1.leftText = (TextView)view.findViewById(R.id.tv_left);
                holder1.rightText = (TextView)view.findViewById(R.id.tv_right);
                holder1.leftIcon = (ImageView)view.findViewById(R.id.iv_start);
                holder1.checkIcon = (ImageView)view.findViewById(R.id.check);
                holder1.bind(position);
                break;
        }

        return view;
    }


}
