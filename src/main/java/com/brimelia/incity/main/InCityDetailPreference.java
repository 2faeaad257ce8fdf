/*
 * Lets the user edit the preferences of one route in the received travel plan and sends them to
 * the server. onCreate loads the plan into TripHolder.session, picks the route from the "ridx"
 * extra and takes that route's saved InCityPreference, or a new one when nothing is planned yet.
 * bindPreference then pushes each preference value onto the radio groups, toggle buttons and time
 * slider, and fills the button arrays that later code reads. onCheckedChanged keeps the hotel star
 * and "other" selections within their limits and recolours the shopping labels. collectPreferences
 * maps the button states back into the shared preference, which onCancelled stores on the route
 * and sends, so bindPreference must run before either of them.
 */
package com.brimelia.incity.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.api.ApiManager;
import co.brimelia.common.util.LocaleUtils;

import com.brimelia.R;
import com.brimelia.global.HotelPreference;
import com.brimelia.global.InCityPreference;
import com.brimelia.global.ShoppingPrefer;
import com.brimelia.global.TimeRangePrefer;
import com.brimelia.incity.bean.reqbean.ReqS008;
import com.brimelia.incity.bean.reqbean.ReqS101;
import com.brimelia.incity.bean.reqbean.ReqS106;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.dialog.ResultCallback;
import com.brimelia.incity.main.ui.AdvancedRadioGroup;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.RequestFactory;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for its own toggle buttons through onCheckedChanged and receives room and day selections
 * through onResult.
 */
public class InCityDetailPreference extends InCityBaseActivity
    implements
        CompoundButton.OnCheckedChangeListener,
        ResultCallback
{
    // 景点强度类型button的id
    int[] intensityIds = { R.id.incity_prefer_intensity_low, R.id.incity_prefer_intensity_middle,
            R.id.incity_prefer_intensity_high };
    // 购物偏好类型按钮的id
    int[] shoppingIds = { R.id.incity_prefer_shopping_none, R.id.incity_prefer_shopping_low,
            R.id.incity_prefer_shopping_high };
    // 特殊购物按钮的id
    int[] specialIds = { R.id.incity_prefer_shopping_normal_btn, R.id.incity_prefer_shopping_special_btn,
            R.id.incity_prefer_shopping_tax_btn };
    /**
     * Filled by bindPreference; the button at index i stands for special-shopping code i + 1.
     */
    CompoundButton[] specialButtons = new CompoundButton[3];
    // 交通方式的button的id 包括icon的id 和text的id
    int[] trafficIds = { R.id.incity_prefer_traffic_train, R.id.incity_prefer_traffic_ferry,
            R.id.incity_prefer_traffic_plane };
    /**
     * Parallel to trafficIds: index i of every traffic array refers to the same transport option.
     */
    int[] trafficIconIds = { R.id.incity_prefer_traffic_train_icon, R.id.incity_prefer_traffic_ferry_icon,
            R.id.incity_prefer_traffic_plane_icon };
    int[] trafficTextIds = { R.id.incity_prefer_traffic_train_text, R.id.incity_prefer_traffic_ferry_text,
            R.id.incity_prefer_traffic_plane_text };
    /**
     * Filled by bindPreference together with trafficButtons and trafficIcons.
     */
    TextView[] trafficTexts = new TextView[3];
    /**
     * Drawable shown for traffic option i while it is checked; trafficIconsOff holds the one shown
     * while it is unchecked.
     */
    int[] trafficIconsOn = { R.drawable.ic_route_gtraffic, R.drawable.ic_route_train,
            R.drawable.ic_route_plane };
    int[] trafficIconsOff = { R.drawable.ic_route_gtraffic_ban, R.drawable.ic_route_train_ban,
            R.drawable.ic_route_plane_ban };
    ImageView[] trafficIcons = new ImageView[3];
    // 子按钮文本的id [全部, 普通..]
    int[] labelIds = { R.id.incity_prefer_shopping_main_label,
            R.id.incity_prefer_shopping_main_special_shop_label, R.id.incity_prefer_shopping_main_specialty_label,
            R.id.incity_prefer_shopping_main_tax_free_label };
    /** 交通筛选 */
    CompoundButton[] trafficButtons = new CompoundButton[3];
    /** 酒店星级筛选id */
    int[] starIds = { R.id.hotel_prefer_star_any, R.id.hotel_prefer_star2details, R.id.hotel_prefer_star4,
            R.id.hotel_prefer_star5 };
    /**
     * Index order matches the star codes {7, 1, 3, 5} used in collectPreferences and the starFlags
     * built in bindPreference.
     */
    CompoundButton[] starButtons = new CompoundButton[4];
    /** 酒店位置筛选id */
    int[] positionIds = new int[] { R.id.hotel_prefer_position_center, R.id.hotel_prefer_position_sights,
            R.id.hotel_prefer_position_any };
    /**
     * Order must match the facility keys in collectPreferences and bindPreference.
     */
    int[] facilityIds = new int[] { R.id.hotel_prefer_facility_frontdesk, R.id.hotel_prefer_facility_wifi,
            R.id.hotel_prefer_facility_pool, R.id.hotel_prefer_facility_park };
    CompoundButton[] facilityButtons = new CompoundButton[4];
    /**
     * Order must match the addition codes {5, 3, 4, 1, 6} used when collecting and binding.
     */
    int[] additionIds = new int[] { R.id.hotel_prefer_other_hotbox, R.id.hotel_prefer_other_cleroom,
            R.id.hotel_prefer_other_ters, R.id.hotel_prefer_other_sup, R.id.hotel_prefer_other_others };
    CompoundButton[] additionButtons = new CompoundButton[5];
    ImageButton confirmButton;
    /**
     * Values are half-hour slots from 0 to 48, converted with parseTimeIndex and formatClock.
     */
    RangeSeekBar<Integer> timeRangeBar;
    private View planHintView;
    /**
     * Working preference that bindPreference reads and collectPreferences writes.
     */
    InCityPreference preference;
    /**
     * Built in onCreate from the getters of preference; shopping is not carried over.
     */
    InCityPreference originalPreference;

    AdvancedRadioGroup shoppingGroup;
    AdvancedRadioGroup intensityGroup;
    AdvancedRadioGroup positionGroup;

    LinearLayout preferenceLayout; // 游玩偏好
    LinearLayout extraLayout; // 游玩安排
    TextView actionText;
    /**
     * Index into TripHolder.session.getRoute(); -1 when the "ridx" extra is absent.
     */
    int routeIndex;

    /**
     * Decides where the preference comes from and which layouts are shown in onCreate.
     */
    boolean hasPlanned;
    boolean changed = false;
    
    /**
     * 重新请求路线.
     * 
     * @param reqS106
     */
    void requestDetail(final ReqS106 reqS106)
    {
        // The response is read as a String and handed to a RouteSubmitCallback that holds this
        // activity.
        ApiManager.getClient().newRequest(reqS106).enqueue(String.class, new RouteSubmitCallback(this));
    }
    
    /**
     * 时间转时间段位置
     * 
     * @param time
     * @return
     */
    private int parseTimeIndex(String time)
    {
        // Turns "HH:MM" into a half-hour slot. "09:30" gives 9 * 2 + 1 = 19 and "18:00" gives 36.
        // Any minute other than 30 counts as :00, a string without exactly one colon gives 0, and
        // non-numeric parts throw NumberFormatException.
        String[] t = time.split(":");
        int res = 0;
        if (t.length == 2)
        {
            res += Integer.parseInt(t[0]) * 2 + (Integer.parseInt(t[1]) == 30 ? 1 : 0);
        }
        return res;
    }
    
    /**
     * 数字转画面显示时间段
     * 
     * @param time
     * @return
     */
    String formatSlot(int time)
    {
        // Inverse of parseTimeIndex: 19 gives h = 9 and m = 1, so "09:30"; 48 gives "24:00".
        int h = time / 2;
        int m = time % 2;
        String hour = h < 10 ? "0" + h : "" + h;
        String minute = (m == 1 ? "30" : "00");
        return hour + ":" + minute;
    }
    
    /**
     * 数字转请求时间段
     * 
     * @param time
     * @return
     */
    private String formatClock(int time)
    {
        // Same conversion as formatSlot; collectPreferences uses this one for the request's time
        // range.
        int h = time / 2;
        int m = time % 2;
        String hour = h < 10 ? "0" + h : "" + h;
        String minute = (m == 1 ? "30" : "00");
        return hour + ":" + minute;
    }
    
    /**
     * 收集偏好, 保存到路线并发送请求.
     */
    final void onCancelled()
    {
        // Must run first so the preference holds the current button states before it is stored on
        // the route and sent.
        collectPreferences();
        // Requires routeIndex to point to an existing route; -1 would throw.
        TripHolder.session.getRoute().get(routeIndex).setPrefer(preference);
        ReqS008 req = RequestFactory.buildPreferRequest(routeIndex, preference);
        ApiManager.getClient().newRequest(req).enqueue(String.class, new DetailLoadCallback(this));
    }
    
    /**
     * 收集用户设置的各种参数.
     */
    private void collectPreferences()
    {
        // 收集intensity
        int selectrdRadioId = intensityGroup.getCheckedRadioButtonId();
        // The button at position i maps to intensity i + 1. If no intensity button is checked, the
        // old intensity stays.
        for (int i = 0; i < intensityIds.length; i++)
        {
            if (selectrdRadioId == intensityIds[i])
            {
                this.preference.setIntensity(i + 1);
                break;
            }
        }
        /** 收集用户各种交通选择 */
        ArrayList<Integer> temp = new ArrayList<Integer>();
        // 3种交通方式 筛选 收集交通勾选项
        for (int i = 0; i < trafficButtons.length; i++)
        {
            // Stores positions 0 to 2, which bindPreference matches again with contains(i).
            if (trafficButtons[i].isChecked())
            {
                // 收集方式
                temp.add(i);
            }
        }
        preference.setTrafficPrefer(temp);
        // 收集用户 购物
        ShoppingPrefer sp = new ShoppingPrefer();
        // 用户偏好按钮组 获取选中按钮
        selectrdRadioId = shoppingGroup.getCheckedRadioButtonId();
        // The shopping preference is the button position 0 to 2. With no match, sp keeps the
        // default of ShoppingPrefer.
        for (int i = 0; i < shoppingIds.length; i++)
        {
            if (selectrdRadioId == shoppingIds[i])
            {
                sp.setPrefer(i);
                break;
            }
        }
        // 当不喜欢购物时,没有特殊购物需求; 只有喜欢购物时才需要记录特殊购物
        if (sp.getPrefer() != 0)
        {
            ArrayList<Integer> selections = new ArrayList<Integer>();
            for (int i = 0; i < specialButtons.length; i++)
            {
                if (specialButtons[i].isChecked())
                {
                    // Codes are 1-based, matching the get(i) - 1 lookup in bindPreference.
                    selections.add(i + 1);
                    
                }
            }
            sp.setSpecial(selections);
        }
        this.preference.setShopping(sp);
        // 收集用户 酒店
        HotelPreference hp = new HotelPreference();
        List<Integer> hr = new ArrayList<Integer>();
        // Maps each star button to a code. Checking buttons 1 and 3 gives [1, 2, 5], because
        // button 1 also adds 2. bindPreference reverses this by checking button 1 when 1 or 2 is
        // present.
        int[] hrts = new int[] { 7, 1, 3, 5 };
        for (int i = 0; i < starButtons.length; i++)
        {
            if (starButtons[i].isChecked())
            {
                // 收集星级
                hr.add(hrts[i]);
                // 第2个按钮同时包含2星, 第3个按钮同时包含4星
                if (i == 1)
                {
                    hr.add(2);
                }
                else if (i == 2)
                {
                    hr.add(4);
                }
            }
        }
        hp.setStar(hr);
        // Position button i maps to code i + 1. When binding, 0 or 3 both select the third button.
        int[] pts = new int[] { 1, 2, 3 };
        // 位置筛选 获取选定的button
        selectrdRadioId = positionGroup.getCheckedRadioButtonId();
        for (int i = 0; i < positionIds.length; i++)
        {
            if (selectrdRadioId == positionIds[i])
            {
                hp.setPosition(pts[i]);
                break;
            }
        }
        // Keys in facilityIds order; bindPreference tests the same strings with isContainsFac.
        String[] fs = new String[] { "24_hour_front_desk", "wifi", "swimming_pool", "parking" };
        /** 收集酒店设施筛选 */
        List<String> facilities = new ArrayList<String>();
        for (int i = 0; i < facilityButtons.length; i++)
        {
            // 收集设施
            if (facilityButtons[i].isChecked())
            {
                facilities.add(fs[i]);
            }
        }
        hp.setFacilities(facilities);
        // Addition code per button. Checking the first and fourth buttons gives [5, 1].
        int[] ds = new int[] { 5, 3, 4, 1, 6 };
        List<Integer> add = new ArrayList<Integer>();
        // 收集其他
        for (int i = 0; i < additionButtons.length; i++)
        {
            if (additionButtons[i].isChecked())
            {
                add.add(ds[i]);
            }
        }
        hp.setAddition(add);
        this.preference.setHotel(hp);
        TimeRangePrefer timep = new TimeRangePrefer();
        // Slider slots become "HH:MM": min 16 and max 44 give "08:00" to "22:00".
        timep.setFrom(formatClock(this.timeRangeBar.getSelectedMinValue()));
        timep.setTo(formatClock(this.timeRangeBar.getSelectedMaxValue()));
        this.preference.setTimeRange(timep);
    }
    
    /**
     * 跳转到安排日程页面.
     */
    final void openPlanTravel()
    {
        // Passes "ridx" and "has_planned" under the same keys onCreate reads.
        Intent intent = new Intent(this, InCityPlanTravel.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ridx", routeIndex);
        bundle.putBoolean("has_planned", hasPlanned);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    /**
     * 通过id判定当前选择的id属于哪一组button
     * <br/>0 :普通按钮
     * <br/>1 :购物偏好
     * <br/>2 :住宿星级
     * <br/>3 :住宿其他
     * 
     * @param checkedId 被点击的id
     * @return
     */
    public int categoryOf(int checkedId)
    {
        // Checked in this order: special, star, addition. Traffic and facility buttons are in none
        // of these arrays, so they return 0.
        if (isIdInButtons(checkedId, specialButtons))
        {
            return 1;
        }
        if (isIdInButtons(checkedId, starButtons))
        {
            return 2;
        }
        if (isIdInButtons(checkedId, additionButtons))
        {
            return 3;
        }
        return 0;
    }
    
    /**
     * 统计buttons中checked状态为true的个数
     * 
     * @param buttons
     * @return
     */
    public int countChecked(CompoundButton[] buttons)
    {
        // Every element must already be set by bindPreference; a null element throws.
        int count = 0;
        for (int i = 0; i < buttons.length; i++)
        {
            if (buttons[i].isChecked())
            {
                count++;
            }
        }
        return count;
    }
    
    /**
     * 绑定页面按钮状态
     * 
     * @param preference
     */
    public void bindPreference(InCityPreference preference)
    {
        // 购物偏好按钮
        shoppingGroup = (AdvancedRadioGroup)this.findViewById(R.id.incity_prefer_shopping);
        // The shopping group gets its own RadioChangeListener holding this activity.
        shoppingGroup.setOnCheckedChangeListener(new RadioChangeListener(this));
        intensityGroup = (AdvancedRadioGroup)this.findViewById(R.id.incity_prefer_intensity_group);
        // Intensity is 1 to 3 and indexes intensityIds at intensity - 1; other values throw
        // ArrayIndexOutOfBoundsException.
        intensityGroup.checkButton(intensityIds[preference.getIntensity() - 1]);
        for (int i = 0; i < specialIds.length; i++)
        {
            specialButtons[i] = (CompoundButton)findViewById(specialIds[i]);
            specialButtons[i].setOnCheckedChangeListener(this);
            // The listener is attached before the reset, so this call and the restore below run
            // onCheckedChanged and set the label colours.
            specialButtons[i].setChecked(false);
        }
        for (int i = 0; i < preference.getShopping().getSpecial().size(); i++)
        {
            // Each saved code from 1 to 3 checks specialButtons[code - 1].
            specialButtons[preference.getShopping().getSpecial().get(i) - 1].setChecked(true);
        }
        // Runs after the special buttons are restored; a preference outside 0 to 2 would throw.
        shoppingGroup.checkButton(shoppingIds[preference.getShopping().getPrefer()]);
        
        // 交通偏好联动按钮变化
        for (int i = 0; i < trafficIds.length; i++)
        {
            trafficButtons[i] = (CompoundButton)findViewById(trafficIds[i]);
            // Each traffic button carries its index as its tag.
            trafficButtons[i].setTag(i);
            trafficIcons[i] = (ImageView)findViewById(trafficIconIds[i]);
            trafficTexts[i] = (TextView)findViewById(trafficTextIds[i]);
            trafficButtons[i].setOnCheckedChangeListener(new ColorToggleListener(this));
        }
        
        for (int i = 0; i < trafficIds.length; i++)
        {
            // Autoboxes i, so the check matches the Integer values stored by collectPreferences.
            boolean needCheck = preference.getTrafficPrefer().contains(i);
            trafficButtons[i].setChecked(needCheck);
            // Sets the icon directly, because bound values need the icon that matches the check
            // state.
            trafficIcons[i].setImageResource(needCheck ? trafficIconsOn[i] : trafficIconsOff[i]);
        }
        
        // 详细酒店按钮
        // 星级
        for (int i = 0; i < starIds.length; i++)
        {
            starButtons[i] = (CompoundButton)findViewById(starIds[i]);
            // Reset before the listener is attached, so only the restore below reaches the star
            // rule in onCheckedChanged.
            starButtons[i].setChecked(false);
            starButtons[i].setOnCheckedChangeListener(this);
        }
        
        // Reverses the hrts mapping: button 0 for code 7, button 1 for 1 or 2, button 2 for 3 or
        // 4, button 3 for 5.
        boolean[] starFlags = new boolean[] { preference.getHotel().isContains(7),
                preference.getHotel().isContains(1) || preference.getHotel().isContains(2),
                preference.getHotel().isContains(3) || preference.getHotel().isContains(4),
                preference.getHotel().isContains(5) };
        
        for (int i = 0; i < starFlags.length; i++)
        {
            starButtons[i].setChecked(starFlags[i]);
        }
        // 位置分布
        boolean[] positionFlags = new boolean[] { preference.getHotel().getPosition() == 1,
                preference.getHotel().getPosition() == 2,
                preference.getHotel().getPosition() == 0 || preference.getHotel().getPosition() == 3 };
        positionGroup = (AdvancedRadioGroup)this.findViewById(R.id.hotel_preference_position);
        for (int i = 0; i < positionFlags.length; i++)
        {
            if (positionFlags[i])
            {
                positionGroup.checkButton(positionIds[i]);
                break;
            }
        }
        // 设施
        boolean[] facilityFlags = new boolean[] { preference.getHotel().isContainsFac("24_hour_front_desk"),
                preference.getHotel().isContainsFac("wifi"),
                preference.getHotel().isContainsFac("swimming_pool"),
                preference.getHotel().isContainsFac("parking") };
        
        for (int i = 0; i < facilityButtons.length; i++)
        {
            // Facility buttons get no listener; their state is only read back in
            // collectPreferences.
            facilityButtons[i] = (CompoundButton)findViewById(facilityIds[i]);
            facilityButtons[i].setChecked(false);
        }
        for (int i = 0; i < facilityFlags.length; i++)
        {
            facilityButtons[i].setChecked(facilityFlags[i]);
        }
        // 其他
        boolean[] additionFlags = new boolean[] { preference.getHotel().isContainsAddi(5),
                preference.getHotel().isContainsAddi(3), preference.getHotel().isContainsAddi(4),
                preference.getHotel().isContainsAddi(1), preference.getHotel().isContainsAddi(6) };
        for (int i = 0; i < additionIds.length; i++)
        {
            // Same order as the star buttons: reset first, then attach the listener, so the
            // restore enforces the three-item limit.
            additionButtons[i] = (CompoundButton)findViewById(additionIds[i]);
            additionButtons[i].setChecked(false);
            additionButtons[i].setOnCheckedChangeListener(this);
        }
        for (int i = 0; i < additionFlags.length; i++)
        {
            additionButtons[i].setChecked(additionFlags[i]);
        }
        // 时间段
        int from = parseTimeIndex(preference.getTimeRange().getFrom());
        int to = parseTimeIndex(preference.getTimeRange().getTo());
        
        this.timeRangeBar = (RangeSeekBar<Integer>)findViewById(R.id.incity_preference_timeslider);
        this.timeRangeBar.setValueDisplayer(new IntegerLabelFormatter(this));
        // 0 to 48 covers 00:00 to 24:00 in half-hour steps.
        this.timeRangeBar.setRangeValues(0, 48);
        this.timeRangeBar.setSelectedMaxValue(to);
        this.timeRangeBar.setSelectedMinValue(from);
    }
    
    /**
     * 选择结果回调, 发送选择请求.
     */
    @Override
    public void onResult(ArrayList<String> room, int day)
    {
        // The selected rooms and day go into a ReqS101, and the String response is handled by a
        // RouteDiffCallback.
        ReqS101 selectPOIsRequest = RequestFactory.buildSelectPoisRequest(room, day);
        ApiManager.getClient().newRequest(selectPOIsRequest).enqueue(String.class, new RouteDiffCallback(this));
    }
    
    public boolean isIdInButtons(int id, CompoundButton[] buttons)
    {
        // Linear scan by view id; the array must already be filled by bindPreference.
        boolean contain = false;
        for (int i = 0; i < buttons.length; i++)
        {
            if (id == buttons[i].getId())
            {
                contain = true;
                break;
            }
        }
        return contain;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Routes each change to the rule for its button group; category 0 does nothing.
        switch (categoryOf(buttonView.getId()))
        {
            case 1:
                
                for (int i = 0; i < specialButtons.length; i++)
                {
                    // labelIds[0] is the main label, and labelIds[i + 1] belongs to special button
                    // i. The first special button also recolours the main label.
                    if (specialButtons[i].getId() == buttonView.getId())
                    {
                        if (isChecked)
                        {
                            ((TextView)findViewById(labelIds[i + 1])).setTextColor(Color.WHITE);
                            if (i == 0)
                            {
                                ((TextView)findViewById(labelIds[0])).setTextColor(Color.WHITE);
                            }
                        }
                        else
                        {
                            ((TextView)findViewById(labelIds[i + 1])).setTextColor(-7499364);
                            if (i == 0)
                            {
                                ((TextView)findViewById(labelIds[0])).setTextColor(-7499364);
                            }
                            
                        }
                        
                        break;
                    }
                }
                break;
            // Keeps at least one star level checked. With two or more checked, every star button
            // is clickable. With exactly one checked, that button becomes unclickable. For
            // example, with only button 0 checked it locks, and checking button 2 makes the count
            // 2 and unlocks both.
            case 2:
                // 至少保留一个星级选中: 只剩一个时不可再点击取消
                for (int i = 0; i < starButtons.length; i++)
                {
                    int count = 0;
                    for (int j = 0; j < starButtons.length; j++)
                    {
                        if (starButtons[j].isChecked())
                        {
                            count++;
                        }
                    }
                    if (count > 1)
                    {
                        for (int j = 0; j < starButtons.length; j++)
                        {
                            if (!starButtons[j].isClickable())
                            {
                                starButtons[j].setClickable(true);
                            }
                        }
                    }
                    else
                    {
                        if (count == 1)
                        {
                            for (int j = 0; j < starButtons.length; j++)
                            {
                                if (starButtons[j].isChecked())
                                {
                                    starButtons[j].setClickable(false);
                                    break;
                                }
                            }
                        }
                    }
                }

                break;
            // Allows at most three "other" items. Below three, every button is made clickable. At
            // exactly three, each unchecked button becomes unclickable. A count above three, for
            // example from saved data, leaves clickability as it was.
            case 3:
                // 最多选中3项: 达到3项时未选中的不可点击
                for (int i = 0; i < additionButtons.length; i++)
                {
                    int checkedCount = 0;
                    for (int k = 0; k < additionButtons.length; k++)
                    {
                        if (additionButtons[k].isChecked())
                        {
                            checkedCount += 1;
                        }
                    }
                    if (checkedCount < 3)
                    {
                        for (int j = 0; j < additionButtons.length; j++)
                        {
                            if (!additionButtons[i].isClickable())
                            {
                                additionButtons[i].setClickable(true);
                            }
                        }
                    }
                    else
                    {
                        if (checkedCount == 3)
                        {
                            for (int j = 0; j < additionButtons.length; j++)
                            {
                                if (!additionButtons[i].isChecked())
                                {
                                    additionButtons[i].setClickable(false);
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Picks the overseas or domestic layout through LocaleUtils.isOverseas(); later
        // findViewById calls expect the same ids in both.
        setContentView(LocaleUtils.isOverseas() ? R.layout.activity_incity_preference_o
            : R.layout.activity_incity_preference);
        // Must follow setContentView, because findViewById needs the inflated layout.
        planHintView = findViewById(R.id.plan_hint);
        /**
         * 获取传参数
         * <ul>
         * <li>ridx: 路线的下标 <br/>
         * </ul>
         */
        Intent i = getIntent();
        if (null != i)
        {
            try
            {
                // Reloads the session from TravelPlanManager on every create and clears its memo.
                TripHolder.session = TravelPlanManager.getInstance().getReceivedPlan();
                
                TripHolder.session.setMemo(null);
                // Defaults to -1, which the route-name code below checks.
                routeIndex = i.getIntExtra("ridx", -1);
                // The boolean "from" extra chooses which page code is tracked.
                if (i.getBooleanExtra("from", false))
                {
                    trackPageStart("20101");
                }
                else
                {
                    trackPageStart("20701");
                }
                hasPlanned = i.getBooleanExtra("has_planned", false);
                if (hasPlanned)
                {
                    planHintView.setVisibility(View.GONE);
                    // Uses the route's saved preference, or a new one if the route has none.
                    preference = TripHolder.session.getRoute().get(routeIndex).getPrefer();
                    if (null == preference)
                    {
                        preference = new InCityPreference();
                    }
                }
                else
                {
                    // 未规划时显示..
                    preference = new InCityPreference();
                    planHintView.setVisibility(View.VISIBLE);
                }
                // Logs the starting preference as JSON.
                Logger.log("has prefer: " + JsonUtil.toJson(preference));
            }
            catch (NullPointerException exception)
            {
                // A NullPointerException here is only printed, and onCreate goes on with whatever
                // fields were already set.
                exception.printStackTrace();
            }
        }
        /**
         * <ul>
         * <li>显示路线的名字.
         * </ul>
         */
        TextView curRouteName = (TextView)findViewById(R.id.detail_preference_route_name_text);
        // With no route index, the text "null" is shown instead of a route name.
        if (routeIndex != -1)
        {
            curRouteName.setText(TripHolder.session.getRoute().get(routeIndex).getCname() + "");
        }
        else
        {
            curRouteName.setText("null");
        }
        preferenceLayout = (LinearLayout)findViewById(R.id.preference_shopping);
        extraLayout = (LinearLayout)findViewById(R.id.extra_setting);
        actionText = (TextView)findViewById(R.id.detail_preference_comfirm_text);
        // Once planned, the shopping preference section is hidden; the extra section stays hidden
        // in both cases, and the action text changes.
        if (hasPlanned)
        {
            preferenceLayout.setVisibility(View.GONE);
            extraLayout.setVisibility(View.GONE);
            actionText.setText(R.string.incity_require_genreate_travel);
        }
        else
        {
            preferenceLayout.setVisibility(View.VISIBLE);
            extraLayout.setVisibility(View.GONE);
            actionText.setText(R.string.incity_preference_button_text);
        }
        // Both click listeners receive this activity.
        actionText.setOnClickListener(new ConfirmClickListener(this));
        confirmButton = (ImageButton)findViewById(R.id.detail_preference_confirm_btn);
        confirmButton.setOnClickListener(new CloseClickListener(this));
        // Copies intensity, time range, traffic and hotel through the getters, before the user can
        // change anything.
        originalPreference = new InCityPreference();
        originalPreference.setIntensity(preference.getIntensity());
        originalPreference.setTimeRange(preference.getTimeRange());
        originalPreference.setTrafficPrefer(preference.getTrafficPrefer());
        originalPreference.setHotel(preference.getHotel());
        // Must come after setContentView and after preference is set, since it reads both.
        bindPreference(preference);
        if (LocaleUtils.isOverseas())
        {
            // Overseas layouts hide labelIds[1] and centre the main label with FrameLayout
            // parameters, so its parent must be a FrameLayout.
            findViewById(labelIds[1]).setVisibility(View.GONE);
            android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            ((TextView)findViewById(labelIds[0])).setLayoutParams(params);
        }
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }
    
}
