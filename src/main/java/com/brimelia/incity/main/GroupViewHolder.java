/*
 * Caches a group header's title view so that recycled headers skip findViewById.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.view.View;
import android.widget.TextView;

class GroupViewHolder {
    TextView titleView;

    public GroupViewHolder(View itemView) {
        this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
