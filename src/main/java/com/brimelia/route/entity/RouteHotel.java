/*
 * Holds one hotel stay of a city stop in the JSON form fastjson reads and writes, with several
 * values derived by setters rather than sent. setDate splits a "start-end" string into sDate,
 * eDate and the night count. setType or setRoom_scheme split a colon-separated string into room
 * type and room count, which, with cost, give getTotalCost. The disabled and replaced flags are
 * kept as raw strings and read through boolean helpers. ridx and vidx fill indexes that are read
 * from JSON but never written back.
 */
package com.brimelia.route.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.R;
import com.brimelia.common.FormatHelper;
import com.brimelia.uitls.FormatDIFDate;
import com.brimelia.uitls.TimeUtils;
import com.brimelia.user.util.DateFormatUtil;

import java.io.Serializable;
import java.util.Date;

public class RouteHotel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Reachable both as a public field and through getID/setID, all under the JSON name "ID".
     */
    public String ID;
    private String date;
    private String name;
    private String lname;
    private String roomtype;
    private String cname;
    private String cid;
    private String room_scheme;
    private String url;
    private Float grade;
    /**
     * Defaults to 0 and changes only through setDate or a direct setNight call; fastjson never
     * sets it from "night".
     */
    private Integer night = 0;
    private Integer cost = 0;
    private String poi;
    private String service;
    private String source;
    private Integer star = 0;
    private Integer stat = 0;
    private String source_get_price;
    private String type;
    private String mode;

    /**
     * First colon segment of type, or "" when type is null or empty; a type starting with ":" also
     * gives "".
     */
    @JSONField(serialize = false)
    public String getSelectedRoomMd5() {
        String str = "";
        if (!TextUtils.isEmpty(type)) {
            str = type.split(":")[0];
        }
        return str;
    }

    private String disabled = "0";

    public String getSource_get_price() {
        return source_get_price;
    }

    public void setSource_get_price(String source_get_price) {
        this.source_get_price = source_get_price;
    }

    /**
     * Stays 0 unless set directly or by a type or room_scheme with a third segment, and
     * getTotalCost is then 0.
     */
    private int room_count;

    /**
     * @return the room_count
     */
    public int getRoom_count() {
        return room_count;
    }

    /**
     * @param room_count the room_count to set
     */
    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getRoom_scheme() {
        return room_scheme;
    }

    /**
     * Parsed with the same rule as setType, so whichever of the two runs last decides roomtype and
     * room_count.
     */
    public void setRoom_scheme(String room_scheme) {
        this.room_scheme = room_scheme;
        comType(room_scheme);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        comType(type);
    }

    // "md5:roomtype:count" -> roomtype, room_count
    private void comType(String t) {
        if (!TextUtils.isEmpty(t)) {
            // split drops trailing empty parts, so "abc:" yields one part and leaves roomtype and
            // room_count unchanged. The count goes through safeFormatIntenger with 1 passed as the
            // fallback.
            String types[] = t.split(":");
            if (types.length >= 2) {
                this.roomtype = types[1];
            }
            if (types.length >= 3) {
                this.room_count = FormatHelper.safeFormatIntenger(types[2], 1);
            }
        }
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public Float getGrade() {
        return grade;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    public Integer getNight() {
        return night;
    }

    /**
     * fastjson skips this setter, so a deserialized night comes only from the date range.
     */
    @JSONField(deserialize = false)
    public void setNight(Integer night) {
        this.night = night;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String iD) {
        ID = iD;
    }

    public Integer getCost() {
        return cost;
    }

    /**
     * @return the total cost
     */
    @JSONField(serialize = false)
    public int getTotalCost() {
        // Nightly cost times nights times rooms, e.g. 300 x 2 x 2 = 1200; kept out of JSON output.
        return cost * night * room_count;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        // A value without "-" leaves sDate, eDate and night unchanged. Only the first two parts
        // are read, each as yyyyMMdd, and night is the TimeUtils.dayStart2end day span plus one.
        // So a range whose halves are the same day gives 1 night when the span is 0, matching
        // fromPlan, which writes the last night as the end.
        if (!TextUtils.isEmpty(date) && date.contains("-")) {
            String[] ds = date.split("-");
            sDate = DateFormatUtil.parseDate("yyyyMMdd", ds[0]);
            eDate = DateFormatUtil.parseDate("yyyyMMdd", ds[1]);
            FormatDIFDate di = TimeUtils.dayStart2end(sDate, eDate);
            night = (int) di.days + 1;
        }
    }

    /**
     * Derived from date only and kept out of JSON in both directions, like sDate.
     */
    @JSONField(deserialize = false, serialize = false)
    private Date eDate;

    @JSONField(serialize = false)
    public Date geteDate() {
        return eDate;
    }

    @JSONField(deserialize = false, serialize = false)
    private Date sDate;

    @JSONField(serialize = false)
    public Date getsDate() {
        return sDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JSONField(serialize = false)
    public String getRoomtype() {
        return roomtype;
    }

    public void setRoomtype(String roomtype) {
        this.roomtype = roomtype;
    }

    public Integer getStar() {
        return star;
    }

    /**
     * Indexed by star count; entry 0 holds 0, meaning no drawable.
     */
    private static final int[] STAR_ICONS = {0, R.drawable.star_icon1, R.drawable.two_star,
            R.drawable.three_star, R.drawable.four_star, R.drawable.five_star};

    @JSONField(serialize = false, deserialize = false)
    public int getStartIconRes() {
        int resId = STAR_ICONS[0];
        // A null or out-of-range star falls back to entry 0; e.g. star 3 gives three_star and star
        // 7 gives 0.
        if (star != null && star >= 0 && star < STAR_ICONS.length) {
            resId = STAR_ICONS[star];
        }
        return resId;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public Integer getStat() {
        return stat;
    }

    public void setStat(Integer stat) {
        this.stat = stat;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * 订单是否允许修改
     * 
     * <h3>返回0 允许修改<br>
     * 返回1 不允许修改</h3>
     * 
     * @param disabled the disabled to set
     */
    @JSONField(name = "disabled")
    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    /**
     * 订单是否允许修改
     * 
     * <h3>返回0 允许修改<br>
     * 返回1 不允许修改</h3>
     */
    @JSONField(name = "disabled")
    public int getDisabled() {
        return FormatHelper.safeFormatIntenger(disabled, 0);
    }

    /**
     * 是否允许编辑 1是不可， 0是可以
     * 
     * @return true 允许编辑
     */
    @JSONField(serialize = false)
    public boolean isEditable() {
        return "0".equals(disabled);
    }

    /**
     * 是否替换
     */
    private String replaced;

    /**
     * fastjson uses setReplacedAsString for "replaced" and skips this setter. Both getters are
     * excluded from output, so the flag is never written back.
     */
    @JSONField(deserialize = false)
    public void setReplaced(boolean replaced) {
        this.replaced = replaced ? "1" : "0";
    }

    @JSONField(name = "replaced")
    public void setReplacedAsString(String replaced) {
        this.replaced = replaced;
    }

    /**
     * @return "1" true "0" false
     */
    @JSONField(serialize = false)
    public String getReplaced() {
        return replaced;
    }

    /**
     * @return true 替换
     */
    @JSONField(serialize = false)
    public boolean isReplaced() {
        return "1".equals(replaced);
    }

    /**
     * 服务器返回的索引
     */
    private int routeIndex;

    /**
     * 设置index
     * 
     * @param routeIndex
     */
    @JSONField(name = "ridx")
    public void setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
    }

    /**
     * 获取服务器返回的index
     */
    @JSONField(serialize = false)
    public int getRouteIndex() {
        return routeIndex;
    }

    /**
     * 服务器返回的子索引
     */
    private int subIndex;

    /**
     * 设置子index
     * 
     * @param subIndex
     */
    @JSONField(name = "vidx")
    public void setSubIndex(int subIndex) {
        this.subIndex = subIndex;
    }

    /**
     * 获取子index
     */
    @JSONField(serialize = false)
    public int getSubIndex() {
        return subIndex;
    }

    @Override
    public String toString() {
        // Leaves out cname, cid, room_scheme, url, source_get_price, room_count, mode, sDate and
        // eDate.
        return "RouteHotel [ID=" + ID + ", cost=" + cost + ", date=" + date + ", name=" + name
                + ", lname=" + lname + ", grade=" + grade + ", night=" + night + ", poi=" + poi
                + ", roomtype=" + roomtype + ", service=" + service + ", source=" + source
                + ", star=" + star + ", stat=" + stat + ", type=" + type + ", disabled=" + disabled
                + ", replaced=" + replaced + ", routeIndex=" + routeIndex + ", subIndex="
                + subIndex + "]";
    }


}
