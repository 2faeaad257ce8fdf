/*
 * A list adapter over a TrafficCrops object that shows one row per company, each with a name and a
 * check box. getCount, getView and joinSelectedNames treat the crops' id list and name list as
 * parallel lists, where index i in one matches index i in the other. Selection is kept as a list
 * of ids, which setSelectedIds replaces. Each row is checked if its id is in that list.
 */
package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.brimelia.common.widget.SpringCheckBox;

import com.brimelia.route.traffic.entity.newapi.TrafficCrops;

import java.util.ArrayList;
import java.util.List;

public class TrafficCropsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private TrafficCrops crops;
    /**
     * This starts as an empty list of its own. After setSelectedIds, it is the caller's list
     * itself, so later changes the caller makes to that list show up on the next redraw.
     */
    private List<String> selectedIds;

    public TrafficCropsAdapter(Context context, TrafficCrops crops) {
        inflater = LayoutInflater.from(context);
        this.crops = crops;
        selectedIds = new ArrayList<String>();
    }

    /**
     * Builds a text of the selected names, separated by divider, in the order the crops are stored
     * rather than the order they were selected. For example, with ids a, b, c, names A, B, C, a
     * selection of c and a, and divider ",", the buffer becomes ",A,C" and the result is "A,C".
     */
    @SuppressWarnings("unchecked")
    public String joinSelectedNames(String divider) {
        String names = "";
        List<String> ids = crops.getId();
        List<String> textNames = crops.getName();
        // An empty string is returned when either list is null or empty, when the two lists differ
        // in size, or when nothing is selected.
        if (ids != null && ids.size() > 0
                && textNames != null && textNames.size() > 0
                && ids.size() == textNames.size()) {
            if (selectedIds != null && selectedIds.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (int a = 0; a < ids.size(); a++) {
                    String item = ids.get(a);
                    if (selectedIds.contains(item)) {
                        buffer.append(divider + textNames.get(a));
                    }
                }
                // Each name is appended with the divider in front of it, so a leading divider is
                // stripped here. deleteCharAt removes exactly one character.
                if (buffer.length() > 0 && buffer.indexOf(divider) == 0) {
                    buffer.deleteCharAt(0);
                }
                names = buffer.toString();
            }
        }
        return names;
    }

    /**
     * Stores the reference as given. A null list makes every row draw unchecked.
     */
    public void setSelectedIds(List<String> ids) {
        selectedIds = ids;
    }

    /**
     * When either the crops or their id list is null, the count is 0, so getView is never called
     * for that data.
     */
    @Override
    public int getCount() {
        int num = 0;
        if (crops != null && crops.getId() != null) {
            num = crops.getId().size();
        }
        return num;
    }

    @Override
    public Object getItem(int position) {
        if (crops == null) {
            return null;
        } else {
            return crops.getId() == null ? 0 : crops.getId().get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TrafficCropsViewHolder holder = null;
        // Uses the view-holder pattern. A new row is inflated only when there is no recycled view,
        // and a recycled view carries its holder in its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_competing, null);
            holder = new TrafficCropsViewHolder(this);
            holder.nameText = (TextView) view.findViewById(R.id.crops_name);
            holder.checkBox = (SpringCheckBox) view.findViewById(R.id.crops_check);
            view.setTag(holder);
        } else {
            holder = (TrafficCropsViewHolder) view.getTag();
        }
        String id = crops.getId().get(position);
        String name = crops.getName().get(position);
        holder.nameText.setText(name);
        // The check state is set on every bind, whether checked or not, because recycled views
        // keep the state of the row they showed before.
        if (selectedIds != null) {
            if (selectedIds.contains(id)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setChecked(false);
        }
        return view;
    }

}
