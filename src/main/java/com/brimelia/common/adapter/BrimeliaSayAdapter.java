/*
 * List adapter that shows each string in a HotelBrimeliaSay's content list as one text row.
 * Inflated rows are reused through a SayViewHolder kept as the row view's tag.
 */
package com.brimelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.hotel.entity.newapi.HotelBrimeliaSay;

public class BrimeliaSayAdapter extends BaseAdapter {
    private HotelBrimeliaSay sayData;
    private LayoutInflater inflater;

    public BrimeliaSayAdapter(Context context, HotelBrimeliaSay data) {
        this.sayData = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference; the list redraws after the caller invokes notifyDataSetChanged.
     */
    public void setSayData(HotelBrimeliaSay say) {
        this.sayData = say;
    }

    @Override
    public int getCount() {
        // The row count follows the content list size, so an empty list shows no rows.
        return sayData.getContent().size();
    }

    @Override
    public Object getItem(int position) {
        return sayData.getContent().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final SayViewHolder holder;
        // The layout is inflated and the text view looked up only for a fresh row; recycled rows
        // carry their holder in the tag, which saves repeated findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotel_detail_brimelia_say, null);
            holder = new SayViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(R.id.hotel_detail_brimelia_say_text);
            convertView.setTag(holder);
        } else {
            holder = (SayViewHolder) convertView.getTag();
        }
        String text = sayData.getContent().get(position);
        holder.textView.setText(text);
        return convertView;
    }
}
