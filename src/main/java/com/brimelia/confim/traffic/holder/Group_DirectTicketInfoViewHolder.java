/*
 * Binds the header row of one ticket group on the price-check page. The constructor fixes the
 * task, adult count and other-plans listener for the holder's life. setData reads the group's
 * TickCheckQuery to show times, route, carrier and number, and a mode icon. The query's state then
 * picks one of three displays: failed with refresh or sold out, a loading spinner, or a price.
 * That price comes from the verification result for the group's segment index, multiplied by the
 * adult count.
 */
package com.brimelia.confim.traffic.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.uitls.BrimeliaTextUtils;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.verification.entity.BusVerificationInfo;
import com.brimelia.verification.entity.FlightVerificationInfo;
import com.brimelia.verification.entity.TrafficVerificationData;
import com.brimelia.verification.entity.TrafficVerificationQuery;
import com.brimelia.verification.entity.TrainVerificationInfo;

import java.util.List;

import telvalix.task.multi.ticket.TickCheckQuery;
import telvalix.task.multi.ticket.TicketCheckTask;

/**
 * 比价：交通票信息
 */
public class Group_DirectTicketInfoViewHolder{
	private ImageView iv_trafic_icon;
    private	TextView tv_trafic_confim_date;//机票行程日期
    private	TextView tv_trafic_confim_citys;//机票行程城市
	private TextView tv_hangban;
	private TextView tv_price;
	private TextView tv_total_desc;
	private ProgressBar pb_price_loading;
	private TextView tv_moneysign;
	private Button btn_replace;
	private View.OnClickListener checkOtherPlanOnClickListener;
	/**
	 * Static, so one value governs every instance; while false, the replace button stays hidden
	 * and gets no tag or listener.
	 */
	private static boolean checkOtherPlan = false;
	/**
	 * Overwritten with the source of the ticket whose price was last shown.
	 */
	private String source;
	/**
	 * Multiplier applied to every displayed price and shown in the total label.
	 */
	private int adult;
	private TicketCheckTask tickerchecktask;
	public Group_DirectTicketInfoViewHolder(View convertView,TicketCheckTask tickerchecktask,View.OnClickListener checkOtherPlanOnClickListener,int adult) {
		this.adult = adult;
		this.tickerchecktask = tickerchecktask;
		this.checkOtherPlanOnClickListener =  checkOtherPlanOnClickListener;
		iv_trafic_icon = (ImageView) convertView.findViewById(R.id.iv_trafic_icon);
		tv_trafic_confim_date = (TextView) convertView.findViewById(R.id.tv_trafic_confim_date);
		tv_trafic_confim_citys = (TextView) convertView.findViewById(R.id.tv_trafic_confim_citys);
		tv_hangban = (TextView) convertView.findViewById(R.id.tv_hangban);
		tv_price = (TextView) convertView.findViewById(R.id.tv_price);
		tv_total_desc = (TextView) convertView.findViewById(R.id.tv_total_desc);
		pb_price_loading = (ProgressBar) convertView.findViewById(R.id.pb_price_loading);
		tv_moneysign = (TextView) convertView.findViewById(R.id.tv_moneysign);
		btn_replace = (Button) convertView.findViewById(R.id.btn_replace);
	}
	
	public void setData(int groupPosition,Context context,View.OnClickListener refreshVerificationOnClickListener) {
		//设置显示机票交通信息：时间和获取数据后的中转值
		TickCheckQuery tickCheckQuery = tickerchecktask.getTickCheckQuery(groupPosition);
		// The first parameter entry supplies the times, cities, carrier and mode for the whole
		// row.
		TrafficVerificationQuery trafficVerificationQuery = tickCheckQuery.getParam().get(0);
		String code = trafficVerificationQuery.getCode();
		String corp = trafficVerificationQuery.getCorp();
		String[] from_to_citynames = trafficVerificationQuery.getFrom_to_cityname().replaceAll("\\|", "_").split("_");
		String stime = trafficVerificationQuery.getStime();
		String etime = trafficVerificationQuery.getEtime();
		// Times are expected as date_time; when either lacks an underscore, the date text keeps
		// its previous value.
		String[] stimes = stime.split("_");
		String[] etimes = etime.split("_");
		if(stimes.length>1&&etimes.length>1){
			//同一天只显示一次日期
			if(stimes[0].equals(etimes[0])){
				  tv_trafic_confim_date.setText(DateFormatUtil.formatDate("M月d日", stimes[0])+" "+stimes[1]+"-"+etimes[1]);
			}else{
				tv_trafic_confim_date.setText(
						DateFormatUtil.formatDate("M月d日", stimes[0]) +" "+stimes[1]+"-"+
						DateFormatUtil.formatDate("M月d日", etimes[0])+" "+etimes[1]);
			}
		}				
		// The tag carries the group position for any listener reading this view.
		tv_trafic_confim_citys.setTag(groupPosition);//设置ｔｅｘｔｖｉｅｗ的ｔａｇ
		//航班信息
		if(from_to_citynames.length>1){
			// Only the first and last city names are shown, so intermediate stops drop out:
			// "A|B_C" shows "A-C".
			tv_trafic_confim_citys.setText(from_to_citynames[0]+"-"+from_to_citynames[from_to_citynames.length-1]);
		}else{
			tv_trafic_confim_citys.setText("");
		}
		//拼接公司和班次号
		String join = BrimeliaTextUtils.combineStringsWithDividers(new String[]{"_"},"/", true, false, corp,code);
		tv_hangban.setText(join);		
		//设置交通type
		String mode = trafficVerificationQuery.getMode();
		// A mode other than flight, train or bus leaves the icon background unchanged.
		if("flight".equals(mode)){
			iv_trafic_icon.setBackgroundResource(R.drawable.book_route_plane);
		}else if("train".equals(mode)){
			iv_trafic_icon.setBackgroundResource(R.drawable.book_route_train);
		}else if("bus".equals(mode)){
			iv_trafic_icon.setBackgroundResource(R.drawable.book_route_bus);
		}
		//设置查看其他方案按钮
		 if(checkOtherPlan){
			btn_replace.setTag(groupPosition);
			btn_replace.setOnClickListener(checkOtherPlanOnClickListener);
		 }
		/*
		 * 按状态设置进度条，刷新
		 */
		
		if(tickCheckQuery.getState() == 2&&tickCheckQuery.getParam()!=null&&tickCheckQuery.isTicketCheckError()
				||tickCheckQuery.getState() == 0&&tickCheckQuery.getParam()!=null&&tickCheckQuery.isTicketCheckError()&&tickCheckQuery.getReplacePlans()!=null){
			//验证失败：售空时显示售空，否则显示可点击刷新
			boolean sellOut = tickCheckQuery.isSellOut();
			// Reached because && binds tighter than ||: either state 2 with params and an error,
			// or state 0 with params, an error and a non-null replace-plan list.
			if(checkOtherPlan){
				btn_replace.setVisibility(View.VISIBLE);
			}else{
				btn_replace.setVisibility(View.GONE);
			}
			tv_total_desc.setVisibility(View.GONE);
			pb_price_loading.setVisibility(View.GONE);
			tv_price.setVisibility(View.VISIBLE);
			// A failure that is not a sellout becomes a tappable refresh: smaller text, a refresh
			// icon above it, and the group position in the tag for the listener.
			if(!sellOut){
				tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
				Drawable icon_refresh = context.getResources().getDrawable(R.drawable.btn_verification_refresh_selector);
				tv_price.setCompoundDrawablesWithIntrinsicBounds(null, icon_refresh, null, null);
				tv_price.setTag(groupPosition);
				tv_price.setOnClickListener(refreshVerificationOnClickListener);
				tv_price.setText("验证失败");
			}else{
				// Sold out uses size 16 text in place of the refresh prompt.
				tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
					tv_price.setText("售空  ");
			}
			tv_moneysign.setVisibility(View.GONE);
		}else if(tickCheckQuery.getState() == 1||tickCheckQuery.getState() == 3||tickCheckQuery.getState() == 0&&tickCheckQuery.getParam()!=null&&tickCheckQuery.isTicketCheckError()&&tickCheckQuery.getReplacePlans()==null){
			//查询中
			btn_replace.setVisibility(View.GONE);
			// Reached for state 1 or 3, or state 0 with params and an error but no replace plans;
			// the refresh icon and listener are removed so a reused row cannot trigger a refresh
			// while loading.
			pb_price_loading.setVisibility(View.VISIBLE);
			tv_price.setVisibility(View.GONE);
			tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			tv_price.setOnClickListener(null);
			tv_total_desc.setVisibility(View.GONE);
			tv_moneysign.setVisibility(View.GONE);
		}else {
			//显示价格
			tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			// Any other state shows the price; the refresh icon and listener are cleared first,
			// since the row may have been bound in the failed state before.
			tv_price.setOnClickListener(null);
			if(checkOtherPlan){
				btn_replace.setVisibility(View.VISIBLE);
			}else{
				btn_replace.setVisibility(View.GONE);
			}
			tv_moneysign.setVisibility(View.VISIBLE);
			pb_price_loading.setVisibility(View.GONE);
			tv_price.setVisibility(View.VISIBLE);
			// Text size is 18 here, against 13 for refresh and 16 for sold out.
			tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			tv_total_desc.setText(adult+"人 含税总价");
			// The result list is cast unchecked; its elements are read as TrafficVerificationData.
			List<TrafficVerificationData> trafficVerificationDatas = (List) tickCheckQuery.getResult();
			 if(trafficVerificationDatas != null){
				 //填充价格：按交通类型取对应的票
					 TrafficVerificationData trafficVerificationData = trafficVerificationDatas.get(tickerchecktask.getIndex(groupPosition)[1]);
					  // The entry comes from element 1 of the group's index pair; the entry's own
					  // index then picks the ticket in the list matching the query's mode.
					  if(trafficVerificationData != null){
						      int index = trafficVerificationData.getIndex();
						      //设置交通mode
						  		if(!TextUtils.isEmpty(mode)&&"flight".equals(mode)){
						  			//设置机票：
						  			List<FlightVerificationInfo> flightverificationinfolist = trafficVerificationData.getFlightverificationinfolist();
						  			// The total label is made visible only when a ticket is found;
						  			// if the result list is null, the price text is not touched.
						  			if(flightverificationinfolist.get(index) != null){
						  				tv_total_desc.setVisibility(View.VISIBLE);
						  				int price = flightverificationinfolist.get(index).getPrice();
						  				source = flightverificationinfolist.get(index).getSource();
						  				// The shown total is adults times the per-person price: 2
						  				// × 680 gives 1360.
						  				tv_price.setText(String.valueOf(adult*price));
						  			}
						  		}else if(!TextUtils.isEmpty(mode)&&"train".equals(mode)){
						  			//设置火车：
						  			List<TrainVerificationInfo> trainverificationinfolist = trafficVerificationData.getTrainverificationinfolist();
						  			if(trainverificationinfolist.get(index) != null){
						  				tv_total_desc.setVisibility(View.VISIBLE);
						  				int price = trainverificationinfolist.get(index).getPrice();
						  				source = trainverificationinfolist.get(index).getSource();
						  				tv_price.setText(String.valueOf(adult*price));
						  			}
						  		}else if(!TextUtils.isEmpty(mode)&&"bus".equals(mode)){
						  			//设置巴士：
						  			List<BusVerificationInfo> busverificationlist = trafficVerificationData.getBusverificationlist();
						  			if(busverificationlist.get(index) != null){
						  				tv_total_desc.setVisibility(View.VISIBLE);
						  				int price = busverificationlist.get(index).getPrice();
						  				source = busverificationlist.get(index).getSource();
						  				tv_price.setText(String.valueOf(adult*price));
						  			}
						  		}
					  }
			 }
		}
	}

}
