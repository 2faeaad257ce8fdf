/*
 * Holds the load-more icon of a load-more group row and hands it, with the group position, to the
 * adapter's ExpandableTextListener, which does all the work; a null listener leaves the icon
 * untouched.
 */
package com.brimelia.confim.adapter;

import android.view.View;
import android.widget.ImageView;

import com.brimelia.R;

public class Group_LoadMoreHolder {

    private ImageView iv_loadmore;

    public Group_LoadMoreHolder(View convertView) {
        iv_loadmore = (ImageView) convertView.findViewById(R.id.iv_loadmore);

    }

    public void setData(int groupPosition, TrafficConfimExpandAdapter.ExpandableTextListener expandabTextListener) {
        if (expandabTextListener != null) {
            expandabTextListener.setExpandabText(iv_loadmore, groupPosition);
        }
    }

}
