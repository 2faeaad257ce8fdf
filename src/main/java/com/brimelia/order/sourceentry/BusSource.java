/*
 * Holds one bus option's booking data as a Source subtype: departure and arrival stations and city
 * codes, a ride time, one intermediate stop, the operator, the seat class and the pricing and
 * contact fields. It is a plain bean whose accessors only read and write their own field, with no
 * parsing or checks. Its property names follow the snake_case field names, such as dept_station
 * and verify_type, so any name-based binding must use those keys.
 */
package com.brimelia.order.sourceentry;

public class BusSource extends Source {
    private static final long serialVersionUID = 1L;
    /**
     * The four stop fields describe a single intermediate stop, each kept as one raw string.
     */
    private String stopid;// 中途站id
    private String stopcity;// 中途站城市
    private String stopname;// 中途站站名
    private String stoptime;// 中途乘车时间
    private String code;// 车次
    private String changeInfo;

    /**
     * deptdate keeps the ride time as unparsed text; nothing in this class turns it into a date.
     */
    private String deptdate;// 乘车时间
    private String dept_station;// 出发站

    private String dest_station;// 到达站
    private String dur_sub;
    private String corp;// 公司信息
    /**
     * getSource, setSource, getChangeInfo, setChangeInfo, getTel and setTel override Source and
     * keep their values in this class's fields. A call made through a Source reference on a
     * BusSource therefore reads and writes these fields.
     */
    private String source;
    private String dept_id;
    private String dest_id;// 目的城市id
    private String dept_ccode;// 出发城市信息
    private String dest_ccode;// 目的地城市中文
    private String source_name;
    /**
     * verify_type is an int here, while FlightSource and HotelSource keep their verify type as a
     * String.
     */
    private int verify_type;
    private String cabin_cn;
    private String tel;
    private String price_code;

    public String getCabin_cn() {
        return cabin_cn;
    }

    @Override
    public String getChangeInfo() {
        return changeInfo;
    }

    public String getCode() {
        return code;
    }

    public String getCorp() {
        return corp;
    }

    public String getDept_ccode() {
        return dept_ccode;
    }

    public String getDept_id() {
        return dept_id;
    }

    public String getDept_station() {
        return dept_station;
    }

    public String getDeptdate() {
        return deptdate;
    }

    public String getDest_ccode() {
        return dest_ccode;
    }

    public String getDest_id() {
        return dest_id;
    }

    public String getDest_station() {
        return dest_station;
    }

    public String getDur_sub() {
        return dur_sub;
    }

    public String getPrice_code() {
        return price_code;
    }

    @Override
    public String getSource() {
        return source;
    }

    public String getSource_name() {
        return source_name;
    }

    public String getStopcity() {
        return stopcity;
    }

    public String getStopid() {
        return stopid;
    }

    public String getStopname() {
        return stopname;
    }

    public String getStoptime() {
        return stoptime;
    }

    @Override
    public String getTel() {
        return tel;
    }

    public int getVerify_type() {
        return verify_type;
    }

    public void setCabin_cn(String cabin_cn) {
        this.cabin_cn = cabin_cn;
    }

    @Override
    public void setChangeInfo(String changeInfo) {
        this.changeInfo = changeInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCorp(String corp) {
        this.corp = corp;
    }

    public void setDept_ccode(String dept_ccode) {
        this.dept_ccode = dept_ccode;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public void setDept_station(String dept_station) {
        this.dept_station = dept_station;
    }

    public void setDeptdate(String deptdate) {
        this.deptdate = deptdate;
    }

    public void setDest_ccode(String dest_ccode) {
        this.dest_ccode = dest_ccode;
    }

    public void setDest_id(String dest_id) {
        this.dest_id = dest_id;
    }

    public void setDest_station(String dest_station) {
        this.dest_station = dest_station;
    }

    public void setDur_sub(String dur_sub) {
        this.dur_sub = dur_sub;
    }

    public void setPrice_code(String price_code) {
        this.price_code = price_code;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public void setStopcity(String stopcity) {
        this.stopcity = stopcity;
    }

    public void setStopid(String stopid) {
        this.stopid = stopid;
    }

    public void setStopname(String stopname) {
        this.stopname = stopname;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    @Override
    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setVerify_type(int verify_type) {
        this.verify_type = verify_type;
    }

}
