/*
 * Binds a list of string maps to rows that each show a travel-mode icon, a mode label and a free
 * text. Each row's "type" value picks the mode ("0" car, "1" walk, "2" bus) and its "show" value
 * fills the text view. Recycled rows reuse their child views through a holder kept in the view's
 * tag.
 */
package com.brimelia.route.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;

import java.util.HashMap;
import java.util.List;

public class TrafficSelectAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Each map must hold a "type" key, because getView calls equals on its value; a null list
     * shows as zero rows through getCount.
     */
    private List<HashMap<String, String>> data;

    private Context context;

    public TrafficSelectAdapter(Context context,

            			List<HashMap<String, String>> data) {
    	
            this.context = context;
            this.data = data;
            this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
            if (data == null) {
                    return 0;
            }
            return data.size();
    }

    @Override
    public Object getItem(int position) {
            return data.get(position);
    }

    @Override
    public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a freshly inflated row looks up its three child views; a recycled row gets them
            // back from its tag.
            if (convertView == null) {

                    convertView = inflater.inflate(R.layout.item_traffic_select, null);

                    holder = new ViewHolder();
                    holder.trafficImage = (ImageView) convertView
                                    .findViewById(R.id.image_traffic_select);
                    holder.trafficTv= (TextView) convertView.findViewById(R.id.tv_traffic_select);
                    holder.showTv= (TextView) convertView.findViewById(R.id.tv_traffic_show);
                    
                    convertView.setTag(holder);
            } else {
                    holder = (ViewHolder) convertView.getTag();
            }
            // The "type" value is read three times and matched against "0", "1" and "2" in turn.
            // Any other value sets nothing, so a recycled row keeps the icon and texts it showed
            // before.
            if (data.get(position).get("type").equals("0")) {
            	holder.trafficImage.setImageResource(R.drawable.traffic_car);
            	holder.trafficTv.setText(context.getResources().getString(R.string.traffic_select_car_string));
            	holder.showTv.setText(data.get(position).get("show"));
        	} else if (data.get(position).get("type").equals("1")) {
        		holder.trafficImage.setImageResource(R.drawable.traffic_walk);
        		holder.trafficTv.setText(context.getResources().getString(R.string.traffic_select_walk_string));
        		holder.showTv.setText(data.get(position).get("show"));
        	} else if (data.get(position).get("type").equals("2")) {
        		holder.trafficImage.setImageResource(R.drawable.traffic_bus);
        		holder.trafficTv.setText(context.getResources().getString(R.string.traffic_select_bus_string));
        		holder.showTv.setText(data.get(position).get("show"));
        	}

            return convertView;
    }

    /**
     * Holds the three child views of one row so that findViewById runs once per inflated row.
     */
    class ViewHolder {
            ImageView trafficImage;
            TextView trafficTv;
            TextView showTv;
    }

	
}
