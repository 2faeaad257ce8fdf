/*
 * Base for view holders: the constructor inflates the layout without attaching it, stores the
 * holder as the root's tag so a recycled row can hand it back, and runs initViews. setData
 * forwards its arguments to onSetData unchanged.
 */
package com.brimelia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row inflated from a layout and kept as its root's tag; initViews runs from the
 * constructor, and setData hands the row's values to onSetData.
 */
public abstract class BaseHolder {

    private final Context context;
    private final View rootView;

    public BaseHolder(Context context, ViewGroup root, int layoutId) {
        this.context = context;
        // Passing root with false only borrows its layout parameters; the caller attaches
        // getRootView itself.
        this.rootView = LayoutInflater.from(context).inflate(layoutId, root, false);
        rootView.setTag(this);
        // initViews runs before the subclass's own field initializers, so a subclass field with an
        // initializer is reset after initViews has assigned it.
        initViews();
    }

    public abstract void initViews();

    public abstract void onSetData(Object... datas);

    public void setData(Object... datas) {
        onSetData(datas);
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
