/*
 * Fills a list with two kinds of rows: first one row per trip leg of the selected ticket, then one
 * row per ticket source showing a cabin, a price and a source icon. Leg rows read packed strings
 * from the list entry at mindex, split them by "|" and "_", and pick pieces by row position.
 * Source rows map each remaining position back to a list entry and mark the one at mindex as
 * chosen. Every entry is cast to the flight or train info class named by traffictype, and scratch
 * fields are refilled on each getView call, so they only reflect the last row drawn.
 */
package com.brimelia.confim.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.confim.util.ImageloadDisplayUtil;
import com.brimelia.uitls.TimeUtils;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.verification.entity.FlightVerificationInfo;
import com.brimelia.verification.entity.TrainVerificationInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrafficSourceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list whose elements getView casts to FlightVerificationInfo or TrainVerificationInfo
     * according to traffictype, so every element must be of the one class that traffictype names.
     */
    private List verificationinfolist;//机票或是火车票信息列表


    private int selectedSource = 0;        //选择的第几张票
    /**
     * Only its size is read here, to count leg rows; it is expected to hold two entries per leg, a
     * departure and an arrival.
     */
    private List<String> liststoptime;//发车到站时间信息
    /**
     * Compared against "flight" and "train" in getView; the match picks the entry class, the
     * icons, the cabin text and whether a remaining-ticket count can show.
     */
    private String traffictype;        //火车或是机票
    private String cabin_cn;        //仓位
    /**
     * This field and the ones down to price are scratch values, overwritten from the current entry
     * on each getView call and not kept per row.
     */
    private String dept_ccode;
    private String dest_ccode;
    private String stopcity;
    private String stopname;        //出发到站名称
    private String stoptime;
    private String stopid;
    private String train_no;
    private String trafficinfo;
    private String dur_sub;
    private int price;
    /**
     * Index into verificationinfolist of the chosen source; leg rows read all their data from this
     * entry, and the source row with the same index shows the selected marker.
     */
    private int mindex;

    /**
     * ListView needs view types in the range 0 to getViewTypeCount() - 1, so these two ids, 0 and
     * 1, match the count of 2 returned below.
     */
    final int TYPE1 = 0;
    final int TYPE3 = 1;

    public TrafficSourceAdapter(Context context, List verificationinfolist,
                                List<String> liststoptime, String traffictype, int mindex) {
        this.context = context;
        this.verificationinfolist = verificationinfolist;
        this.liststoptime = liststoptime;
        this.traffictype = traffictype;
        this.mindex = mindex;
    }

    /**
     * Only stores the index; rows already on screen keep the old selection until the list is
     * redrawn, for example after notifyDataSetChanged.
     */
    public void setMindex(int mindex) {
        this.mindex = mindex;
    }

    public String getTraffictype() {
        return traffictype;
    }

    public List getVerificationinfolist() {
        return verificationinfolist;
    }


    @Override
    public int getCount() {
        // Leg rows come first, then one row per entry; for example 4 stop times and 3 entries give
        // 2 + 3 = 5 rows. A null list gives 0, but a non-null list needs liststoptime to be
        // non-null too, since its size is read.
        return verificationinfolist == null ? 0 : verificationinfolist.size() + getSelectedSourceTranCount();
    }


    /**
     * Integer division rounds down, so an odd size such as 5 still counts 2 legs.
     */
    public int getSelectedSourceTranCount() {

        //每段行程对应出发和到达两条时间
        return liststoptime.size() / 2;

    }

    @Override
    public int getItemViewType(int position) {
        // With 2 legs, positions 0 and 1 are leg rows and position 2 onward are source rows.
        return position < getSelectedSourceTranCount() ? TYPE1 : TYPE3;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // A leg row returns the selected entry at mindex. A source row subtracts the leg count,
        // so it is the same entry the source row itself draws from index.
        return position < getSelectedSourceTranCount() ? verificationinfolist.get(mindex) : verificationinfolist.get(position - getSelectedSourceTranCount());
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts whenever rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder1 viewHolder1 = null;
        ViewHolder3 viewHolder3 = null;
        // The type is decided before inflating so that the holder stored as the tag always matches
        // the layout it was built from.
        int type = getItemViewType(position);

        // A new view is inflated and its children looked up once, then the holder is kept as the
        // tag for later reuse.
        if (convertView == null) {
            switch (type) {
                case TYPE1:
                    convertView = View.inflate(context, R.layout.item_confim_trafficinfo, null);
                    viewHolder1 = new ViewHolder1();
                    viewHolder1.ll_traffic_transit_layout = (LinearLayout) convertView.findViewById(R.id.ll_traffic_transit_layout); //机票中转信息布局
                    viewHolder1.tv_traffic_transit_place = (TextView) convertView.findViewById(R.id.tv_traffic_transit_place); //机票中转城市
                    viewHolder1.tv_traffic_transit_during = (TextView) convertView.findViewById(R.id.tv_traffic_transit_during);//中转时间
                    viewHolder1.tv_start_place = (TextView) convertView.findViewById(R.id.tv_start_place);           //出发地点缩写
                    viewHolder1.tv_end_place = (TextView) convertView.findViewById(R.id.tv_end_place);               //结束地点缩写
                    viewHolder1.tv_start_place_name = (TextView) convertView.findViewById(R.id.tv_start_place_name); //出发地点全名
                    viewHolder1.tv_end_place_name = (TextView) convertView.findViewById(R.id.tv_end_place_name);     //结束地点全名
                    viewHolder1.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);             //出发时间
                    viewHolder1.tv_traffic_startdate = (TextView) convertView.findViewById(R.id.tv_traffic_startdate);//出发日期
                    viewHolder1.tv_traffic_enddate = (TextView) convertView.findViewById(R.id.tv_traffic_enddate);            //结束日期
                    viewHolder1.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);                  //结束时间
                    viewHolder1.tv_traffic_com = (TextView) convertView.findViewById(R.id.tv_traffic_com);            //车次或航班号
                    viewHolder1.tv_traffic_type = (TextView) convertView.findViewById(R.id.tv_traffic_type);          //舱位
                    viewHolder1.traffic_icon = (ImageView) convertView.findViewById(R.id.traffic_icon);//显示图像
                    viewHolder1.traffic_bg_icon = (ImageView) convertView.findViewById(R.id.traffic_bg_icon);//显示图像背景
                    convertView.setTag(viewHolder1);
                    break;
                case TYPE3:
                    convertView = View.inflate(context, R.layout.item_trafficsource, null);
                    viewHolder3 = new ViewHolder3();
                    viewHolder3.rl_trafficsource = (RelativeLayout) convertView.findViewById(R.id.rl_trafficsource);
                    viewHolder3.iv_srouce = (ImageView) convertView.findViewById(R.id.iv_srouce);
                    viewHolder3.iv_clause = (ImageView) convertView.findViewById(R.id.iv_clause);
                    viewHolder3.tv_cangwei = (TextView) convertView.findViewById(R.id.tv_cangwei);
                    viewHolder3.tv_source_price = (TextView) convertView.findViewById(R.id.tv_source_price);
                    viewHolder3.tv_remaining_votes = (TextView) convertView.findViewById(R.id.tv_remaining_votes);
                    viewHolder3.tv_selected = (TextView) convertView.findViewById(R.id.tv_selected);
                    viewHolder3.tv_sign = (TextView) convertView.findViewById(R.id.tv_sign);
                    viewHolder3.view = convertView.findViewById(R.id.view);
                    convertView.setTag(viewHolder3);
                    break;
            }

        } else {
            // ListView recycles views per view type, so the tag on a recycled view is the holder
            // class for this type and the cast matches.
            switch (type) {
                case TYPE1:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE3:
                    viewHolder3 = (ViewHolder3) convertView.getTag();
                    break;
            }

        }
        // Stays empty for a leg row; a source row fills it from the entry to build the icon URL.
        String showSource = "";
        switch (type) {
            case TYPE1:
                // The first leg has no transfer before it, so the transfer block is hidden only
                // there and shown on every later leg.
                if (position == 0) {
                    viewHolder1.ll_traffic_transit_layout.setVisibility(View.GONE);
                } else {
                    viewHolder1.ll_traffic_transit_layout.setVisibility(View.VISIBLE);
                }

                switch (traffictype) {
                    case "flight":
                        // Leg data is read from the selected entry at mindex. The fields shared
                        // by all legs are packed strings split by position below.
                        FlightVerificationInfo flightVerificationInfo = (FlightVerificationInfo) verificationinfolist.get(mindex);

                        dept_ccode = flightVerificationInfo.getDept_ccode();
                        dest_ccode = flightVerificationInfo.getDest_ccode();
                        stopcity = flightVerificationInfo.getStopcity();
                        stoptime = flightVerificationInfo.getStoptime();
                        stopid = flightVerificationInfo.getStopid();
                        train_no = flightVerificationInfo.getFlight_no();
                        cabin_cn = flightVerificationInfo.getCabin_cn();
                        stopname = flightVerificationInfo.getStopname();
                        String size = flightVerificationInfo.getSize();
                        dur_sub = flightVerificationInfo.getDur_sub();
                        // Flight size and cabin are packed with "_" separators, one piece per leg;
                        // for example a cabin string "Y_C" gives "C" on row 1, shown as cabin "|"
                        // size.
                        String flightsize = size.split("_")[position];
                        String cabincn = cabin_cn.split("_")[position];
                        trafficinfo = cabincn + "|" + flightsize;
                        viewHolder1.traffic_icon.setImageResource(R.drawable.traffic_detail_plane_icon);
                        viewHolder1.traffic_bg_icon.setImageResource(R.drawable.plane_watermark_icon);
                        break;
                    case "train":
                        TrainVerificationInfo trainVerificationInfo = (TrainVerificationInfo) verificationinfolist.get(mindex);
                        dept_ccode = trainVerificationInfo.getDept_ccode();
                        dest_ccode = trainVerificationInfo.getDest_ccode();
                        stopcity = trainVerificationInfo.getStopcity();
                        stoptime = trainVerificationInfo.getStoptime();
                        stopid = trainVerificationInfo.getStopid();
                        train_no = trainVerificationInfo.getTrain_no();
                        cabin_cn = trainVerificationInfo.getCabin_cn();
                        stopname = trainVerificationInfo.getStopname();
                        dur_sub = trainVerificationInfo.getDur_sub();
                        // For trains the whole cabin string is shown on every leg without
                        // splitting it.
                        trafficinfo = cabin_cn;
                        viewHolder1.traffic_icon.setImageResource(R.drawable.traffic_detail_train_icon);
                        viewHolder1.traffic_bg_icon.setImageResource(R.drawable.train_watermark_icon);
                        break;
                }

                // Stop ids and, below, stop names and stop times hold two pieces per leg, start at
                // 2p and end at 2p+1, so row 1 uses pieces 2 and 3.
                String[] stopids = stopid.split("\\|");//出发到站id
                // Unlike the ids, stop cities are read at the row position itself, which for row p
                // > 0 gives the transfer city shown above that leg.
                String[] stopcitys = stopcity.split("\\|");//出发到站城市
                String startcityid = stopids[position * 2];
                String stopcityid = stopids[position * 2 + 1];
                viewHolder1.tv_start_place.setText(startcityid);
                viewHolder1.tv_end_place.setText(stopcityid);
                // Train or flight numbers hold one "_" piece per leg, picked by row position.
                String trainno = train_no.split("_")[position];
                viewHolder1.tv_traffic_com.setText(trainno);
                String[] dur_subs = dur_sub.split("_");

                if (position != 0) {

                    //中转信息
                    int dursub = Integer.valueOf(dur_subs[position * 2 - 1]) / 60;
                    String hh = TimeUtils.getNumberFormat_XX(dursub / 60);
                    String mm = TimeUtils.getNumberFormat_XX(dursub % 60);
                    viewHolder1.tv_traffic_transit_during.setText(hh + "h" + mm + "min");
                    viewHolder1.tv_traffic_transit_place.setText(stopcitys[position]);
                }

                viewHolder1.tv_traffic_type.setText(trafficinfo);

                String[] stopnames = stopname.split("\\|");
                String startname = stopnames[position * 2];
                String sname = stopnames[position * 2 + 1];

                viewHolder1.tv_start_place_name.setText(startname);
                viewHolder1.tv_end_place_name.setText(sname);

                // Each time piece is a yyyyMMdd date and a clock part joined by "_"; the clock
                // part is shown as is while the date is reformatted and given a weekday.
                String[] stoptimes = stoptime.split("\\|");
                String starttime = stoptimes[position * 2];
                String[] starttimes = starttime.split("_");
                String startdate = starttimes[0];
                String starthour = starttimes[1];
                String endtime = stoptimes[position * 2 + 1];
                String[] endtimes = endtime.split("_");
                String enddate = endtimes[0];
                String endhour = endtimes[1];

                viewHolder1.tv_start_time.setText(starthour);
                viewHolder1.tv_end_time.setText(endhour);
                // Both formats are built on each call; the source pattern must match the date
                // pieces or parsing fails below.
                SimpleDateFormat formartsource = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat formartto = new SimpleDateFormat("MM月dd号");
                String formatstartdate = DateFormatUtil.getMouthDate(startdate, formartsource, formartto);
                String formatenddate = DateFormatUtil.getMouthDate(enddate, formartsource, formartto);
                // The weekday needs a parsed Date; on a ParseException a toast is shown and both
                // date fields keep whatever text they had, which on a recycled view is the earlier
                // row's text.
                try {

                    Date startdateforweek = formartsource.parse(startdate);
                    Date enddateforweek = formartsource.parse(enddate);
                    String startweek = DateFormatUtil.getWeek(startdateforweek);
                    String endweek = DateFormatUtil.getWeek(enddateforweek);
                    viewHolder1.tv_traffic_startdate.setText(formatstartdate + "  " + startweek);
                    viewHolder1.tv_traffic_enddate.setText(formatenddate + "   " + endweek);
                } catch (ParseException e) {
                    UserApplication.getInstance().showToast(context, "日期解析错误");
                }

                break;
            case TYPE3:
                // Same mapping as getItem: with 2 legs, position 2 reads entry 0, position 3 reads
                // entry 1.
                int index = position - (liststoptime.size() / 2);
                switch (traffictype) {
                    case "flight":
                        FlightVerificationInfo flightVerificationInfo = (FlightVerificationInfo) verificationinfolist.get(index);
                        cabin_cn = flightVerificationInfo.getCabin_cn();
                        price = flightVerificationInfo.getPrice();
                        int restTicket = flightVerificationInfo.getRestTicket();
                        showSource = flightVerificationInfo.getShowSource();
                        viewHolder3.tv_sign.setVisibility(View.VISIBLE);
                        viewHolder3.tv_remaining_votes.setVisibility(View.VISIBLE);
                        // Only counts from 1 to 9 are shown; 0, negative or 10 and above hide both
                        // the count and the sign.
                        if (restTicket > 0 && restTicket < 10) {
                            viewHolder3.tv_remaining_votes.setText("剩余" + restTicket + "张");
                        } else {
                            viewHolder3.tv_remaining_votes.setVisibility(View.GONE);
                            viewHolder3.tv_sign.setVisibility(View.GONE);
                        }
                        break;
                    case "train":
                        TrainVerificationInfo trainVerificationInfo = (TrainVerificationInfo) verificationinfolist.get(index);
                        cabin_cn = trainVerificationInfo.getCabin_cn();
                        price = trainVerificationInfo.getPrice();
                        showSource = trainVerificationInfo.getShowSource();
                        // Train rows never show a remaining-ticket count or its sign.
                        viewHolder3.tv_sign.setVisibility(View.GONE);
                        viewHolder3.tv_remaining_votes.setVisibility(View.GONE);
                        break;
                }
                // Marks the source whose entry also drives the leg rows above; every other source
                // row hides the marker.
                if (mindex == index) {
                    viewHolder3.tv_selected.setVisibility(View.VISIBLE);
                } else {
                    viewHolder3.tv_selected.setVisibility(View.GONE);
                }
                // Only the last row in the whole list turns this view visible.
                if (position == getCount() - 1) {
                    viewHolder3.view.setVisibility(View.VISIBLE);
                }
                viewHolder3.tv_cangwei.setText(cabin_cn);
                // The price is an integer shown after a "¥" sign with no further formatting.
                viewHolder3.tv_source_price.setText("¥" + String.valueOf(price));
                // The source icon URL is built from showSource and loaded into the icon view.
                ImageloadDisplayUtil.DisplayImage(viewHolder3.iv_srouce,
                        ImageloadDisplayUtil.getImageloadURL(showSource));
                break;
        }
        return convertView;
    }

    /**
     * Holds the leg row views found once per inflated view, so recycled rows skip the lookups.
     */
    private static class ViewHolder1 {
        LinearLayout ll_traffic_transit_layout;//中转信息布局
        TextView tv_traffic_type;//仓位
        TextView tv_traffic_transit_during;//中转时间
        TextView tv_traffic_transit_place;//中转地点
        TextView tv_end_place;
        TextView tv_start_place;
        TextView tv_start_place_name;//交通开始名称
        TextView tv_end_place_name;//交通结束名称
        TextView tv_start_time;//交通开始时间
        TextView tv_traffic_startdate;//开始日期
        TextView tv_traffic_enddate;//结束日期
        TextView tv_end_time;//交通结束时间
        TextView tv_traffic_com;//车次或航班号
        ImageView traffic_icon;//图标
        ImageView traffic_bg_icon;//图标背景
    }


    /**
     * Holds the source row views found once per inflated view; getView sets cabin, price, icon,
     * remaining count, sign, selected marker and the bottom view through it.
     */
    private static class ViewHolder3 {
        RelativeLayout rl_trafficsource;
        ImageView iv_clause;//条款
        ImageView iv_srouce;//票源图标
        TextView tv_cangwei;//仓位
        TextView tv_source_price;//钱数
        TextView tv_selected;//是否选中
        TextView tv_remaining_votes;//剩余机票数
        TextView tv_sign;//标志
        View view;
    }


}
