/*
 * View holder for one restaurant row. It looks up the image, name, check box, four text lines and
 * score view once, when the row is created, so binding code can set them directly.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.common.widget.SpringCheckBox;

class InCityRestaurantHolder extends RecyclerView.ViewHolder {

    final InCityRestaurantList list;

    ImageView image;
    TextView title;
    SpringCheckBox checkBox;
    TextView line1, line2, line3, line4;
    public TextView scoreView;

    public InCityRestaurantHolder(InCityRestaurantList context, View itemView) {
        super(itemView);

        this.list = context;

        image = (ImageView) itemView.findViewById(R.id.incity_restaurant_pic);
        title = (TextView) itemView.findViewById(R.id.incity_restaurant_name);
        checkBox = (SpringCheckBox) itemView.findViewById(R.id.incity_restaurant_check_box);
        line1 = (TextView) itemView.findViewById(R.id.incity_restaurant_line_1);
        line2 = (TextView) itemView.findViewById(R.id.incity_restaurant_line_2);
        line3 = (TextView) itemView.findViewById(R.id.incity_restaurant_line_3);
        // line4 uses the id search_activity_item_day, so the inflated row layout must contain a
        // view with that id, or line4 stays null.
        line4 = (TextView) itemView.findViewById(R.id.search_activity_item_day);
        scoreView = (TextView) itemView.findViewById(R.id.incity_restaurant_score);
    }
}
