/*
 * Caches the child views of one plan item row, so binding needs no repeated id lookups. The
 * constructor finds every field once from the row view. An id missing from the inflated layout
 * leaves its field null, and a view of another type than the cast throws ClassCastException.
 */
package com.brimelia.incity.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.incity.main.ui.DashedLine;

class PlanItemHolder {
    
    /**
     * Root of the row; every other field is looked up inside this view's subtree.
     */
    View rootView;
    
    /**
     * 图片
     */
    ImageView iconView;
    ImageView expandIconView;
    ImageView statusIconView;
    
    /**
     * 时间
     */
    TextView timeView;
    
    /**
     * 主信息（标题、子标题、时长）
     */
    TextView titleView;
    TextView subtitleView;
    TextView durationView;
    
    
    /**
     * 价格
     */
    TextView priceView;
    TextView priceUnitView;
    
    
    /**
     * 备注信息
     */
    View dividerView;
    LinearLayout detailContainer;
    TextView noteView;
    
    /**
     * 按钮
     */
    ImageButton editButton;
    TextView editLabelView;
    LinearLayout  actionContainer; 
    TextView      actionLabelView;
    ImageButton   deleteButton;
    TextView      deleteLabelView;
    
    /**
     * 虚线
     */
    DashedLine topDashedLine;
    DashedLine bottomDashedLine;
    
    public PlanItemHolder(View itemGroupView) 
    {    
        this.rootView = itemGroupView;
        
        this.iconView = (ImageView)rootView.findViewById(R.id.langdding_icon_iv);
        // plan_group_expand_iv is also looked up by CityItemHolder, where it becomes iconView.
        this.expandIconView = (ImageView)rootView.findViewById(R.id.plan_group_expand_iv);
        this.statusIconView = (ImageView)rootView.findViewById(R.id.plan_item_status_iv);
        this.timeView = (TextView)rootView.findViewById(R.id.plan_item_time_tv);
        this.titleView = (TextView)rootView.findViewById(R.id.plan_item_title);
        this.subtitleView = (TextView)rootView.findViewById(R.id.plan_item_subtitle);
        this.durationView = (TextView)rootView.findViewById(R.id.plan_item_duration);
        // CityItemHolder binds plan_item_price, plan_item_detail_view and
        // plan_item_btn_container_tip to other fields, so renaming these ids affects both holders.
        this.priceView = (TextView)rootView.findViewById(R.id.plan_item_price);
        this.priceUnitView = (TextView)rootView.findViewById(R.id.plan_item_price_unit);
        // Only the View base type is needed here, so no cast is made and any view type for this id
        // works.
        this.dividerView = rootView.findViewById(R.id.plan_item_divider_line);
        this.detailContainer = (LinearLayout)rootView.findViewById(R.id.plan_item_detail_view);
        this.noteView = (TextView)rootView.findViewById(R.id.plan_item_note);
        this.editButton = (ImageButton) rootView.findViewById(R.id.plan_item_edit_btn);
        this.editLabelView = (TextView) rootView.findViewById(R.id.plan_item_edit_tv);
        this.actionContainer = (LinearLayout) rootView.findViewById(R.id.plan_item_btn_container);
        this.actionLabelView = (TextView) rootView.findViewById(R.id.plan_item_btn_container_tip);
        this.deleteButton = (ImageButton) rootView.findViewById(R.id.plan_item_delete_iv);
        this.deleteLabelView = (TextView) rootView.findViewById(R.id.plan_item_delete_tv);
        this.topDashedLine = (DashedLine)rootView.findViewById(R.id.plan_item_dashed_line_top);
        this.bottomDashedLine = (DashedLine)rootView.findViewById(R.id.plan_item_dashed_line_bottom);
    }
}
