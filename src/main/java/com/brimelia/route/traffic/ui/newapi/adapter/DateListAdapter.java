/*
 * Supplies rows for a list of date strings. Each row is a text label with a radio icon, and one
 * index is marked as selected. getView inflates the row layout only when no recycled view is
 * given. It keeps the label in a DateViewHolder stored as the view tag, so later calls reuse it
 * instead of searching the layout again. The label text is the date reformatted for the locale: a
 * compact month-day pattern when not overseas, otherwise a month-day text with a space separator.
 * setSelectedIndex moves the highlight and asks the list to redraw.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util2.DateUtils;

import com.brimelia.R;

import java.util.List;

public class DateListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    private int selectedIndex;


    public DateListAdapter(Context context, List<String> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.context = context;
    }



    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }



    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }



    @Override
    public long getItemId(int i) {
        return i;
    }



    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DateViewHolder holder;
        if (view == null) {
            holder = new DateViewHolder(this);
            view = View.inflate(context, R.layout.team_traffic_list_date_item_layout, null);
            holder.label = (TextView)view.findViewById(R.id.day);
            view.setTag(holder);
        } else {
            holder = (DateViewHolder)view.getTag();
        }
        String date = (String)getItem(i);
        String dateText ;
        if (!LocaleUtils.isOverseas()) {
            dateText = DateUtils.formatCompactDateAs(date,"M月d日");
        } else {
            dateText=DateUtils.formatMonthDay(date, true, " ");
        }
        // Only the row whose position equals selectedIndex gets the highlight colour and checked
        // icon. An index outside 0..count-1 leaves every row unchecked. Both branches set colour
        // and icon because a recycled view still carries its previous styling.
        if (i == selectedIndex) {
            holder.label.setTextColor(context.getResources().getColor(R.color.lineColor_45c1f5));
            holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.radiochecked, 0);
        } else {
            holder.label.setTextColor(context.getResources().getColor(R.color.text_dark));
            holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.radio, 0);
        }
        holder.label.setText(dateText);
        return view;
    }
}
