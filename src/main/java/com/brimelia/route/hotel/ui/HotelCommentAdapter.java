/*
 * Binds hotel comment items into list rows for the comment screen. setComments swaps in the item
 * list. getView fills each row's title, content, user name, time and source text from the item at
 * its position. Rows are reused through a view holder kept in each row's tag.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.route.hotel.entity.newapi.POICommentResult;

import java.util.ArrayList;
import java.util.List;

class HotelCommentAdapter extends BaseAdapter{
    /**
     * Starts as an empty list so getView has a list to read before setComments runs.
     */
    private List<POICommentResult.CommentItem> comments = new ArrayList<POICommentResult.CommentItem>();
    final HotelCommentActivity activity;

    HotelCommentAdapter(HotelCommentActivity activity){
        this.activity = activity;
    }

    /**
     * The list is taken by reference and nothing is notified here, so the caller has to call
     * notifyDataSetChanged for the rows to redraw.
     */
    public void setComments(List<POICommentResult.CommentItem> comments) {
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotelCommentViewHolder holder;
        if (convertView == null) {
            holder = new HotelCommentViewHolder(this);
            // Passing parent with false gives the row the parent's layout parameters without
            // attaching it, since the list view attaches rows itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.hotel_comment_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.hotel_comment_item_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.hotel_comment_item_content);
            holder.usernameView = (TextView) convertView.findViewById(R.id.hotel_comment_item_username);
            holder.timeView = (TextView) convertView.findViewById(R.id.hotel_comment_item_time);
            holder.srcView = (TextView) convertView.findViewById(R.id.hotel_comment_item_src);
            convertView.setTag(holder);
        } else {
            holder = (HotelCommentViewHolder) convertView.getTag();
        }

        holder.titleView.setText(comments.get(position).getTitle());
        holder.contentView.setText(comments.get(position).getContent());
        holder.usernameView.setText(comments.get(position).getUsername());
        holder.timeView.setText(comments.get(position).getTime());
        holder.srcView.setText(comments.get(position).getSrc());

        return convertView;
    }


}
