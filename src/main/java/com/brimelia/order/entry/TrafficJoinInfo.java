/*
 * Builds one display summary from an ordered list of traffic legs. create takes the start from the
 * first leg and the end from the last, sums the cost and collects each leg's company code. It also
 * picks one icon: by mode for a single leg, or by the modes of the first two legs for a
 * connection. A null or empty list yields null, and only create fills the fields that have no
 * setters.
 */
package com.brimelia.order.entry;

import com.brimelia.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrafficJoinInfo {

    private Date startDate;
    private Date endDate;
    private String startStation, endStation;
    private int cost;
    /**
     * Filled by create with one entry per leg, in list order.
     */
    private List<String> companyDes = new ArrayList<String>();
    private String startCity, endCity;

    /**
     * 图标的icon
     */
    private int iconResId;

    /**
     * 成人数量
     */
    private int AdultNumber;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
    
    public int getAdultNumber() {
		return AdultNumber;
	}

	public void setAdultNumber(int adultNumber) {
		AdultNumber = adultNumber;
	}
	
	

	public Date getStartDate() {
        return startDate;
    }


    public Date getEndDate() {
        return endDate;
    }


    public String getStartStation() {
        return startStation;
    }


    public String getEndStation() {
        return endStation;
    }
    

    public int getCost() {
        return cost;
    }
   

    public List<String> getCompanyDes() {
        return companyDes;
    }


    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public static final TrafficJoinInfo create(List<TrafficProduct> list) {
        TrafficJoinInfo info = null;
        if (list != null && !list.isEmpty()) {
            info = new TrafficJoinInfo();
            TrafficProduct p, p2;
            p = list.get(0);
            p2 = list.get(list.size() - 1);
            // Start date and station come from the first leg and end date and station from the
            // last; for a one-leg list both come from the same product.
            info.startDate = p.getsDate();
            info.startStation = p.getFromStation();
            info.endDate = p2.geteDate();
            info.endStation = p2.getToStation();
            // The from/to cities text has '|' turned into '_' and is then split on '_'. Example:
            // "A|B" gives startCity "A", and the last leg's second part becomes endCity. A last
            // leg whose text has no separator throws ArrayIndexOutOfBoundsException at index 1.
            info.startCity = p.getFromToCitys().replace("|", "_").split("_")[0];
            info.endCity = p2.getFromToCitys().replace("|", "_").split("_")[1];

            for (TrafficProduct tp : list) {
                // Example: legs priced 500 and 300 give a cost of 800.
                info.cost += tp.getTotalPrice();
                info.companyDes.add(tp.getTraffiComCode());
            }

            // For a single leg the icon is chosen by an exact mode match; an unrecognised mode
            // leaves iconResId at 0.
            if(list.size()==1){
            	 if(p.getMode().equals("flight")){                     //飞机
                     info.setIconResId(R.drawable.plane_deep_icon_84x84);
                 }else if(p.getMode().equals("train")){          //火车
                     info.setIconResId(R.drawable.train_deep_icon_84x84);
                 }else if (p.getMode().equals("bus")){          //汽车
                     info.setIconResId(R.drawable.bus_deep_icon_84x84);
                 }else if (p.getMode().equals("car")){          //汽车
                     info.setIconResId(R.drawable.car_deep_icon_84x84);
                 }
            }
           

            // Only the first two legs decide the icon: the first leg's mode is tested with
            // endsWith and the second's with equals. The checks are separate ifs, but any pair of
            // modes matches at most one of them. A pair involving "car" matches none, so iconResId
            // stays 0.
            if(list.size()>1){
                /**
                 * 填充联程图标
                 */
                TrafficProduct p3;
                p3 = list.get(1);

                if(p.getMode().endsWith("flight")&&p3.getMode().equals("train")){
                    info.setIconResId(R.drawable.flight_to_train_icon);
                }
                if(p.getMode().endsWith("flight")&&p3.getMode().equals("bus")) {
                    info.setIconResId(R.drawable.list_flight_to_bus_icon);
                }
                if(p.getMode().endsWith("train")&&p3.getMode().equals("flight")){
                    info.setIconResId(R.drawable.list_train_to_flight_icon);
                }
                if(p.getMode().endsWith("train")&&p3.getMode().equals("bus")){
                    info.setIconResId(R.drawable.list_train_to_bus_icon);
                }
                if(p.getMode().endsWith("bus")&&p3.getMode().equals("train")){
                    info.setIconResId(R.drawable.list_bus_to_train_icon);
                }
                if(p.getMode().endsWith("bus")&&p3.getMode().equals("flight")){
                    info.setIconResId(R.drawable.list_bus_to_flight_icon);
                }
                if(p.getMode().endsWith("flight")&&p3.getMode().equals("flight")){
                    info.setIconResId(R.drawable.plane_deep_icon_84x84);
                }
                if(p.getMode().endsWith("train")&&p3.getMode().equals("train")){
                    info.setIconResId(R.drawable.train_deep_icon_84x84);
                }
                if(p.getMode().endsWith("bus")&&p3.getMode().equals("bus")){
                    info.setIconResId(R.drawable.bus_deep_icon_84x84);
                }
            }
                

        }

        return info;
    }

    

  

}
