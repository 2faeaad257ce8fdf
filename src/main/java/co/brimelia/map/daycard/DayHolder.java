/*
 * Base for day-card holders: the constructor inflates the layout without attaching it and calls
 * bindViews to find children through findView. setData sends each DayView to bindData, and null to
 * onEmpty.
 */
package co.brimelia.map.daycard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.global.DayView;

public abstract class DayHolder {
    private View rootView;

    public DayHolder(int layout, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(layout, parent, false);

        // Runs inside the superclass constructor, before subclass field initializers, so bindViews
        // may only assign fields.
        bindViews();
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    protected abstract void bindViews();

    protected abstract void bindData(DayView d);

    public View getRootView() {
        return rootView;
    }

    public void refresh() {

    }

    public void setData(DayView d) {
        if (d == null) {
            onEmpty();
        } else {
            bindData(d);
        }
    }

    protected void onEmpty() {

    }
}
