/*
 * Itinerary item for travel between cities, holding string fields read from JSON and turning them
 * into display values. Several fields pack two values joined by SPLIT_TAG "_": the from/to city,
 * the from/to name, and the start and end times, whose second segment is returned. The getters
 * split these fields on demand. The icon getters map the transport mode string to fixed ints, and
 * cityTrafficByitems turns a JSON object of type TYPE_CITY_TRAFFIC into a one-item list.
 */
package com.brimelia.myhistravel.entry;

import android.text.TextUtils;

import com.brimelia.net.json.JsonUtils;
import com.brimelia.uitls.TextHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HisTravelCityTraffic extends HisTravelItem {

    /**
     * Format patterns that each take one string argument at position 1.
     */
    private static final String COST_TIME   = "耗时%1$s小时";
    private static final String START_TIME  = "%1$s  出发";
    private static final long   serialVersionUID = 1L;

    /**
     * 格式化数据集合
     */
    public final static List<HisTravelCityTraffic> cityTrafficByitems(JSONObject array) {
        // Returns an empty list for null input, for a missing or different "type", or on a
        // JSONException, which is printed. Otherwise it returns one item parsed from the whole
        // object, so the list never holds more than one item.
        List<HisTravelCityTraffic> list = new ArrayList<HisTravelCityTraffic>();
        if ( array != null ) {
            try {
                if ( array.has("type") && TYPE_CITY_TRAFFIC.equals(array.getString("type")) ) {
                    list.add(JsonUtils.parseObject(array.toString(), HisTravelCityTraffic.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;

    }

    public int city2cityIconRes() {
        // Returns a fixed int for each transport mode; a null or unknown mode gets the same value
        // as "bus".
        if ( "flight".equals(t_c_mode) ) {
            // 飞机
            return 2130838355;
        } else if ( "train".equals(t_c_mode) ) {
            // 火车
            return 2130838356;
        } else if ( "bus".equals(t_c_mode) ) {
            // 汽车
            return 2130838353;
        } else if ( "driving".equals(t_c_mode) ) {
            // 自驾
            return 2130838354;
        }
        return 2130838353;
    }

    public String getComDes() {
        // Splits company and code on "_" and passes both arrays to TextHelper.joinArrays. Both
        // fields must be non-null, because split is called on them.
        return TextHelper.joinArrays("_", false, true, t_c_com.split("_"), t_c_code.split("_"));
    }

    public String getDateDes() {
        return t_c_showtime;
    }

    public String getFromCity() {
        // Splits t_c_from_to_city once and caches the pieces in cityInfo; for example, "A_B" gives
        // "A". setT_c_from_to_city does not clear cityInfo, so a later change to that field is not
        // seen here or in getToCity.
        if ( !TextUtils.isEmpty(t_c_from_to_city) ) {
            if ( cityInfo == null ) {
                cityInfo = t_c_from_to_city.split(HisTravelItem.SPLIT_TAG);
            }
            return cityInfo[0];
        }
        return "";
    }

    public String getFromDes() {
        String from = "";
        // Any failure, such as a null t_c_from_to_name, gives an empty string. Without a
        // separator, the whole string is returned.
        try {
            String[] des = t_c_from_to_name.split(HisTravelItem.SPLIT_TAG);
            from = des[0];
        } catch (Exception e) {
        }
        return from;
    }

    public int getIconRes() {
        // Same mode mapping as city2cityIconRes but with a second set of values; here a null or
        // unknown mode falls back to the "flight" value.
        if ( "flight".equals(t_c_mode) ) {
            // 飞机
            return 2130837756;
        } else if ( "train".equals(t_c_mode) ) {
            // 火车
            return 2130837757;
        } else if ( "bus".equals(t_c_mode) ) {
            // 汽车
            return 2130837753;
        } else if ( "driving".equals(t_c_mode) ) {
            // 自驾
            return 2130837754;
        }
        return 2130837756;
    }

    public String getSimpleDateFrom() {

        // Returns the second "_"-separated segment; for example, "X_08:30" gives "08:30". A value
        // with no "_" throws ArrayIndexOutOfBoundsException, and a null value throws
        // NullPointerException.
        return t_c_stime.split("_")[1];
    }

    public String getSimpleDateTo() {

        // Applies the same rule to the end time.
        return t_c_etime.split("_")[1];
    }

    /**
     * @return the stat
     */
    public int getStat() {
        return stat;
    }

    /**
     * @return the t_c_code
     */
    public String getT_c_code() {
        return t_c_code;
    }

    /**
     * @return the t_c_com
     */
    public String getT_c_com() {
        return t_c_com;
    }

    /**
     * @return the t_c_cost
     */
    public int getT_c_cost() {
        return t_c_cost;
    }

    /**
     * @return the t_c_dur
     */
    public String getT_c_dur() {
        return t_c_dur;
    }

    /**
     * @return the t_c_etime
     */
    public String getT_c_etime() {
        return t_c_etime;
    }

    /**
     * @return the t_c_from_to
     */
    public String getT_c_from_to() {
        return t_c_from_to;
    }

    /**
     * @return the t_c_from_to_city
     */
    public String getT_c_from_to_city() {
        return t_c_from_to_city;
    }

    /**
     * @return the t_c_from_to_name
     */
    public String getT_c_from_to_name() {
        return t_c_from_to_name;
    }

    /**
     * @return the t_c_mode
     */
    public String getT_c_mode() {
        return t_c_mode;
    }

    /**
     * @return the t_c_showtime
     */
    public String getT_c_showtime() {
        return t_c_showtime;
    }

    /**
     * @return the t_c_stime
     */
    public String getT_c_stime() {
        return t_c_stime;
    }

    /**
     * @return the t_c_trans_dur
     */
    public String getT_c_trans_dur() {
        return t_c_trans_dur;
    }

    public String getToCity() {
        if ( TextUtils.isEmpty(t_c_from_to_city) ) {
            return "";
        }
        if ( cityInfo == null ) {
            cityInfo = t_c_from_to_city.split(HisTravelItem.SPLIT_TAG);
        }
        // Fewer than two pieces, such as "A" with no separator, gives an empty string instead of
        // an index error.
        if ( cityInfo == null || cityInfo.length < 2 ) {
            return "";
        }
        return cityInfo[1];
    }

    public String getToDes() {
        // Reads the second piece; a missing separator or a null field is caught and gives an empty
        // string.
        String to = "";
        try {
            String[] des = t_c_from_to_name.split(HisTravelItem.SPLIT_TAG);
            to = des[1];
        } catch (Exception e) {
        }
        return to;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brimelia.myhistravel.entry.HisTravelItem#getType()
     */
    @Override
    public String getType() {
        return TYPE_CITY_TRAFFIC;
    }

    /**
     * @param stat
     *            the stat to set
     */
    public void setStat(int stat) {
        this.stat = stat;
    }

    /**
     * @param t_c_code
     *            the t_c_code to set
     */
    public void setT_c_code(String t_c_code) {
        this.t_c_code = t_c_code;
    }

    /**
     * @param t_c_com
     *            the t_c_com to set
     */
    public void setT_c_com(String t_c_com) {
        this.t_c_com = t_c_com;
    }

    /**
     * @param t_c_cost
     *            the t_c_cost to set
     */
    public void setT_c_cost(int t_c_cost) {
        this.t_c_cost = t_c_cost;
    }

    /**
     * @param t_c_dur
     *            the t_c_dur to set
     */
    public void setT_c_dur(String t_c_dur) {
        this.t_c_dur = t_c_dur;
    }

    /**
     * @param t_c_etime
     *            the t_c_etime to set
     */
    public void setT_c_etime(String t_c_etime) {
        this.t_c_etime = t_c_etime;
    }

    /**
     * @param t_c_from_to
     *            the t_c_from_to to set
     */
    public void setT_c_from_to(String t_c_from_to) {
        this.t_c_from_to = t_c_from_to;
    }

    /**
     * @param t_c_from_to_city
     *            the t_c_from_to_city to set
     */
    public void setT_c_from_to_city(String t_c_from_to_city) {
        this.t_c_from_to_city = t_c_from_to_city;
    }

    /**
     * @param t_c_from_to_name
     *            the t_c_from_to_name to set
     */
    public void setT_c_from_to_name(String t_c_from_to_name) {
        this.t_c_from_to_name = t_c_from_to_name;
    }

    /**
     * @param t_c_mode
     *            the t_c_mode to set
     */
    public void setT_c_mode(String t_c_mode) {
        this.t_c_mode = t_c_mode;
    }

    /**
     * @param t_c_showtime
     *            the t_c_showtime to set
     */
    public void setT_c_showtime(String t_c_showtime) {
        this.t_c_showtime = t_c_showtime;
    }

    /**
     * @param t_c_stime
     *            the t_c_stime to set
     */
    public void setT_c_stime(String t_c_stime) {
        this.t_c_stime = t_c_stime;
    }

    /**
     * @param t_c_trans_dur
     *            the t_c_trans_dur to set
     */
    public void setT_c_trans_dur(String t_c_trans_dur) {
        this.t_c_trans_dur = t_c_trans_dur;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Leaves out t_c_showtime and t_c_trans_dur.
        return "城市间交通 [stat=" + stat + ", t_c_code=" + t_c_code + ", t_c_com=" + t_c_com + ", t_c_cost=" + t_c_cost + ", t_c_dur=" + t_c_dur + ", t_c_etime="
                + t_c_etime + ", t_c_from_to=" + t_c_from_to + ", t_c_from_to_city=" + t_c_from_to_city + ", t_c_from_to_name=" + t_c_from_to_name + ", t_c_mode="
                + t_c_mode + ", t_c_stime=" + t_c_stime + "]";
    }

    /**
     * Cache of the split t_c_from_to_city, filled by the first call to getFromCity or getToCity.
     */
    String[] cityInfo;

    private int    stat, t_c_cost;
    private String t_c_code, t_c_com,
            t_c_dur, t_c_etime,
            t_c_from_to, t_c_from_to_city, t_c_from_to_name,
            t_c_mode, t_c_stime, t_c_showtime, t_c_trans_dur;

}
