/*
 * A BaseAdapter over a list of Comment that inflates one layout per row and sets its content text;
 * a null list counts as empty.
 */
package com.brimelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.hotel.entity.Comment;

import java.util.ArrayList;

/**
 * Lists the comments of a detail screen, one text row each.
 */
public class BrimeliaSpeakAdapter extends BaseAdapter {
    private ArrayList<Comment> comments;
    private LayoutInflater inflater;

    public BrimeliaSpeakAdapter(Context context, ArrayList<Comment> comments) {
        this.comments = comments;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<Comment> comments) {
        // Only swaps the list; the caller must call notifyDataSetChanged before the list view
        // redraws.
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows handed back by the list are reused, so only new rows are inflated; inflating
            // with a null parent drops the layout root's layout parameters.
            convertView = inflater.inflate(R.layout.item_brimelia_master_speak, null);
        }
        ((TextView) convertView.findViewById(R.id.content)).setText(comments.get(position).getContent());
        return convertView;
    }
}
