// Stand-in for daimajia's BaseSwipeAdapter (not served): builds each row with generateView, fills
// it with fillValues, and closes the row's SwipeLayout when the row is reused for another item.
package com.daimajia.swipe.adapters;

import android.util.SparseArray;
import java.util.ArrayList;
import java.util.List;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    private final SparseArray<SwipeLayout> shownRows = new SparseArray<SwipeLayout>();

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = generateView(position, parent);
        } else {
            View swipe = view.findViewById(getSwipeLayoutResourceId(position));
            if (swipe instanceof SwipeLayout) {
                ((SwipeLayout) swipe).close();
            }
        }
        fillValues(position, view);
        View shown = view.findViewById(getSwipeLayoutResourceId(position));
        if (shown instanceof SwipeLayout) {
            shownRows.put(position, (SwipeLayout) shown);
        }
        return view;
    }

    /** The positions whose rows are swiped open. */
    public List<Integer> getOpenItems() {
        List<Integer> open = new ArrayList<Integer>();
        for (int i = 0; i < shownRows.size(); i++) {
            if (shownRows.valueAt(i).isOpen()) {
                open.add(shownRows.keyAt(i));
            }
        }
        return open;
    }

    /** Closes the swipe row that shows this position, if one is on screen. */
    public void closeItem(int position) {
        SwipeLayout row = shownRows.get(position);
        if (row != null) {
            row.close();
        }
    }
}
