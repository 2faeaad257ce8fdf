/*
 * Feeds a list view with the sample entries of one comment object. Each entry's content is shown
 * in a plain TextView.
 */
package com.brimelia.route.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.route.hotel.entity.newapi.HotelDetailComment;

/**
 * 酒店点评适配器
 * 
 */
public class CommentAdapter extends BaseAdapter {

    /**
     * Must be non-null, with a non-null sample list, whenever the list asks for the count or a
     * row.
     */
    private HotelDetailComment comment;
    private Context context;

    public CommentAdapter(Context context, HotelDetailComment comment) {
        this.context = context;
        this.comment = comment;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list after swapping the
     * comment.
     */
    public void setComment(HotelDetailComment comment) {
        this.comment = comment;
    }

    @Override
    public int getCount() {
        return comment.getSample().size();
    }

    @Override
    public Object getItem(int position) {
        return comment.getSample().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New rows are bare TextViews with default styling. Recycled rows are reused as they
            // are, and only their text is replaced.
            convertView = new TextView(context);
        }
        
        ((TextView) convertView).setText(comment.getSample().get(position).getContent());
        
        return convertView;
    }

}
