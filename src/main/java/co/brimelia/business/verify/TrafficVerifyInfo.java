/*
 * Display fields for one traffic group, filled by VerifyBz.buildTrafficInfo from the route's first
 * and second endpoint entries.
 */
package co.brimelia.business.verify;

public class TrafficVerifyInfo {

    /*主标，数据为多票交通线路*/
    public String          routeTitle;
    public int             ticketType;     //交通类型
    /**
     * Holds the formatted departure date, not a passenger count.
     */
    public String          adultsText;
    public String          passengerText;
    public String          routeNames;     //多票多行票务名称
    public CharSequence    departureTime;  //多票发车时间
    public CharSequence    priceText;      //多票总价
    public String          corpCodes;      //多票车次；
    public String          fromCity;
    public String          toCity;
    public String          fromStation;
    public String          toStation;
}
