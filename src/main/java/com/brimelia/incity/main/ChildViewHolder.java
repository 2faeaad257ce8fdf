/*
 * Caches the views of one child row, so getChildView can reuse a recycled row through its tag
 * instead of looking the views up again.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
    ImageView icon;
    FrameLayout container;
    TextView title;
    private ImageView dimmedIcon;

    public ChildViewHolder(View itemView) {
        this.icon = (ImageView) itemView.findViewById(R.id.item_in_city_intro_l_img);
        this.title = (TextView) itemView.findViewById(R.id.item_in_city_intro_l_title);
        this.container = (FrameLayout) itemView.findViewById(R.id.item_in_city_intro_l_container);
        this.dimmedIcon = (ImageView) itemView.findViewById(R.id.item_in_city_intro_l_img_dimmed);
        // The alpha is set once here, so every reuse of the row keeps the dimmed copy at 30%
        // opacity.
        this.dimmedIcon.setAlpha(0.3f);
    }
}
