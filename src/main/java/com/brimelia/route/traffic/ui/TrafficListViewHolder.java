/*
 * Holds the views of one traffic list row and sends taps on the row to the
 * OnTrafficItemClickListener it was given. TrafficListAdapter fills these views in
 * onBindViewHolder and switches the text colours with applyNormalColors or applySelectedColors,
 * depending on the traffic's detail-click state.
 */
package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TrafficListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    OnTrafficItemClickListener clickListener;
    RelativeLayout itemLayout;                  // item layout
    ImageView modeIcon;                         // mode icon
    TextView noText;                            // flight no
    TextView scoreText;                         // score
    TextView firstTagText;
    TextView secondTagText;
    TextView deptTimeText;                      // dept time
    TextView deptNameText;                      // dept name
    TextView durationText;                      // duration
    ImageView transitIcon;                      // transfer icon
    TextView transitCountText;                  // transfer count text
    TextView destTimeText;                      // dest time
    TextView destNameText;                      // dest name
    TextView overDayText;                       // over days
    TextView priceText;                         // traffic price
    ImageView selectedIcon;                     // selected icon

    /**
     * All views are looked up once, here. The layout must contain every id used below, or the
     * matching field is null and binding the row fails.
     */
    public TrafficListViewHolder(View view, OnTrafficItemClickListener clickListener) {
        super(view);
        this.clickListener = clickListener;
        itemLayout =(RelativeLayout) view.findViewById(R.id.traffic_item_layout);
        modeIcon = (ImageView) view.findViewById(R.id.mode_icon);
        noText = (TextView) view.findViewById(R.id.item_traffic_list_no_text);
        scoreText = (TextView) view.findViewById(R.id.item_traffic_list_score_text);
        firstTagText = (TextView) view.findViewById(R.id.item_traffic_list_tag_text);
        secondTagText = (TextView) view.findViewById(R.id.item_traffic_list_tag2_text);
        deptTimeText = (TextView) view.findViewById(R.id.tv_rec_item_time_begin);
        deptNameText = (TextView) view.findViewById(R.id.tv_rec_item_place_begin);
        durationText = (TextView) view.findViewById(R.id.item_traffic_list_duration_text);
        transitIcon = (ImageView) view.findViewById(R.id.item_traffic_list_transfer_icon);
        transitCountText = (TextView) view.findViewById(R.id.item_traffic_list_transfer_count_text);
        destTimeText = (TextView) view.findViewById(R.id.tv_rec_item_time_end);
        destNameText = (TextView) view.findViewById(R.id.tv_rec_item_place_end);
        overDayText = (TextView) view.findViewById(R.id.item_traffic_list_day_text);
        priceText = (TextView) view.findViewById(R.id.transport_traffic_price);
        selectedIcon = (ImageView) view.findViewById(R.id.item_traffic_list_selected_icon);
        // The whole row view is the click target, and this holder is its listener.
        view.setOnClickListener(this);
    }


    /**
     * Gives all ten text views the same single colour. The icons and the tag texts are not
     * changed.
     */
    final void applyNormalColors(){

        noText.setTextColor(Color.rgb(0xBF, 0xC4, 0xD3));
        scoreText.setTextColor(Color.rgb(0xBF, 0xC4, 0xD3));
        deptTimeText.setTextColor(Color.rgb(0xBF, 0xC4, 0xD3));
        deptNameText.setTextColor(Color.rgb(0xBF, 0xC4, 0xD3));
        durationText.setTextColor(Color.rgb(0xBF, 0xC4, 0xD3));
        transitCountText.setTextColor(Color.rgb(0xBF, 0xC4, 0xD3));
        destTimeText.setTextColor(Color.rgb(0xBF, 0xC4, 0xD3));
        destNameText.setTextColor(Color.rgb(0xBF, 0xC4, 0xD3));
        overDayText.setTextColor(Color.rgb(0xBF, 0xC4, 0xD3));
        priceText.setTextColor(Color.rgb(0xBF, 0xC4, 0xD3));
    }

    /**
     * Gives the text views different colours by role, so the score, the extra-day text and the
     * price each stand apart from the time and place texts.
     */
    final void applySelectedColors(){

        noText.setTextColor(Color.rgb(0x41, 0x44, 0x4E));
        scoreText.setTextColor(Color.rgb(0x1F, 0xB7, 0x1B));
        deptTimeText.setTextColor(Color.rgb(0x41, 0x44, 0x4E));
        deptNameText.setTextColor(Color.rgb(0x8D, 0x91, 0x9C));
        durationText.setTextColor(Color.rgb(0x8D, 0x91, 0x9C));
        transitCountText.setTextColor(Color.rgb(0x8D, 0x91, 0x9C));
        destTimeText.setTextColor(Color.rgb(0x41, 0x44, 0x4E));
        destNameText.setTextColor(Color.rgb(0x8D, 0x91, 0x9C));
        overDayText.setTextColor(Color.rgb(0x48, 0x6C, 0xDC));
        priceText.setTextColor(Color.rgb(0xEE, 0x28, 0x74));

    }

    @Override
    public void onClick(View v) {
        if (clickListener!=null){
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1), for example after the item
            // has been removed. That value is passed on unchanged.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
