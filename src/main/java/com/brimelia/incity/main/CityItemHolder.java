/*
 * Caches the child views of one group row, so each id is looked up once when the row is built and
 * not on every bind. The constructor resolves every field from the given root view. An id missing
 * from that layout leaves its field null, and a view of another type than the cast throws
 * ClassCastException.
 */
package com.brimelia.incity.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.incity.main.ui.DashedLine;

class CityItemHolder {

    View rootView;
    TextView titleView;
    TextView subtitleView;
    ImageButton expandButton;
    
    ImageView iconView;
    LinearLayout detailContainer;
    TextView durationView;
    
    LinearLayout actionContainer; 
    TextView actionLabelView;
    
    
    /**
     * 虚线
     */
    DashedLine topDashedLine;
    DashedLine middleDashedLine;
    DashedLine bottomDashedLine;
 
    
    /**
     * itemGroupView must be the inflated row; every lookup below searches only its subtree, so
     * each row view needs its own holder.
     */
    public CityItemHolder(View itemGroupView) 
    {    
        this.rootView = itemGroupView;
        this.expandButton = (ImageButton) rootView.findViewById(R.id.traffic_group_expand_ib);
        this.titleView = (TextView) rootView.findViewById(R.id.traffic_group_title_tv);
        this.subtitleView = (TextView)rootView.findViewById(R.id.traffic_group_subtitle_tv);
        this.detailContainer = (LinearLayout) rootView.findViewById(R.id.traffic_group_detail_container);
        // PlanItemHolder binds plan_item_btn_container_tip, plan_item_detail_view and
        // plan_item_price to other fields, so renaming these ids affects both holders.
        this.durationView = (TextView) rootView.findViewById(R.id.plan_item_btn_container_tip);
        this.actionContainer = (LinearLayout) rootView.findViewById(R.id.plan_item_detail_view);
        this.actionLabelView = (TextView) rootView.findViewById(R.id.plan_item_price);
        this.iconView = (ImageView) rootView.findViewById(R.id.plan_group_expand_iv);
        this.topDashedLine = (DashedLine)rootView.findViewById(R.id.v_dash_top);
        this.middleDashedLine = (DashedLine)rootView.findViewById(R.id.v_dash_middle);
        this.bottomDashedLine = (DashedLine)rootView.findViewById(R.id.v_dash_bottom);
    }

}
