/*
 * Binds BookRoute's traffic maps to rows that show a mode icon, route name, time, code, cost and a
 * booked or unbooked badge, and lets the badge toggle the booking state. Each toggle writes the
 * new "traffibook" into the row's map and, through changeState, into the matching RouteTraffic in
 * TravelSession. That RouteTraffic is found by counting traffic entries across the routes in
 * order, so row positions must match BookRoute's flattening order. While TravelSession reports a
 * first booking, a tap shows a one-time warning; after that, unbooking asks for confirmation and
 * booking does not.
 */
package com.brimelia.route.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.route.entity.Route;
import com.brimelia.route.entity.RouteTraffic;
import com.brimelia.travel.TravelSession;

import java.util.HashMap;
import java.util.List;

public class BookRouteAdapter extends BaseAdapter {

    /**
     * Reassigned on each badge tap; the button handlers dismiss whichever dialog is stored here at
     * that moment.
     */
    private BrimeliaCustomerDialog dialog = null;

    private ViewHolder holder;

    private Context context;
    private LayoutInflater inflater;
    private List<HashMap<String, String>> data;

    public BookRouteAdapter(Context context, List<HashMap<String, String>> data) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows rather than failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int arg0) {

        return data.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        // A new row is inflated and its views are cached in a holder only when there is no
        // recycled view; a recycled view gets its holder back from the tag.
        holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_total_traffic, arg2, false);
            holder = new ViewHolder();
            holder.trafficImage = (ImageView) convertView.findViewById(R.id.image_traffic_icon);
            holder.trafficTv = (TextView) convertView.findViewById(R.id.tv_from_to);
            holder.trafficCode = (TextView) convertView.findViewById(R.id.tv_traffic_code);
            holder.trafficCost = (TextView) convertView.findViewById(R.id.tv_traffic_cost);
            holder.trafficDay = (TextView) convertView.findViewById(R.id.tv_traffic_time);
            holder.trafficBook = (TextView) convertView.findViewById(R.id.tv_isbook);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only these four modes set an icon; a row with any other mode keeps whatever icon its
        // recycled view had.
        if (data.get(position).get("trafficmode").equals("flight")) {

            holder.trafficImage.setImageResource(R.drawable.book_route_plane);
        } else if (data.get(position).get("trafficmode").equals("bus")) {

            holder.trafficImage.setImageResource(R.drawable.book_route_bus);
        } else if (data.get(position).get("trafficmode").equals("train")) {

            holder.trafficImage.setImageResource(R.drawable.book_route_train);
        } else if (data.get(position).get("trafficmode").equals("driving")) {

            holder.trafficImage.setImageResource(R.drawable.book_route_car);
        }
        holder.trafficTv.setText(data.get(position).get("trafficname"));
        holder.trafficDay.setText(data.get(position).get("traffitime"));
        holder.trafficCode.setText(data.get(position).get("trafficode"));
        holder.trafficCost.setText("￥" + data.get(position).get("trafficost"));
        // The badge text and background come only from "traffibook": "0" means unbooked, and
        // anything else means booked.
        if (data.get(position).get("traffibook").equals("0")) {
            holder.trafficBook.setText(context.getResources().getString(R.string.unorder_string));
            holder.trafficBook.setBackgroundResource(R.drawable.unbook_bg);

        } else {
            holder.trafficBook.setText(context.getResources().getString(R.string.order_string));
            holder.trafficBook.setBackgroundResource(R.drawable.booked_bg);
        }

        holder.trafficBook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // In the first-booking branch, both buttons call markFirstBook, so the warning
                // appears once; the positive button toggles the state in either direction.
                if (TravelSession.get().isFirstBook()) {
                    dialog = new BrimeliaCustomerDialog((Activity) context);
                    dialog.setMessage(context.getResources().getString(R.string.warnning_string));

                    dialog.setPositiveButton("标为已预订", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface d, int arg1) {
                            TravelSession.get().markFirstBook();

                            dialog.dismiss();
                            if (data.get(position).get("traffibook").equals("0")) {
                                data.get(position).put("traffibook", "1");
                                changeState(position, 1);
                            } else {
                                data.get(position).put("traffibook", "0");
                                changeState(position, 0);
                            }
                            notifyDataSetChanged();
                        }
                    });

                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface d, int arg1) {
                            dialog.dismiss();
                            TravelSession.get().markFirstBook();
                        }
                    });

                    dialog.show();

                } else {
                    // Booking happens at once; unbooking waits for the confirm dialog, whose
                    // positive handler sets "0", updates the session and refreshes the list again.
                    if (data.get(position).get("traffibook").equals("0")) {
                        data.get(position).put("traffibook", "1");
                        changeState(position, 1);
                    } else {
                        dialog = new BrimeliaCustomerDialog((Activity) context);
                        dialog.setMessage(context.getResources().getString(
                                R.string.is_unbook_string));

                        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface d, int arg1) {
                                data.get(position).put("traffibook", "0");
                                changeState(position, 0);
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });

                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface d, int arg1) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }
                    // Runs right after the tap; on the unbook path the data has not changed yet,
                    // so this refresh shows the old state until the dialog is confirmed.
                    notifyDataSetChanged();
                }
            }

        });
        return convertView;
    }

    /**
     * Walks every RouteTraffic across all routes in the same order BookRoute used to build the
     * rows, counting with i, and sets the stat on the entry whose count equals the position. For
     * example, with 2 traffic entries in the first route and 1 in the second, position 2 reaches
     * the second route's first entry.
     */
    private void changeState(int position, int state) {
        int i = 0;
        List<Route> route = TravelSession.get().getTravelPlan()
                .getCityRoute();
        for (Route routeItem : route) {
            List<RouteTraffic> traffic = routeItem.getTraffic();
            if (traffic.size() > 0) {
                for (RouteTraffic trafficItem : traffic) {
                    if (i == position) {
                        trafficItem.setStat(state);
                    }
                    i++;
                }
            }
        }
    }

    class ViewHolder {
        ImageView trafficImage;
        TextView trafficTv;
        TextView trafficCode;
        TextView trafficCost;
        TextView trafficDay;
        TextView trafficBook;
    }
}
