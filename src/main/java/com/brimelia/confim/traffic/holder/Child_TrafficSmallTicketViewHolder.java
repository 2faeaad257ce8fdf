/*
 * Binds one segment of a multi-segment ticket in a group. It reads the segment query from the
 * TicketCheckTask and shows its ordinal, mode label, date range and first-to-last city. Once the
 * query has finished, it also shows the price from the verification data times the adult count.
 * Price, date and city are each cleared or left as they were when their inputs are missing.
 */
package com.brimelia.confim.traffic.holder;

import android.view.View;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.verification.entity.BusVerificationInfo;
import com.brimelia.verification.entity.FlightVerificationInfo;
import com.brimelia.verification.entity.TrafficVerificationData;
import com.brimelia.verification.entity.TrafficVerificationQuery;
import com.brimelia.verification.entity.TrainVerificationInfo;

import java.util.List;

import telvalix.task.multi.ticket.TicketCheckTask;

/**
 * 比价页面：交通子票信息
 */
public class Child_TrafficSmallTicketViewHolder {
	/**
	 * Numerals zero to nine, indexed by the segment number, so that number must lie between 0 and
	 * 9.
	 */
	private static final String[] character = {"零","一","二","三","四","五","六","七","八","九"};
    private	TextView tv_trafic_confim_date;//机票行程日期
    private	TextView tv_trafic_confim_citys;//机票行程城市
	private TextView tv_price;//机票价格
	private TextView tv_total_desc;//总价描述：用户数量和含税总价
	private	TextView tv_traffic_count_desc;//子票段数
	private TextView tv_traffic_type_desc;//交通类型
    /**
     * These hold the most recently bound ticket of each type; each call overwrites only the one
     * matching the data's type.
     */
    private FlightVerificationInfo flightVerificationInfo;
    private TrainVerificationInfo trainVerificationInfo;
    private BusVerificationInfo busVerificationInfo;
	public Child_TrafficSmallTicketViewHolder(View convertView) {
		tv_trafic_confim_date = (TextView) convertView.findViewById(R.id.tv_trafic_confim_date);
		tv_trafic_confim_citys = (TextView) convertView.findViewById(R.id.tv_trafic_confim_citys);
		tv_price = (TextView) convertView.findViewById(R.id.tv_price);
		tv_total_desc = (TextView) convertView.findViewById(R.id.tv_total_desc);
		tv_traffic_count_desc = (TextView) convertView.findViewById(R.id.tv_traffic_count_desc);
		tv_traffic_type_desc = (TextView) convertView.findViewById(R.id.tv_traffic_type_desc);
	}
	
	/**
	 * 
	 * @param adult 成人
	 */
	public  void setData(int groupPosition, TicketCheckTask tickerchecktask,TrafficVerificationData trafficVerificationData, 
			int adult, Boolean queryEnd)  {
		//获取相应父票的子票信息
		TrafficVerificationQuery childTickQuery = tickerchecktask.getChildTickQuery(groupPosition);
		// Element 1 of the index pair is the segment number; a value of 2 selects the numeral 二
		// for the ordinal label.
		int[] indexs = tickerchecktask.getIndex(groupPosition);
		int small_ticket_price=0;
		tv_traffic_count_desc.setText("第"+character[indexs[1]]+"段");//设置子票的段数
		//交通子type,和交通时间
		String depttime = childTickQuery.getDepttime();
		String desttime = childTickQuery.getDesttime();
		String from_to_cityname = childTickQuery.getFrom_to_cityname();
		// Pipes are treated as underscores before splitting, so "A|B_C" gives three names and the
		// row shows "A-C".
		String[] ticketStopCitys = from_to_cityname.replaceAll("\\|", "_").split("_");
		// Always two entries, each expected as date_time.
		String[] tictetStops = {depttime,desttime};
		String mode = childTickQuery.getMode();
		// An unknown mode leaves the previous label in place.
		switch (mode) {
		case "flight":
			tv_traffic_type_desc.setText("(飞机)");
			break;
		case "train":
			tv_traffic_type_desc.setText("(火车)");
			break;	
		case "bus":
			tv_traffic_type_desc.setText("(巴士)");
			break;				
		default:
			break;
		}
		  // A price appears only when data exists and the query has ended; otherwise both price
		  // texts are cleared.
		  if(trafficVerificationData != null&&queryEnd){
			  // The data's own index picks the ticket inside the list for its type, and that list
			  // is chosen by the data's type, not by the query's mode above.
			  int index = trafficVerificationData.getIndex();
			  //显示价格
			  String type = trafficVerificationData.getType();
				switch (type) {
				case "flight":
					flightVerificationInfo = trafficVerificationData.getFlightverificationinfolist().get(index);
					small_ticket_price = flightVerificationInfo.getPrice();
					break;
				case "train":
					trainVerificationInfo = trafficVerificationData.getTrainverificationinfolist().get(index);
					small_ticket_price = trainVerificationInfo.getPrice();
					break;	
				case "bus":
					List<BusVerificationInfo> busverificationlist_small_ticket_list = trafficVerificationData.getBusverificationlist();
					busVerificationInfo = busverificationlist_small_ticket_list.get(index);
					small_ticket_price = busVerificationInfo.getPrice();
					break;				
				default:
					break;
				}
			// The shown price is the per-person price times adults: 350 for two adults gives 700.
			tv_price.setText(String.valueOf(small_ticket_price*adult));//设置单个票的价格
			tv_total_desc.setText(adult+"人"+" "+"含税总价");	
		}else{
			tv_price.setText("");
			tv_total_desc.setText("");
		}
	      
		 if(tictetStops != null){
			  if(tictetStops.length>1){
				  String[] deptstoptimes = tictetStops[0].split("_");
				  String[] despstoptimes = tictetStops[tictetStops.length-1].split("_");
				  // When either time lacks an underscore, the date text is left unchanged; a
				  // shared date is printed once, before both times.
				  if(deptstoptimes.length>1&&despstoptimes.length>1){
					  if(deptstoptimes[0].equals(despstoptimes[0])){
						  tv_trafic_confim_date.setText(DateFormatUtil.formatDate("M月d日", deptstoptimes[0])+" "+deptstoptimes[1]+"-"+despstoptimes[1]);
					  }else{
						  tv_trafic_confim_date.setText(DateFormatUtil.formatDate("M月d日", deptstoptimes[0])+" "+deptstoptimes[1]+"-"+DateFormatUtil.formatDate("M月d日", despstoptimes[0])+" "+despstoptimes[1]);
					  }
				  }
			  }else{
				  tv_trafic_confim_date.setText("");
			  }
		  }
		  if(ticketStopCitys != null){
			  // With fewer than two names, the city text is cleared.
			  if(ticketStopCitys.length>1){
				  tv_trafic_confim_citys.setText(ticketStopCitys[0]+"-"+ticketStopCitys[ticketStopCitys.length-1]);
			  }else{
				  tv_trafic_confim_citys.setText("");
			  }
		  }
  }

}
