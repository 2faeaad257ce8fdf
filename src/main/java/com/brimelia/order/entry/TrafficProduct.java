/*
 * Holds one transport leg of an order (driving, flight, train or bus) as a fastjson-mapped bean
 * and turns its raw delimited strings into display text for order list items. The time and name
 * setters also fill fields that are excluded from JSON: sDate and eDate from stime and etime, and
 * fromStation and toStation from from_to_name. These must therefore go through the setters before
 * the display getters are used. The display getters split underscore- and pipe-delimited strings,
 * format dates through DateFormatUtil and shorten station names. Each is marked serialize=false,
 * so none is written as an extra JSON key.
 */
package com.brimelia.order.entry;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.R;
import com.brimelia.common.FormatHelper;
import com.brimelia.uitls.BrimeliaTextUtils;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.user.util.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrafficProduct extends Product implements Serializable {

    private static final long serialVersionUID = 1L;

    private String num;
    private String md5;
    private String startTime;
    private String endTime;
    private String fromToIds;
    private String fromToNames;
    private String FromToCitys;
    private String FromToCitysId;
    private String mode;
    private String seatTypeId;
    private int stat;
    private String stoptime;
    private String type;

    /**
     * Derived fields, excluded from JSON in both directions and assigned only by setStartTime,
     * setEndTime and setFromToNames.
     */
    @JSONField(deserialize = false, serialize = false)
    private Date sDate;
    @JSONField(deserialize = false, serialize = false)
    private Date eDate;
    @JSONField(deserialize = false, serialize = false)
    private String fromStation;
    @JSONField(deserialize = false, serialize = false)
    private String toStation;
    private String rangeArriveDate;
    private String deptTimeRange;

    /**
     * Not serialized and stays 0 until setAdultNum is called, which makes getTotalPrice return 0
     * until then.
     */
    private int adultNum;

    @JSONField(serialize = false)
    public String getDeptTimeRange() {
        return deptTimeRange;
    }

    @JSONField(deserialize = false)
    public void setDeptTimeRange(String deptTimeRange) {
        this.deptTimeRange = deptTimeRange;
    }

    @JSONField(serialize = false)
    public String getRangeArriveDate() {
        return rangeArriveDate;
    }

    @JSONField(deserialize = false)
    public void setRangeArriveDate(String rangeArriveDate) {
        this.rangeArriveDate = rangeArriveDate;
    }

    public String getStoptime() {
        return stoptime;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    @Override
    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    @JSONField(name = "from_to_cid")
    public String getFromToCitysId() {
        return FromToCitysId;
    }

    @JSONField(name = "from_to_cid")
    public void setFromToCitysId(String fromToCitysId) {
        FromToCitysId = fromToCitysId;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @JSONField(name = "stime")
    public String getStartTime() {
        return startTime;
    }

    @JSONField(name = "stime")
    public void setStartTime(String startTime) {
        this.startTime = startTime;
        // Keeps sDate in step with startTime; the pattern yyyyMMdd_HH:mm is the same layout that
        // getItemDateTitle and getItemDateDur split on '_'.
        sDate = DateFormatUtil.parseDate("yyyyMMdd_HH:mm", startTime);
    }

    @JSONField(name = "etime")
    public String getEndTime() {
        return endTime;
    }

    @JSONField(name = "etime")
    public void setEndTime(String endTime) {
        this.endTime = endTime;
        eDate = DateFormatUtil.parseDate("yyyyMMdd_HH:mm", endTime);
    }

    @JSONField(name = "from_to")
    public String getFromToIds() {
        return fromToIds;
    }

    @JSONField(name = "from_to")
    public void setFromToIds(String fromToIds) {
        this.fromToIds = fromToIds;
    }

    @JSONField(name = "from_to_name")
    public String getFromToNames() {
        return fromToNames;
    }

    @JSONField(name = "from_to_name")
    public void setFromToNames(String fromToNames) {
        // Only a name containing '_' updates the stations, with tmp[0] as departure and tmp[1] as
        // arrival; any other value keeps the stations set by an earlier call.
        if (fromToNames != null && fromToNames.contains("_")) {
            String[] tmp = fromToNames.split("_");
            fromStation = tmp[0];
            toStation = tmp[1];
        }
        this.fromToNames = fromToNames;
    }

    @JSONField(name = "from_to_city")
    public String getFromToCitys() {
        return FromToCitys;
    }

    @JSONField(name = "from_to_city")
    public void setFromToCitys(String fromToCitys) {
        FromToCitys = fromToCitys;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @JSONField(name = "seat_type_id")
    public String getSeatTypeIdd() {
        return seatTypeId;
    }

    @JSONField(name = "seat_type_id")
    public void setSeatTypeId(String seattypeId) {
        this.seatTypeId = seattypeId;
    }

    @JSONField(serialize = false)
    public int getAdultNum() {
        return adultNum;
    }

    @JSONField(serialize = false)
    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    @Override
    @JSONField(serialize = false)
    public int getProductTypeFlag() {
        // Maps mode to a type flag, e.g. "train" gives TYPE_FLAG_TRAIN; a null or unrecognised
        // mode returns 0.
        int flag = 0;
        if ("driving".equals(mode)) {
            flag = TYPE_FLAG_DRIVE;
        } else if ("flight".equals(mode)) {
            flag = TYPE_FLAG_FLIGHT;
        } else if ("train".equals(mode)) {
            flag = TYPE_FLAG_TRAIN;
        } else if ("bus".equals(mode)) {
            flag = TYPE_FLAG_BUS;
        }
        return flag;
    }

    @Override
    public String toString() {
        return "TrafficProduct [md5=" + md5 + ", startTime=" + startTime + ", endTime=" + endTime + ", fromToIds="
                + fromToIds + ", fromToNames=" + fromToNames + ", FromToCitys=" + FromToCitys + ", mode=" + mode + "]";
    }

    @Override
    @JSONField(serialize = false)
    public String getItemTitle() {
        // Takes the yyyyMMdd part of startTime, keeps characters 5 to 9 of the formatted date, and
        // turns '-' into 月 before appending 日. It then appends the city chain with both '|' and
        // '_' shown as '-'.
        String info = DateFormatUtil.formatDate(startTime.substring(0, 8)).substring(5, 10).replace("-", "月") + "日";
        return info + " " + FromToCitys.replace("|", "-").replace("_", "-");

    }

    @Override
    @JSONField(serialize = false)
    public String getItemSummary() {
        // Carrier string from Product, with its '_' separators shown as '/'.
        return super.getCom().replace("_", "/");
    }

    @Override
    @JSONField(serialize = false)
    public int getItemTypeIcon() {
        // Driving has no icon here and, like any other mode, yields -1.
        return "flight".equals(mode) ? R.drawable.plane_deep_icon_84x84 :
                "train".equals(mode) ? R.drawable.train_deep_icon_84x84 :
                        "bus".equals(mode) ? R.drawable.bus_deep_icon_84x84 : -1;
    }

    @Override
    @JSONField(serialize = false)
    public String getItemDateTitle() {
        // Both times split into [date, HH:mm]; only the start date is shown, followed by the start
        // and end clock times.
        String[] startdateTime = startTime.split("_");
        String[] enddateTime = endTime.split("_");

        startdateTime[0] = DateFormatUtil.formatDate(startdateTime[0]).substring(5, 10).replace("-", ".");
        return DateFormatUtil.getDateNoZero(startdateTime[0]) + " " + startdateTime[1] + " - " + enddateTime[1];
    }

    @Override
    @JSONField(serialize = false)
    public String getItemDateDur() {
        String[] start = startTime.split("_");
        String[] end = endTime.split("_");
        start[0] = DateFormatUtil.formatDate(start[0]);
        // Appends seconds so each side reads as formatted date, a space, then HH:mm:00 before the
        // difference is taken.
        start[1] = " " + start[1] + ":00";
        end[0] = DateFormatUtil.formatDate(end[0]);
        end[1] = " " + end[1] + ":00";
        // duration[0] is used as hours and duration[1] as minutes; the end time is passed first.
        String[] duration = DateFormatUtil.getDiffTime(end[0] + end[1], start[0] + start[1]);
        StringBuffer buffer = new StringBuffer();
        buffer.append("(");
        // Zero parts are omitted, e.g. ["2","0"] gives "(2小时)" and ["0","0"] gives "()".
        if (!"0".equals(duration[0])) {
            buffer.append(duration[0]).append("小时");
        }
        if (!"0".equals(duration[1])) {
            buffer.append(duration[1]).append("分钟");
        }
        buffer.append(")");
        return buffer.toString();
    }

    @JSONField(serialize = false)
    public String getLeaveAirport() {
        return Utility.parsStringJson(getFromToNames())[0];
    }

    @JSONField(serialize = false)
    public String getArriveAirport() {
        return Utility.parsStringJson(getFromToNames())[1];
    }

    @Override
    @JSONField(serialize = false)
    public int getTotalPrice() {
        // Multiplies the passenger count by the integer cost; FormatHelper receives 0 as its
        // second argument.
        return adultNum * FormatHelper.safeFormatIntenger(getCost(), 0);
    }

    // 返回航班中转类别，0-直航 1-中转
    @JSONField(serialize = false)
    public int getItemChnageType() {
        // Counts '|'-separated names: "A|B" has 2 parts and gives 0, "A|B|C|D" has 4 and gives 1,
        // and any other count gives -1.
        String[] spots = fromToNames.split("\\|");
        return spots.length == 2 ? 0 : spots.length == 4 ? 1 : -1;
    }

    // 航班中转的下车地点以及停留时长格式为[中转城市,停留时长]
    // 直飞的返回空串
    @JSONField(serialize = false)
    public String getItemChangeCity_Dur() {
        String[] spots = fromToNames.split("\\|");
        String s;
        if (getItemChnageType() == 0) {
            s = "";
        } else if (getItemChnageType() == 1) {
            // stoptime is '|'-separated; elements 1 and 2 are yyyyMMdd_HH:mm times around the
            // stop, converted the same way as in getItemDateDur.
            String[] time = stoptime.split("\\|");
            String[] start = time[1].split("_");
            String[] end = time[2].split("_");
            start[0] = DateFormatUtil.formatDate(start[0]);
            start[1] = " " + start[1] + ":00";
            end[0] = DateFormatUtil.formatDate(end[0]);
            end[1] = " " + end[1] + ":00";
            start = DateFormatUtil.getDiffTime(start[0] + start[1], end[0] + end[1]);
            // spots[1] is the second name in the chain, e.g. B for "A|B|C|D", followed by the
            // hours and minutes from getDiffTime.
            s = spots[1] + " 停留时长" + start[0] + "h" + start[1] + "min";
        } else {
            // A chain that has neither 2 nor 4 names returns null rather than an empty string.
            s = null;
        }
        return s;
    }

    @JSONField(serialize = false)
    public String getSTimeAsHHmm() {
        // Reads sDate, so it reflects the last value passed to setStartTime.
        return DateFormatUtil.formatDate("HH:mm", sDate);
    }

    @JSONField(serialize = false)
    public Date getsDate() {
        return sDate;
    }

    @JSONField(serialize = false)
    public String getETimeAsHHmm() {
        return DateFormatUtil.formatDate("HH:mm", eDate);
    }

    @JSONField(serialize = false)
    public Date geteDate() {
        return eDate;
    }

    @JSONField(serialize = false)
    public String getTitleForTicketInfo() {
        String s;
        // Builds first city, '-', last city, then the start date, e.g. "X_Y_Z" gives "X-Z"
        // followed by the date as M月d日 after two spaces. A non-empty value without '_' yields an
        // empty string.
        if (BrimeliaTextUtils.isEmpty(FromToCitys)) {
            s = "";
        } else {
            StringBuffer buffer = new StringBuffer();
            int fIndex = FromToCitys.indexOf("_");
            int lIndex = FromToCitys.lastIndexOf("_");
            if (fIndex != -1 && lIndex != -1) {
                buffer.append(FromToCitys.subSequence(0, fIndex));
                buffer.append("-");
                buffer.append(FromToCitys.substring(lIndex + 1, FromToCitys.length()));
                buffer.append(DateFormatUtil.formatDate("  M月d日", sDate));
            }
            s = buffer.toString();
        }
        return s;
    }

    @JSONField(serialize = false)
    public String getTraffiComCode() {
        String com = getCom();
        String code = getCode();
        String s;
        // Pairs each carrier part with the code part at the same index, e.g. com "CA_MU" and code
        // "1234_5678" give "CA1234/MU5678"; extra parts on the longer side are dropped.
        if (!TextUtils.isEmpty(com) && !TextUtils.isEmpty(code)) {
            String[] cs = com.split("_");
            String[] codes = code.split("_");

            List<String> combins = new ArrayList<>();

            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < Math.min(cs.length, codes.length); i++) {
                // The buffer is reused, so it is cleared at the start of each pair.
                buffer.setLength(0);
                buffer.append(cs[i]).append(codes[i]);
                if (buffer.length() > 0) {
                    combins.add(buffer.toString());
                }
            }
            s = TextUtils.join("/", combins);
        } else {
            s = "";
        }
        return s;
    }


    @JSONField(serialize = false)
    public String getFromStation() {
        // Shortened for the from/to display; an unset station gives an empty string.
        return ellipse(fromStation);
    }

    @JSONField(serialize = false)
    public String getToStation() {
        return ellipse(toStation);
    }

    private String ellipse(String source) {
        String s;
        boolean chineseStation;
        if (TextUtils.isEmpty(source)) {
            s = "";
        } else {
            // Chinese names are cut to 5 characters. Others are cut at the end to the pixel width
            // that chineseMeasureLength returns for 5 with the same paint, so both kinds of name
            // take similar space.
            chineseStation = BrimeliaTextUtils.isChinese(source);
            if (chineseStation) {
                s = BrimeliaTextUtils.ellipsis(source, 5);
            } else {
                float l = BrimeliaTextUtils.chineseMeasureLength(5, BrimeliaTextUtils.PAINT_TRAFFIC_PRODUCT_FROMTO, true);
                s = TextUtils.ellipsize(source, BrimeliaTextUtils.PAINT_TRAFFIC_PRODUCT_FROMTO, l, TextUtils.TruncateAt.END).toString();
            }
        }
        return s;
    }
}
