/*
 * List adapter that tracks which items are selected and which are locked, and hands each row's
 * item, position and both flags to a BindableHolder. In choiceMode 0 the adapter keeps a single
 * selection. In other modes items toggle, and mode 2 also refuses to toggle the item preselected
 * through setDataAndSelect.
 */
package com.brimelia.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * base selectable adapter
 */
public abstract class SelectableAdapter<T> extends BaseListAdapter<T> {
    /**
     * Items are matched with equals, so equal entries in the data share one selected or disabled
     * state.
     */
    private final List<T> disabledItems = new ArrayList<>();
    private final List<T> selectedItems = new ArrayList<>();
    private int choiceMode;

    public SelectableAdapter(Context con, int choiceMode) {
        super(con);
        this.choiceMode = choiceMode;
    }

    public abstract BindableHolder<T> createHolder(Context con, ViewGroup root);

    public void toggleItem(int pos) {
        T item = getItem(pos);
        // In single choice, a click always replaces the selection, even when the same item is
        // clicked, and skips the enabled check.
        if (choiceMode == 0) {
            selectedItems.clear();
            selectedItems.add(item);
            notifyDataSetChanged();
        } else if (isItemEnabled(pos)){
            if (selectedItems.contains(item)){
                selectedItems.remove(item);
            } else {
                selectedItems.add(item);
            }
            notifyDataSetChanged();
        }
    }

    public void setDataAndSelect(List<T> data, T selectedItem) {
        disabledItems.clear();
        selectedItems.clear();
        // The preselected item is both selected and disabled, which in mode 2 keeps it from being
        // unselected. Because both lists are cleared first, a null argument leaves nothing
        // selected.
        if (selectedItem != null){
            disabledItems.add(selectedItem);
            selectedItems.add(selectedItem);
        }
        super.setList(data);
    }

    public boolean isSelected(T item) {
        return selectedItems.contains(item);
    }

    public boolean isItemEnabled(int pos) {
        if (choiceMode == 2){
            return ! disabledItems.contains(getItem(pos));
        }
        return true;
    }

    public boolean isSingleChoice() {
        return choiceMode == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BindableHolder<T> holder;
        if (convertView == null){
            holder = createHolder(getContext(), parent);
        } else {
            holder = (BindableHolder<T>) convertView.getTag();
        }
        boolean selected = isSelected(getItem(position));
        boolean enabled = isItemEnabled(position);
        holder.setData(getItem(position), position, selected, enabled);
        return holder.getRootView();
    }
}
