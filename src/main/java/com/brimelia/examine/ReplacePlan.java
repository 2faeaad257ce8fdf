/*
 * Holds one replacement route made of ordered transport legs and derives the values a list row
 * shows from them. fastjson fills the legs by calling setRepLaceDataAsString with the "data"
 * value, which builds one ReplaceTicketData per array element with its type, product and matching
 * per-type source list. getConsumeTime, getReplaceIconId and getComStrByReplacePlan only read that
 * list, and each gives empty output ("" or 0) while it is null. Legs keep the order of the JSON
 * array, which decides the icon.
 */
package com.brimelia.examine;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.R;
import com.brimelia.net.json.Json2Object;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.uitls.BrimeliaTextUtils;
import com.brimelia.verification.entity.BusVerificationInfo;
import com.brimelia.verification.entity.FlightVerificationInfo;
import com.brimelia.verification.entity.TrainVerificationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @see 航班、火车、汽车等替换方案，根据返回结果分类----【Data】
 *
 */
public class ReplacePlan {
   
   
   private String desc;//描述
   private TrafficDetail detail;
   
   /**
    * One entry per leg, in the order of the "data" array; each parse replaces the whole list.
    */
   private List<ReplaceTicketData> replaceData;
	
	public TrafficDetail getDetail() {
		return detail;
	}

	public void setDetail(TrafficDetail detail) {
		this.detail = detail;
	}
	
	
	/**
	 * @see 所有替换方案的总时长
	 */
	public String getConsumeTime() {
		
		// Sums every number in every leg's dur_sub string, where the pieces are joined by "_",
		// then divides by 3600 with integer division. For legs with dur_sub "3600_1800" and "5400"
		// the total is 10800 and the result is "3"; a total under 3600, such as 3599, gives ""
		// just as a null list does.
		String consumeTimeString="";
		if(replaceData!=null){
			int consumeTime = 0;
			for (ReplaceTicketData replaceTicketData : replaceData) {
				String type = replaceTicketData.getType();
				// A null type or a null source list adds nothing; unknown types add nothing.
				if (type == null) continue;
				switch (type) {
				case "flight":
					List<FlightVerificationInfo> flightverificationinfolist = replaceTicketData.getFlightverificationinfolist();
					if (flightverificationinfolist != null) for (FlightVerificationInfo info : flightverificationinfolist) {
						if (info.getDur_sub() == null) continue;
						String[] split = info.getDur_sub().split("_");
						consumeTime =  getConsumeTime(consumeTime, split);
					}
					break;
				case "train":
					List<TrainVerificationInfo> trainverificationinfolist = replaceTicketData.getTrainverificationinfolist();
					if (trainverificationinfolist != null) for (TrainVerificationInfo info : trainverificationinfolist) {
						String[] split = info.getDur_sub().split("_");
						consumeTime = getConsumeTime(consumeTime, split);
					}
					break;
				case "bus":
					List<BusVerificationInfo> busverificationlist = replaceTicketData.getBusverificationlist();
					if (busverificationlist != null) for (BusVerificationInfo info : busverificationlist) {
						String[] split = info.getDur_sub().split("_");
						consumeTime = getConsumeTime(consumeTime, split);
					}
					break;
				}
			}
			int hour = consumeTime/3600;
			
			consumeTimeString = hour>0?hour+"":"";
		}
		
		return consumeTimeString;
	}
	
	/**
	 * @see 时长计算
	 * @param start_durint
	 * @param split
	 * @return
	 */
	private int getConsumeTime(int start_durint,String[] split) {
		// Adds each piece to the running total passed in, so the caller threads one sum through
		// all legs; Integer.valueOf throws NumberFormatException on a piece that is not a whole
		// number, and that exception leaves getConsumeTime.
		int consumeTime = start_durint;
		for (String str : split) {
			consumeTime += Integer.valueOf(str);
		}
		
		return consumeTime;
	}

	/**
	 * @see 根据替换方案中的交通工具数，来获取当前图标
	 * @return
	 */
	public int getReplaceIconId(){
		// Returns 0 when no icon matches, a leg has no type or replaceData is null; an empty list
		// throws on get(0).
		int replaceIcon = 0;
		// A single leg picks the icon for its own mode. With two or more legs only the first two
		// are read: the first leg's type is tested with endsWith and the second's with equals, so
		// "flight" then "train" gives flight_to_train_icon, and a third leg never changes the
		// result.
		if(replaceData!=null){
			if(replaceData.size()==1){
				ReplaceTicketData firstreplaceTicketData = replaceData.get(0);
				String type = firstreplaceTicketData.getType();
				if (type != null) switch (type) {
				case "flight":
					replaceIcon = R.drawable.book_route_plane;
					break;
				case "train":
					replaceIcon = R.drawable.book_route_train;
					break;
				case "bus":
					replaceIcon = R.drawable.book_route_bus;
					break;
				}
			}else if(replaceData.get(0).getType()!=null&&replaceData.get(1).getType()!=null){
				ReplaceTicketData firstreplaceTicketData = replaceData.get(0);
				ReplaceTicketData secondreplaceTicketData = replaceData.get(1);
				if(firstreplaceTicketData.getType().endsWith("flight")&&secondreplaceTicketData.getType().equals("train")){
					replaceIcon = R.drawable.flight_to_train_icon;
				}else if(firstreplaceTicketData.getType().endsWith("flight")&&secondreplaceTicketData.getType().equals("bus")){
					replaceIcon = R.drawable.list_flight_to_bus_icon;
				}else if(firstreplaceTicketData.getType().endsWith("train")&&secondreplaceTicketData.getType().equals("flight")){
					replaceIcon = R.drawable.list_train_to_flight_icon;
				}else if(firstreplaceTicketData.getType().endsWith("train")&&secondreplaceTicketData.getType().equals("bus")){
					replaceIcon = R.drawable.list_train_to_bus_icon;
				}else if(firstreplaceTicketData.getType().endsWith("bus")&&secondreplaceTicketData.getType().equals("train")){
					replaceIcon = R.drawable.list_bus_to_train_icon;
				}else if(firstreplaceTicketData.getType().endsWith("bus")&&secondreplaceTicketData.getType().equals("flight")){
					replaceIcon = R.drawable.list_bus_to_flight_icon;
				}else if(firstreplaceTicketData.getType().endsWith("flight")&&secondreplaceTicketData.getType().equals("flight")){
					replaceIcon = R.drawable.plane_deep_icon_84x84;
				}else if(firstreplaceTicketData.getType().endsWith("train")&&secondreplaceTicketData.getType().equals("train")){
					replaceIcon = R.drawable.train_deep_icon_84x84;
				}else if(firstreplaceTicketData.getType().endsWith("bus")&&secondreplaceTicketData.getType().equals("bus")){
					replaceIcon = R.drawable.bus_deep_icon_84x84;
				}
			}
			
		}
		return replaceIcon;
	}

	
	/**
	 * @see 返回换乘方案的公司信息字符串，"_"换为"/"，去掉末尾的"/"
	 * @return
	 */
	public String getComStrByReplacePlan(){
		// Joins each leg's product com value with "/" after turning "_" into "/". A leg whose
		// converted value is empty or only slashes is skipped, and one trailing slash is cut, so
		// legs with com "A_B_" and "C" give "A/B/C". Every leg needs a non-null product and com,
		// or the call throws.
		String comStrByReplacePlan = "";
		
		if(replaceData!=null){
			StringBuffer comStrBuffer = new StringBuffer();
			for (int i = 0; i < replaceData.size(); i++) {
				ReplaceTicketData replaceTicketData = replaceData.get(i);
				String tempCom = replaceTicketData.getProduct().getCom().replaceAll("_", "/");
//				com下有N单程。----【多个单程将会是的com只有"/"的情况】
				if(BrimeliaTextUtils.isEmpty(tempCom.toString())||comStrIsInValid(tempCom)){
					continue;
				}
				String formatStr = "";
				if(tempCom.endsWith("/")){
					int lastIndexOf = tempCom.length()-1;
					formatStr = tempCom.substring(0, lastIndexOf);
				}else{
					formatStr = tempCom;
				}
				
				// The separator goes before every part but the first, so skipped legs leave no
				// doubled slash.
				if(comStrBuffer.length()>0){
					comStrBuffer.append("/"+formatStr);
				}else{
					comStrBuffer.append(formatStr);
				}
			}
			comStrByReplacePlan = comStrBuffer.toString();
		}
		
		return comStrByReplacePlan;
	}

	/**
	 * True only for a non-empty string made entirely of "/"; an empty string does not match, so
	 * the caller tests emptiness on its own. Returns a boxed Boolean.
	 */
	public Boolean comStrIsInValid(String sourceStr) {
		return sourceStr.matches("^\\/+$");
	}
	
	

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Serialization writes the list under "data", while deserialize=false on setReplaceData leaves
     * the "data" key to setRepLaceDataAsString, which takes the value as a string and parses the
     * legs by hand.
     */
    @JSONField(name = "data")
	public List<ReplaceTicketData> getReplaceData() {
		return replaceData;
	}

	@JSONField(deserialize = false)
	public void setReplaceData(List<ReplaceTicketData> replaceData) {
		this.replaceData = replaceData;
	}
	
	@JSONField(name="data")
	public void setRepLaceDataAsString(String replaceDatasStr){
		// Each element is read for "type", "rinfo" and "source", and the leg is added to the list
		// before its fields are filled. A type other than flight, train or bus keeps only the
		// product, leaving type, status and every source list null. Status becomes "0" when the
		// source list parsed to non-null and "1" otherwise.
		JSONArray parseArray = JSONObject.parseArray(replaceDatasStr);
		replaceData = new ArrayList<ReplaceTicketData>();
		for (int i = 0; i < parseArray.size(); i++) {
			
			JSONObject replaceDataJsonObj = parseArray.getJSONObject(i);
			String type = replaceDataJsonObj.getString("type");
			
			ReplaceTicketData replaceTicketData = new ReplaceTicketData();
			
			replaceData.add(replaceTicketData);
			
			TrafficProduct product = Json2Object.createJavaBean(replaceDataJsonObj.getString("rinfo"), TrafficProduct.class);
			
			replaceTicketData.setProduct(product);
			
			switch (type) {
//			航班
			case "flight":
				
				List<FlightVerificationInfo> flightsourceList = Json2Object.createJavaListBean(replaceDataJsonObj.getString("source"), FlightVerificationInfo.class);
				replaceTicketData.setType("flight");
				
				replaceTicketData.setFlightverificationinfolist(flightsourceList);
				if(flightsourceList!=null){
					replaceTicketData.setStatus("0");
				}else{
					replaceTicketData.setStatus("1");
				}
				break;
//			火车
			case "train":
				
				List<TrainVerificationInfo> trainsourceList = Json2Object.createJavaListBean(replaceDataJsonObj.getString("source"), TrainVerificationInfo.class);
				replaceTicketData.setType("train");
				
				replaceTicketData.setTrainverificationinfolist(trainsourceList);
				if(trainsourceList!=null){
					replaceTicketData.setStatus("0");
				}else{
					replaceTicketData.setStatus("1");
				}
				break;
//			汽车
			case "bus":
				
				List<BusVerificationInfo> busSourceList = Json2Object.createJavaListBean(replaceDataJsonObj.getString("source"), BusVerificationInfo.class);
				replaceTicketData.setType("bus");
				
				replaceTicketData.setBusverificationlist(busSourceList);
				
				if(busSourceList!=null){
					replaceTicketData.setStatus("0");
				}else{
					replaceTicketData.setStatus("1");
				}
				break;
			
			}
		}
	}
}
