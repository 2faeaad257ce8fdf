/*
 * Backs an Android list or spinner with its own copy of the items and renders each one as a plain
 * TextView reading "data:" plus the item's string form. setItems replaces the whole contents and
 * notifies observers. getCount, getItem and getView then read from that copy, and row ids are
 * simply positions.
 */
package com.brimelia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleTextAdapter<T> extends BaseAdapter {

    /**
     * Separate from the list passed to setItems, so later changes to the caller's list do not show
     * here until setItems is called again.
     */
    private final List<T> items = new ArrayList<T>();

    private Context context;

    private LayoutInflater inflater;

    public SimpleTextAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    public void setItems(List<T> items) {
        this.items.clear();
        // A null list leaves the adapter empty instead of failing.
        if(items != null)
            this.items.addAll(items);

        this.notifyDataSetChanged();
    }
    public Context getContext() {
        return context;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled view is reused only if it is a TextView; any other view is replaced by a new
        // one.
        if(convertView != null && convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            convertView = textView;
        }

        // An item 42 shows as "data:42", and a null item shows as "data:null".
        textView.setText("data:" + getItem(position));
        return convertView;
    }

}
