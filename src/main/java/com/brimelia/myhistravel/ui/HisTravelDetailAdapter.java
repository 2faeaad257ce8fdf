/*
 * Binds trip-detail rows to one shared row layout. getView inflates that layout once per recycled
 * view and caches a Holder in the view's tag. Holder.setData resets the row, then picks a branch
 * by the item's runtime class, and each branch shows one mix of the map, main, traffic, transfer
 * and empty sections. Clicks are handled inside the row: two static listeners read a MapRoute list
 * from the clicked view's tag and open MapDetailsActivity. HisTravelView items of four type codes
 * open a hotel, view, restaurant or shopping detail screen through the static context.
 */
package com.brimelia.myhistravel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.SimpleListAdapter;
import com.brimelia.incity.entity.InfoDetailQuery;
import com.brimelia.incity.ui.RestaurantDetailActivity;
import com.brimelia.incity.ui.ShoppingDetailActivity;
import com.brimelia.incity.ui.ViewDetailActivity;
import com.brimelia.map.MapDetailsActivity;
import com.brimelia.map.MapRoute;
import com.brimelia.myhistravel.entry.HisTravelCityInTraffic;
import com.brimelia.myhistravel.entry.HisTravelCityTraffic;
import com.brimelia.myhistravel.entry.HisTravelCitysMap;
import com.brimelia.myhistravel.entry.HisTravelDay;
import com.brimelia.myhistravel.entry.HisTravelFree;
import com.brimelia.myhistravel.entry.HisTravelItem;
import com.brimelia.myhistravel.entry.HisTravelNullItem;
import com.brimelia.myhistravel.entry.HisTravelTransefer;
import com.brimelia.myhistravel.entry.HisTravelView;
import com.brimelia.route.hotel.entity.HotelDetailQuery;
import com.brimelia.route.hotel.ui.HotelDetailActivity;
import com.brimelia.travel.TravelSession;
import com.telneza.webmap.GoogleWebMap;

import java.util.List;

import testmioji.DebugLog;

public class HisTravelDetailAdapter extends SimpleListAdapter<HisTravelItem> {

    /**
     * Returning false for every position means the list never treats a row as a clickable item;
     * the click handlers live on child views set up in Holder.
     */
    @Override
    public boolean isEnabled(int i) {
        return false;
    }

    View mapView;
    /**
     * Static so the static Holder's click handlers can start activities with it; all adapter
     * instances share it, and each constructor call replaces it.
     */
    static Context context;

    public HisTravelDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Every item kind uses the same layout and only section visibility differs, so a recycled view
     * of any item can be rebound through the Holder kept in its tag.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = View.inflate(getContext(), R.layout.item_his_detail_city_traffic, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final HisTravelItem item = getItem(i);
        holder.setData(item);
        return view;
    }

    /**
     * Caches the row's child views by section (main line, traffic detail, transfer note, empty
     * placeholder and city map); setData toggles these sections for each item.
     */
    private static class Holder {
        private View mainView;
        private TextView mainIcon;
        private TextView mainT;
        private TextView mainTopT;
        private TextView mainBottomT;
        private View mapIcon;
        private LinearLayout itemToDetail;

        private View trafficView;
        private ImageView trafficIcon;
        private ImageView trafficCity2CityIcon;
        private TextView trafficCityFrom;
        private TextView trafficCityTo;
        private TextView trafficDateFrom;
        private TextView trafficDateTo;
        private TextView trafficCo;

        private View transferView;
        private TextView transferInfo;
        private View emptyView;

        private View mapView;
        private GoogleWebMap googleWebMap;
        private View googleMapClickView;
        private TextView travelTitle;
        private TextView travelCityDes;

        public Holder(View view) {
            mainView = view.findViewById(R.id.item_his_detail_mainll);
            mainIcon = (TextView) view.findViewById(R.id.item_main_icon);
            mainT = (TextView) view.findViewById(R.id.his_detail_main);
            mainTopT = (TextView) view.findViewById(R.id.his_detail_main_top);
            mainBottomT = (TextView) view.findViewById(R.id.his_detail_main_bottom);
            mapIcon = view.findViewById(R.id.his_icon_map);
            itemToDetail = (LinearLayout) view.findViewById(R.id.item_to_detail);


            trafficView = view.findViewById(R.id.item_his_traffic_subll);
            trafficIcon = (ImageView) view.findViewById(R.id.item_traffic_icon);
            trafficCity2CityIcon = (ImageView) view.findViewById(R.id.his_detail_traffictype);
            trafficCityFrom = (TextView) view.findViewById(R.id.his_detail_c_from);
            trafficCityTo = (TextView) view.findViewById(R.id.his_detail_c_t);
            trafficDateFrom = (TextView) view.findViewById(R.id.his_detail_date_from);
            trafficDateTo = (TextView) view.findViewById(R.id.his_detail_date_to);
            trafficCo = (TextView) view.findViewById(R.id.his_detail_traffic_co);

            transferView = view.findViewById(R.id.his_detail_traffic_transferinfoll);
            transferInfo = (TextView) view.findViewById(R.id.his_detail_traffic_transferinfo);

            emptyView = view.findViewById(R.id.item_his_detail_null);
            mapView = view.findViewById(R.id.item_his_detail_mapll);
            googleWebMap = (GoogleWebMap) view.findViewById(R.id.googleMap);
            googleMapClickView = view.findViewById(R.id.googleClickView);
            // Attached once here; the map branch of setData attaches the same listener again after
            // it puts the routes in the tag.
            googleMapClickView.setOnClickListener(vMapClicked);
            travelTitle = (TextView) view.findViewById(R.id.his_detail_map_name);
            travelCityDes = (TextView) view.findViewById(R.id.his_detail_map_subname);
        }

        /**
         * Runs on every bind, including recycled rows, so state left by the previous item is
         * undone first. After that, the first matching instanceof branch sets all five section
         * visibilities itself. An item that matches no branch keeps whatever visibilities the
         * recycled row already had.
         */
        private void setData(final HisTravelItem item) {

//          初始化界面
            mainIcon.setText("");
            // Cleared because only some branches set these; a HisTravelDay row, for example, sets
            // no top or bottom text.
            mainBottomT.setText("");
            mainTopT.setText("");
            // Only the HisTravelDay branch shows the map icon again, and only HisTravelView types
            // 2, 4, 8 and 256 attach a new detail click listener.
            mapIcon.setVisibility(View.GONE);
            itemToDetail.setOnClickListener(null);


            // Map row: hides every other section and draws the item's routes on the embedded
            // GoogleWebMap, passing the string "city_dot" as the second argument.
            if (item instanceof HisTravelCitysMap) {
                mapView.setVisibility(View.VISIBLE);
                mainView.setVisibility(View.GONE);
                trafficView.setVisibility(View.GONE);
                transferView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                //加载地图
                googleWebMap.setRoute(((HisTravelCitysMap) item).getMapRoutes(), "city_dot");
                // The routes go into the click view's tag because vMapClicked is one shared static
                // listener that reads its data from the view that was clicked.
                googleMapClickView.setTag(((HisTravelCitysMap) item).getMapRoutes());
                googleMapClickView.setOnClickListener(vMapClicked);
                travelTitle.setText(((HisTravelCitysMap) item).getTitle());
                travelCityDes.setText(((HisTravelCitysMap) item).getCityDes());
            } else if (item instanceof HisTravelDay) {
                mapView.setVisibility(View.GONE);
                mainView.setVisibility(View.VISIBLE);
                trafficView.setVisibility(View.GONE);
                transferView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mainIcon.setBackgroundResource(R.drawable.icon_his_daycount_bg);
                mainIcon.setText("D" + ((HisTravelDay) item).getIdx());
                mainT.setText(((HisTravelDay) item).getTitleDes());
                // vDayMapClicke reads this list back from the tag, so the tag must hold a List of
                // MapRoute.
                mapIcon.setTag(((HisTravelDay) item).getRoutes());
                mapIcon.setOnClickListener(vDayMapClicke);
                mapIcon.setVisibility(View.VISIBLE);
            } else if (item instanceof HisTravelCityTraffic) {
                mapView.setVisibility(View.GONE);
                mainView.setVisibility(View.VISIBLE);
                trafficView.setVisibility(View.VISIBLE);
                transferView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                HisTravelCityTraffic traffic = (HisTravelCityTraffic) item;
                mainIcon.setBackgroundResource(traffic.getIconRes());
                //主显示
                mainT.setText(traffic.getFromCity());
                // Each bound value is also written to DebugLog.
                DebugLog.e(traffic.getFromCity());
                mainTopT.setText(traffic.getDateDes());
                DebugLog.e(traffic.getDateDes());
                mainBottomT.setText(traffic.getT_c_dur());
                DebugLog.e(traffic.getT_c_dur());
                //显示详细
                trafficCityFrom.setText(traffic.getFromDes());
                trafficCityTo.setText(traffic.getToDes());
                trafficDateFrom.setText(traffic.getSimpleDateFrom());
                trafficDateTo.setText(traffic.getSimpleDateTo());
                trafficCity2CityIcon.setTag(traffic.city2cityIconRes());
                trafficCo.setText(traffic.getComDes());

                //中转显示
                if (!TextUtils.isEmpty(traffic.getT_c_trans_dur())) {
                    transferView.setVisibility(View.VISIBLE);
                    transferInfo.setText("" + traffic.getT_c_trans_dur());
                    //显示 时间
                    DebugLog.e("" + traffic.getT_c_trans_dur());
                }

            } else if (item instanceof HisTravelCityInTraffic) {
                mapView.setVisibility(View.GONE);
                mainView.setVisibility(View.GONE);
                trafficView.setVisibility(View.GONE);
                transferView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                HisTravelCityInTraffic inTraffic = (HisTravelCityInTraffic) item;
                transferInfo.setText(inTraffic.getT_v_show());
                DebugLog.e(inTraffic.getT_v_show());
            } else if (item instanceof HisTravelTransefer) {
                mapView.setVisibility(View.GONE);
                mainView.setVisibility(View.GONE);
                trafficView.setVisibility(View.GONE);
                transferView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                HisTravelTransefer transefer = (HisTravelTransefer) item;
                transferInfo.setText(transefer.getT_t_show());
                DebugLog.e(transefer.getT_t_show());
            } else if (item instanceof HisTravelView) {
                mapView.setVisibility(View.GONE);
                mainView.setVisibility(View.VISIBLE);
                trafficView.setVisibility(View.GONE);
                transferView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);

                mainT.setText(((HisTravelView) item).getV_name());
                mainBottomT.setText(((HisTravelView) item).getCostTimeDes());
                mainTopT.setText(((HisTravelView) item).getV_showtime());
                mainIcon.setBackgroundResource(((HisTravelView) item).getIconResId());
//                begin跳转
                int type = ((HisTravelView) item).getV_type();
                // 景点(2)、酒店(4)、餐厅(8)、购物(256)可跳转详情
                if (type == 2 || type == 4 || type == 8 || type == 256) {
                    itemToDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked at click time; with a null id the tap does nothing.
                            if (((HisTravelView) item).getV_id() != null) {
                                Intent intent = null;
                                if (((HisTravelView) item).getV_type() == 4) {//酒店
                                    HotelDetailQuery hotelDetailQuery = new HotelDetailQuery();
                                    hotelDetailQuery.setHid(((HisTravelView) item).getV_id());
                                    // getV_date must contain a "-": the text before the first one
                                    // becomes check-in and the next part becomes check-out, so
                                    // "A-B" gives A and B. Any further parts are ignored, and with
                                    // no "-" the [1] index throws ArrayIndexOutOfBoundsException.
                                    hotelDetailQuery.setCheckin(((HisTravelView) item).getV_date().split("-")[0]);
                                    hotelDetailQuery.setCheckout(((HisTravelView) item).getV_date().split("-")[1]);
                                    // The adult count comes from the current TravelSession plan,
                                    // not from the item.
                                    hotelDetailQuery.setAdult(TravelSession.get().getPlan().getAdult());
                                    intent = new Intent();
                                    // Uses the static adapter context, so the screen starts from
                                    // whichever context the most recently built adapter received.
                                    intent.setClass(context,
                                            HotelDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("hotelDetailQuery",
                                            hotelDetailQuery);
                                    // The "viewdetail" extra of 1 is sent only on the hotel path.
                                    intent.putExtra("viewdetail", 1);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else if (((HisTravelView) item).getV_type() == 2 || ((HisTravelView) item).getV_type() == 8 || ((HisTravelView) item).getV_type() == 256) {
                                    InfoDetailQuery infoDetailQuery = new InfoDetailQuery();
                                    infoDetailQuery.setId(((HisTravelView) item).getV_id());
                                    infoDetailQuery.setDate(((HisTravelView) item).getV_date());
                                    infoDetailQuery.setCheckInfo(true);
                                    intent = new Intent();
                                    if (((HisTravelView) item).getV_type() == 2) {
                                        intent.setClass(context,
                                                ViewDetailActivity.class);
                                    } else if (((HisTravelView) item).getV_type() == 8) {
                                        intent.setClass(context,
                                                RestaurantDetailActivity.class);
                                    } else if (((HisTravelView) item).getV_type() == 256) {
                                        intent.setClass(context,
                                                ShoppingDetailActivity.class);
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("info_detail_query",
                                            infoDetailQuery);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
                }
            } else if (item instanceof HisTravelFree) {
                mapView.setVisibility(View.GONE);
                mainView.setVisibility(View.GONE);
                trafficView.setVisibility(View.GONE);
                transferView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                transferInfo.setText(((HisTravelFree) item).getF_show());
            } else if (item instanceof HisTravelNullItem) {
                mapView.setVisibility(View.GONE);
                mainView.setVisibility(View.GONE);
                trafficView.setVisibility(View.GONE);
                transferView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shared by all rows; it takes the routes from the tag that setData put on the clicked view
     * and passes 3 to MapDetailsActivity.start, where the day-map listener passes 4.
     */
    private static View.OnClickListener vMapClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<MapRoute> list = (List<MapRoute>) v.getTag();
            MapDetailsActivity.start(v.getContext(), list, 3);
        }
    };

    /**
     * Opens the routes of a single day, which the HisTravelDay branch stored in the map icon's
     * tag.
     */
    private static View.OnClickListener vDayMapClicke = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<MapRoute> list = (List<MapRoute>) v.getTag();
            MapDetailsActivity.start(v.getContext(), list, 4);
        }
    };

}
