/*
 * Adapter base that keeps its own list and a LayoutInflater made once from the context; setData
 * replaces the items and getView is left to subclasses.
 */
package com.brimelia;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a copy of the given items; subclasses make the rows.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    private final List<T> data = new ArrayList<T>();

    public SimpleListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    /** Replaces the items; null empties the list. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // This returns the live internal list, so edits through it need notifyDataSetChanged to
        // show.
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across changes to the list.
        return position;
    }
}
