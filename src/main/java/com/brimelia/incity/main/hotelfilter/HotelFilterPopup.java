/*
 * Full-screen popup where the user picks recommendation, brand and service options for a hotel
 * list filter. It builds one FilterOptionAdapter per tab over a shared RecyclerView, and the tab
 * radio group swaps which adapter is shown. Confirm writes all three selections into the
 * HotelFilter and leaves it on the anchor checkbox's tag, while back, a click outside the content
 * area, or dismiss() close the popup with a null tag. Reset returns each tab to no-limit without
 * changing the filter.
 */
package com.brimelia.incity.main.hotelfilter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.bean.reqbean.HotelFilter;
import com.brimelia.incity.main.ui.AdvancedRadioGroup;

/**
 * 酒店列表过滤界面
 */

public class HotelFilterPopup extends PopupWindow  {
    private final UserApplication application = UserApplication.getInstance();
    String[] topLabels =  {
            application.getString(R.string.filter_sort),application.getString(R.string.filter_category),application.getString(R.string.filter_recommend)
    };

    String[] brandLabels = {
            application.getString(R.string.no_limit),application.getString(R.string.intercontinental),application.getString(R.string.inter_continental_market),application.getString(R.string.best_western),application.getString(R.string.led),application.getString(R.string.hyatt),
            application.getString(R.string.intercontinental_todd),application.getString(R.string.jinjiang),application.getString(R.string.huatian),application.getString(R.string.luxury_collection),application.getString(R.string.palace_inn),
            application.getString(R.string.marriott_court),application.getString(R.string.ritz_carlton),application.getString(R.string.starwood),
    };

    String[] recLabels = {
            application.getString(R.string.no_limit),application.getString(R.string.domestic_traveler),application.getString(R.string.business_traveler)
    };

    String[] svcLabels = {
            application.getString(R.string.no_limit),application.getString(R.string.wlan),application.getString(R.string.free_breakfast),application.getString(R.string.break_fast),
            application.getString(R.string.in_room_dining),application.getString(R.string.parking),application.getString(R.string.self_parking),application.getString(R.string.hotel_management),
            application.getString(R.string.fitness_center),application.getString(R.string.child_care),application.getString(R.string.laundry_service),application.getString(R.string.one_stop_service),
            application.getString(R.string.bar),application.getString(R.string.cross_dressing_room),application.getString(R.string.coffee_shop),application.getString(R.string.business_center),
            application.getString(R.string.wine),application.getString(R.string.number_fee),application.getString(R.string.bar_guard),application.getString(R.string.theme_restaurant),
            application.getString(R.string.swimming_pool),
    };
    /**
     * Service code for each svcLabels row, with the same length and order. The codes must be
     * ascending because the service adapter pairs row positions with the sorted SparseBooleanArray
     * keys.
     */
    int[] svcIds = new int[]{0,1,2,3,4,5,8,9,14,15,17,21,22,23,25,27,28,30,32,35,38};


    /**
     * Tab i uses optionGroups[i], radioIds[i], tickIcons[i] and adapters[i], and i is also passed
     * as the adapter's groupType.
     */
    String[][] optionGroups = new String[][]{recLabels,brandLabels,svcLabels};

    final int recIndex = 0,svcIndex = 2,brandIndex = 1;

    RecyclerView recycler;//选项区域

    AdvancedRadioGroup radioGroup;

    TextView resetButton;

    FilterOptionAdapter[] adapters = new FilterOptionAdapter[3];

    RadioButton[] radioButtons = new RadioButton[3];

    int[] radioIds = new int[]{R.id.type,R.id.category,R.id.hotel_service};//选项卡

    TextView confirmButton;//确认

    ImageView[] tickIcons = new ImageView[3];

    int[] tickIconIds = new int[]{R.id.tick_type,R.id.tick_category,R.id.tick_hotel_service};//选项卡选中标记

    /**
     * This is the caller's object when one is passed, and confirm writes into that same object
     * before returning it.
     */
    HotelFilter filter;//当前过滤条件
    CheckBox anchor;

    public HotelFilterPopup(Context context, CheckBox anchor, HotelFilter filter) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_hotel_filter, null);
        setContentView(view);
        setTouchable(true);
        // The popup window is focusable so the content view below takes focus and receives the
        // back key.
        setFocusable(true);
        setOutsideTouchable(true);
        this.anchor = anchor;
        view.setOnKeyListener(new FilterKeyListener(this));
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Clicks on the full-screen root, that is outside the content area, cancel the popup.
        view.setOnClickListener(new FilterClickListener(this));
        // Clears any result left on the anchor by an earlier popup.
        this.anchor.setTag(null);
        initViews(context,filter);
    }

    private void initViews(Context context,HotelFilter filter){
        View v = getContentView();
        // The filter and tickIcons must be set before the adapters are built, because each adapter
        // constructor reads owner.filter and may call updateTickVisibility.
        this.filter = filter;
        if(this.filter == null) this.filter = new HotelFilter();
        recycler = (RecyclerView) v.findViewById(R.id.filter_content);
        v.findViewById(R.id.content_area).setOnClickListener(new FilterNoOpClickListener(this));
        recycler.setLayoutManager(new LinearLayoutManager(context));

        for (int i = 0; i < tickIconIds.length; i++) {
            tickIcons[i] = (ImageView) v.findViewById(tickIconIds[i]);
        }

        for (int i = 0; i < radioIds.length; i++) {
            radioButtons[i] = (RadioButton) v.findViewById(radioIds[i]);
            adapters[i] = new FilterOptionAdapter(this,optionGroups[i],i,svcIds);
        }
        radioGroup = (AdvancedRadioGroup) v.findViewById(R.id.hoteler_group);
        radioGroup.setOnCheckedChangeListener(new FilterCheckedChangeListener(this));
        // The first tab is checked after the listener is attached, so the recommendation adapter
        // gets installed on the list.
        radioGroup.checkButton(radioIds[0]);
        //两个按钮
        resetButton = (TextView) v.findViewById(R.id.reset);
        resetButton.setOnClickListener(new ResetClickListener(this));
        confirmButton = (TextView) v.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

    }

    //显示选中标记
    public void updateTickVisibility(SparseBooleanArray key, int index){
        // A tab's tick shows only when its key 0 is not true and the array is non-empty. The
        // service tab stores every code, so its tick shows once key 0 is false.
        if(key.get(0,false)||key.size()==0){
            tickIcons[index].setVisibility(View.GONE);
        }else{
            tickIcons[index].setVisibility(View.VISIBLE);
        }
    }
    //过滤器关闭
    public void dismissWithResult(Object result){
        // The result goes on the anchor's tag before the anchor is unchecked, so a checked-change
        // listener on the anchor already sees it. An unchecked anchor is left untouched.
        if(anchor != null) {
            if (anchor.isChecked()) {
                anchor.setTag(result);
                anchor.setChecked(false);
            }
        }
        super.dismiss();
    }
    @Override
    public void dismiss() {
        // Cancel path: the same as dismissWithResult, but it leaves a null tag.
        if(anchor != null) {
            if (anchor.isChecked()) {
                anchor.setTag(null);
                anchor.setChecked(false);
            }
        }
        super.dismiss();
    }
}
