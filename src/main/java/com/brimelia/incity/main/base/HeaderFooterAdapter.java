/*
 * RecyclerView adapter that places an optional header row before the data rows and an optional
 * footer row after them; the data rows come from a subclass. The item count is getDataCount plus
 * one for each addHeader or addFooter call. The two negative view types mark the extra rows.
 * onCreateViewHolder hands the header and footer holders back exactly as the caller supplied them,
 * and data holders come from createDataViewHolder.
 */
package com.brimelia.incity.main.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter {

    private final int  headerViewType = -100;
    private final int  footerViewType = -200;
    private       int  extraCount     = 0;
    private       RecyclerView.ViewHolder headerHolder;
    private       RecyclerView.ViewHolder footerHolder;

    public void addHeader(RecyclerView.ViewHolder headerHolder) {
        this.headerHolder = headerHolder;
        extraCount++;
    }

    public void addFooter(RecyclerView.ViewHolder footerHolder) {
        this.footerHolder = footerHolder;
        extraCount++;
    }

    protected abstract RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getDataItemViewType(int position);

    public abstract int getDataCount();

    @Override
    public int getItemCount() {
        return getDataCount() + extraCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerHolder != null) {
            return headerViewType;
        }
        // The footer sits at the last adapter position. With a header and three data rows, that is
        // position 4.
        if (position == getItemCount() - 1 && footerHolder != null) {
            return footerViewType;
        }
        // This receives the raw adapter position, not a position shifted past the header.
        return getDataItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == headerViewType) {
            return headerHolder;
        } else if (viewType == footerViewType) {
            return footerHolder;
        } else {
            return createDataViewHolder(parent,viewType);
        }
    }

    public void onBindHeader(RecyclerView.ViewHolder headerHolder) {
    }


    public void onBindFooter(RecyclerView.ViewHolder footerHolder) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == headerViewType) {
            onBindHeader(headerHolder);
        } else if (getItemViewType(position) == footerViewType) {
            onBindFooter(footerHolder);
        } else {
            // When a header takes position 0, data rows shift back by one, so adapter position 1
            // binds data index 0.
            if (headerHolder != null)
                bindDataViewHolder(holder, position - 1);
            else bindDataViewHolder(holder,position);
        }

    }
}
