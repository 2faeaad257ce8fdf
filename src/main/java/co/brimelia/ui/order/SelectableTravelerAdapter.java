/*
 * List adapter for picking travelers, with a cap on how many may be picked. The selection is kept
 * as a list of traveler ids, seeded from the travelers passed in, so it stays in place when
 * setTravelers replaces the shown list; getSelectedTravelers returns only shown travelers whose id
 * is selected. toggleSelection flips one row and refreshes the list, and getView hands each row's
 * holder the row position and its selected state.
 */
package co.brimelia.ui.order;

import com.brimelia.R;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.brimelia.api.response.entry.Traveler;

import com.brimelia.common.application.UserApplication;

import java.util.ArrayList;
import java.util.List;

public class SelectableTravelerAdapter extends BaseAdapter {
    // collections
    private List<String> selectedIds;
    private List<Traveler> travelers;
    // dependencies
    private LayoutInflater inflater;
    private Activity activity;

    /**
     * Upper bound on selected travelers counted among the shown list.
     */
    private int maxCount;

    private boolean isSelected(String id) {
        return selectedIds.contains(id);
    }

    /**
     * Selected ids are collected before any list is set, so they can include travelers that are
     * never shown.
     */
    public SelectableTravelerAdapter(Activity activity, List<Traveler> selectedTravelers, int maxAdultCount) {
        selectedIds = new ArrayList<>();
        travelers = new ArrayList<>();
        this.activity = activity;
        maxCount = maxAdultCount;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        collectIds(selectedTravelers);
    }

    private void collectIds(List<Traveler> selectedTravelers) {
        for (Traveler t : selectedTravelers) {
            selectedIds.add(t.getId());
        }
    }

    public Traveler getTraveler(int position) {
        return travelers.get(position);
    }

    /**
     * Order follows the shown list; selected ids with no shown traveler are left out.
     */
    public List<Traveler> getSelectedTravelers() {
        List<Traveler> selected = new ArrayList<>();
        for (Traveler t : travelers) {
            if (isSelected(t.getId())) {
                selected.add(t);
            }
        }
        return selected;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the rows are replaced and the
     * selection is kept.
     */
    public void setTravelers(List<Traveler> travelers) {
        if (null != travelers) {
            this.travelers.clear();
            this.travelers.addAll(travelers);
            notifyDataSetChanged();
        }
    }

    /**
     * Removing always works; adding is refused with a plural message once the cap is reached, so
     * with maxCount 2 and two picked, a third pick only shows the message.
     */
    public void toggleSelection(int position) {
        Traveler traveler = getTraveler(position);
        if (selectedIds.contains(traveler.getId())) {
            selectedIds.remove(traveler.getId());
        } else {
            // 检查是否超过数量限制
            List<Traveler> selected = getSelectedTravelers();
            if (selected.size() < maxCount) {
                selectedIds.add(traveler.getId());
            } else {
                String message = activity.getResources().getQuantityString(R.plurals.msg_select_traveler_up_to, maxCount, maxCount);
                UserApplication.getInstance().showMessage(message);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return travelers.size();
    }

    @Override
    public Object getItem(int position) {
        return getTraveler(position);
    }

    /**
     * The id is just the position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TravelerViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_selectable_traveler, parent, false);
            holder = new TravelerViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TravelerViewHolder) convertView.getTag();
        }
        // 绑定数据
        Traveler t = getTraveler(position);
        // Each view is tagged with the current row position, rewritten on every bind because rows
        // are recycled.
        holder.typeText.setTag(position);
        holder.indexText.setTag(position);
        holder.checkBox.setTag(position);
        holder.bind(t, isSelected(t.getId()));
        return convertView;
    }
}
