/*
 * Typed holder that unpacks the varargs data given to onSetData into a bind call with the item,
 * its position and its selected and enabled flags.
 */
package com.brimelia.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.brimelia.BaseHolder;

/**
 * Adapter holder that can be bound to data
 */
public abstract class BindableHolder<T> extends BaseHolder {

    public BindableHolder(Context con, ViewGroup root, int defLayout) {
        super(con, root, defLayout);
    }

    public abstract void bind(T data, int position, boolean selected, boolean enabled);

    @Override
    public void setData(Object... datas) {
        super.setData(datas);
    }

    @Override
    public void onSetData(Object... datas) {
        // Needs four values in exactly this order, as SelectableAdapter.getView passes them; fewer
        // values throw ArrayIndexOutOfBoundsException and wrong types throw ClassCastException.
        bind((T)datas[0], (int)datas[1], (boolean)datas[2], (boolean)datas[3]);
    }
}
