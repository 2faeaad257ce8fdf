/*
 * Full-screen popup that lists a place's business hours, one row per BizHour, and highlights the
 * row whose date equals the given date. The constructor inflates the layout, installs a back-key
 * listener and a click listener on the content view, then calls fillHours to add the rows.
 */
package com.brimelia.incity.main.hotelfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.incity.entity.BizHour;
import com.brimelia.incity.bean.resbean.PoiOpenTime;
import com.brimelia.incity.util.DateParts;
import com.brimelia.incity.util.DateUtil;

import java.util.ArrayList;

/**
 * <Pre>
 * 功能说明：
 *   显示开放时间的弹窗
 * </Pre>
 * 
 */
public class OpenTimePopup extends PopupWindow
{
    LinearLayout hourContainer;
    
    public OpenTimePopup(Context context, String cityName, PoiOpenTime poiOpenTime, String date)
    {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View customView = LayoutInflater.from(context).inflate(R.layout.iplush_in_city_poi_open_time, null);
        setContentView(customView);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        
        customView.setOnKeyListener(new KeyDismissListener(this));
        customView.setFocusable(true);
        customView.setFocusableInTouchMode(true);
        customView.setOnClickListener(new ClickDismissListener(this));
        
        fillHours(context, customView, cityName, poiOpenTime, date);
    }
    
    private void fillHours(Context context, View customView, String cityName, PoiOpenTime poiOpenTime, String date)
    {
        hourContainer = (LinearLayout) customView.findViewById(R.id.iplush_in_city_poi_open_time_container);
        
        TextView title = (TextView) customView.findViewById(R.id.iplush_in_city_poi_open_time_title);
        title.setText(cityName + "开放时间");
        // A null poiOpenTime, null hour list or null date raises NullPointerException, which is
        // caught and printed. Rows already added stay, so the popup may show part of the list.
        try{
            ArrayList<BizHour> hours = poiOpenTime.getBizHour();
            for (int i = 0; i < hours.size(); i++)
            {
                BizHour hour = hours.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.iplush_in_city_poi_open_time_item,
                        hourContainer, false);
                hourContainer.addView(view);
                if (i == 0)
                {
                    // Only the first row hides its extra view. INVISIBLE keeps the view's space,
                    // so all rows stay aligned.
                    view.findViewById(R.id.iplush_in_city_poi_open_time_item_extra).setVisibility(View.INVISIBLE);
                }
                
                TextView dayTV = (TextView) view.findViewById(R.id.iplush_in_city_poi_open_time_item_day);
                TextView hourTV = (TextView) view.findViewById(R.id.iplush_in_city_poi_open_time_item_hour);
                
                DateParts parts = DateUtil.parseDateParts(hour.getDate());
                // Shows month and day from the parsed date plus the week text, for example
                // 5月3日(周三) for month 5, day 3.
                dayTV.setText(parts.getMonth() + "月" + parts.getDay() + "日" + "(" + hour.getWeek() + ")");
                hourTV.setText(hour.getStime() + "-" + hour.getEtime());
                // This is an exact string comparison, so date must be in the same format as the
                // BizHour dates for a row to be highlighted.
                if (hour.getDate().equals(date))
                {
                    dayTV.setTextColor(0xff486cdc);
                    hourTV.setTextColor(0xff486cdc);
                }
            }
        }catch(NullPointerException e){
            e.printStackTrace();
        }
        
    }
    
}
