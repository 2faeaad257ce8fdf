/*
 * Holds one traffic ticket that fastjson maps to and from JSON, where several text fields pack
 * values for multiple legs into one string. Each setter for such a field stores the raw text and
 * also splits it: leg-level fields (class, corp, no, model, size, seat type, dur_sub) are split on
 * "_", and stop-level fields (stop id, name, city, time) are split on "|". setStopid alone sets
 * ticketPeriodCount, as half the number of stop ids. The list getters trim or pad their arrays to
 * match that count. The per-index getters return "" when a value is missing. Call setStopid before
 * the list getters, or they return empty arrays.
 */
package com.brimelia.route.traffic.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.common.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class TrafficTicket  implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer price;
    private String md5;
    private String mode;
    private String depttime;
    private String desttime;
    private String dur;
    private String stopid;
    private String stopname;
    private String stopcity;
    private String stoptime;
    private String no;
    private String corp;
    private String model;
    private String source;
    private String dur_sub;
    /**
     * The JSON key "class" fills this field. It starts as "" so getClassName returns "" before any
     * setter runs, but classNameList stays null until setClassName is called.
     */
    @JSONField(name = "class")
    private String className = "";
    private String size = "";
    private Integer stat;
    private String visa;
    private Integer risk;
    private String seatTypeId;
    private String distance;

    private String deptcityid;
    private String destcityid;
    /**
     * The four stop arrays hold two entries per leg, a departure and an arrival, so they are sized
     * against twice ticketPeriodCount.
     */
    private String[] stopIdList;
    private String[] stopNameList;
    private String[] stopCityList;
    private String[] stopTimeList;
    /**
     * Each of these arrays holds one entry per leg, split on "_" from its raw field, and is sized
     * against ticketPeriodCount in its list getter.
     */
    private String[] classNameList;
    private String[] corpList;
    private String[] noList;
    private String[] modelList;
    private String[] sizeList;
    private String[] seatTypeIdList;
    private String[] dur_subList;

    /**
     * Only setStopid writes this value. It stays 0 until then, which makes every padded list
     * getter return a zero-length array.
     */
    private int ticketPeriodCount = 0;

    private List<CarType> list;// 自定义CarType

    public String getClassName() {
        return className;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getClassNameAt(int index) {
        String value = "";
        try {
            value = classNameList[index];
        } catch (Exception e) {
        }
        return value;
    }

    @JSONField(deserialize = false, serialize = false)
    public String[] getClassNameList() {
        // The result always has ticketPeriodCount entries. With a count of 2 and className "A", it
        // is ["A", ""]. With a count of 1 and "A_B_C", it is ["A"].
        String[] classNameArray = new String[ticketPeriodCount];
        int i = 0;
        // Math.min drops parsed values beyond the leg count, and a null array copies nothing, so
        // every slot falls through to the padding loop.
        int length = classNameList != null ? Math.min(classNameList.length, ticketPeriodCount) : 0;
        for (; i < length; i++) {
            classNameArray[i] = classNameList[i];
        }
        // The loop continues from where the copy stopped and fills the remaining slots with "".
        // Callers therefore never see null entries.
        for (; i < ticketPeriodCount; i++) {
            classNameArray[i] = "";
        }
        return classNameArray;
    }

    public String getCorp() {
        return corp;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getCorpAt(int index) {
        String value = "";
        try {
            value = corpList[index];
        } catch (Exception e) {
        }
        return value;
    }

    @JSONField(deserialize = false, serialize = false)
    public String[] getCorpList() {
        // The copy-and-pad scheme matches getClassNameList: the length is always
        // ticketPeriodCount, missing entries become "", and extra entries are dropped.
        String[] corpArray = new String[ticketPeriodCount];
        int i = 0;
        int length = corpList != null ? Math.min(corpList.length, ticketPeriodCount) : 0;
        for (; i < length; i++) {
            corpArray[i] = corpList[i];
        }
        for (; i < ticketPeriodCount; i++) {
            corpArray[i] = "";
        }
        return corpArray;
    }

    public String getDeptcityid() {
        return deptcityid;
    }

    public String getDepttime() {
        return depttime;
    }

    public String getDestcityid() {
        return destcityid;
    }

    public String getDesttime() {
        return desttime;
    }

    public String getDistance() {
        return distance;
    }

    @JSONField(serialize = false)
    public String getDur() {
        return dur;
    }

    @JSONField(name = "dur")
    public int getDurAsInt() {
        return ParseUtils.parseInt(dur, 0);
    }

    public String getDur_sub() {
        return dur_sub;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getDur_subAt(int index) {
        String value = "";
        try {
            value = dur_subList[index];
        } catch (Exception e) {
        }
        return value;
    }

    @JSONField(deserialize = false, serialize = false)
    public String[] getDur_subList() {
        return dur_subList;
    }

    public List<CarType> getList() {
        return list;
    }

    public String getMd5() {
        return md5;
    }

    public String getMode() {
        return mode;
    }

    public String getModel() {
        return model;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getModelAt(int index) {
        String value = "";
        try {
            value = modelList[index];
        } catch (Exception e) {
        }
        return value;
    }

    @JSONField(deserialize = false, serialize = false)
    public String[] getModelList() {
        String[] modelArray = new String[ticketPeriodCount];
        int i = 0;
        int length = modelList != null ? Math.min(modelList.length, ticketPeriodCount) : 0;
        for (; i < length; i++) {
            modelArray[i] = modelList[i];
        }
        for (; i < ticketPeriodCount; i++) {
            modelArray[i] = "";
        }
        return modelArray;
    }

    public String getNo() {
        return no;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getNoAt(int index) {
        String value = "";
        try {
            value = noList[index];
        } catch (Exception e) {
        }
        return value;
    }

    @JSONField(deserialize = false, serialize = false)
    public String[] getNoList() {
        // The result has ticketPeriodCount entries, with "" wherever noList is null or shorter.
        String[] noArray = new String[ticketPeriodCount];
        int i = 0;
        int length = noList != null ? Math.min(noList.length, ticketPeriodCount) : 0;
        for (; i < length; i++) {
            noArray[i] = noList[i];
        }
        for (; i < ticketPeriodCount; i++) {
            noArray[i] = "";
        }
        return noArray;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getRisk() {
        return risk;
    }

    @JSONField(name = "seat_type_id")
    public String getSeatTypeId() {
        return seatTypeId;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getSeatTypeIdAt(int index) {
        String value = "";
        try {
            value = seatTypeIdList[index];
        } catch (Exception e) {
        }
        return value;
    }

    @JSONField(deserialize = false, serialize = false)
    public String[] getSeatTypeIdList() {
        String[] seatTypeIdArray = new String[ticketPeriodCount];
        int i = 0;
        int length = seatTypeIdList != null ? Math.min(seatTypeIdList.length, ticketPeriodCount) : 0;
        for (; i < length; i++) {
            seatTypeIdArray[i] = seatTypeIdList[i];
        }
        for (; i < ticketPeriodCount; i++) {
            seatTypeIdArray[i] = "";
        }
        return seatTypeIdArray;
    }

    public String getSize() {
        return size;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getSizeAt(int index) {
        String value = "";
        try {
            value = sizeList[index];
        } catch (Exception e) {
        }
        return value;
    }

    @JSONField(deserialize = false, serialize = false)
    public String[] getSizeList() {
        String[] sizeArray = new String[ticketPeriodCount];
        int i = 0;
        int length = sizeList != null ? Math.min(sizeList.length, ticketPeriodCount) : 0;
        for (; i < length; i++) {
            sizeArray[i] = sizeList[i];
        }
        for (; i < ticketPeriodCount; i++) {
            sizeArray[i] = "";
        }
        return sizeArray;
    }

    public String getSource() {
        return source;
    }

    public Integer getStat() {
        return stat;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getStopCityAt(int index) {
        String value = "";
        try {
            value = stopCityList[index];
        } catch (Exception e) {
        }
        return value;
    }

    @JSONField(deserialize = false, serialize = false)
    public String[] getStopCityList() {
        // The array length is twice the leg count. For example, stop ids "S1|S2|S3|S4" give a
        // count of 2 and therefore four slots.
        String[] stopCityArray = new String[ticketPeriodCount * 2];
        int i = 0;
        int length = stopCityList != null ? Math.min(stopCityList.length, ticketPeriodCount * 2) : 0;
        for (; i < length; i++) {
            stopCityArray[i] = stopCityList[i];
        }
        for (; i < ticketPeriodCount * 2; i++) {
            stopCityArray[i] = "";
        }
        return stopCityArray;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getStopIdAt(int index) {
        String value = "";
        try {
            value = stopIdList[index];
        } catch (Exception e) {
        }
        return value;
    }

    @JSONField(deserialize = false, serialize = false)
    public String[] getStopIdList() {
        // Other stop getters pad the same way. For an odd number of ids, such as "S1|S2|S3", the
        // count is 1, so only "S1" and "S2" are returned.
        String[] stopIdArray = new String[ticketPeriodCount * 2];
        int i = 0;
        int length = stopIdList != null ? Math.min(stopIdList.length, ticketPeriodCount * 2) : 0;
        for (; i < length; i++) {
            stopIdArray[i] = stopIdList[i];
        }
        for (; i < ticketPeriodCount * 2; i++) {
            stopIdArray[i] = "";
        }
        return stopIdArray;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getStopNameAt(int index) {
        String value = "";
        try {
            value = stopNameList[index];
        } catch (Exception e) {
        }
        return value;
    }

    @JSONField(deserialize = false, serialize = false)
    public String[] getStopNameList() {
        String[] stopNameArray = new String[ticketPeriodCount * 2];
        int i = 0;
        int length = stopNameList != null ? Math.min(stopNameList.length, ticketPeriodCount * 2) : 0;
        for (; i < length; i++) {
            stopNameArray[i] = stopNameList[i];
        }
        for (; i < ticketPeriodCount * 2; i++) {
            stopNameArray[i] = "";
        }
        return stopNameArray;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getStopTimeAt(int index) {
        String value = "";
        try {
            value = stopTimeList[index];
        } catch (Exception e) {
        }
        return value;
    }

    @JSONField(deserialize = false, serialize = false)
    public String[] getStopTimeList() {
        String[] stopTimeArray = new String[ticketPeriodCount * 2];
        int i = 0;
        int length = stopTimeList != null ? Math.min(stopTimeList.length, ticketPeriodCount * 2) : 0;
        for (; i < length; i++) {
            stopTimeArray[i] = stopTimeList[i];
        }
        for (; i < ticketPeriodCount * 2; i++) {
            stopTimeArray[i] = "";
        }
        return stopTimeArray;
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

    @JSONField(deserialize = false, serialize = false)
    public int getTicketPeriodCount() {
        return ticketPeriodCount;
    }

    public String getVisa() {
        return visa;
    }

    public void setClassName(String className) {
        this.className = className;
        // The argument must be non-null because split is called on it. String.split drops trailing
        // empty strings, so "A__" becomes ["A"], and getClassNameAt(1) then returns "" from the
        // catch.
        this.classNameList = className.split("_");
    }

    public void setCorp(String corp) {
        this.corp = corp;
        this.corpList = corp.split("_");
    }

    public void setDeptcityid(String deptcityid) {
        this.deptcityid = deptcityid;
    }

    public void setDepttime(String depttime) {
        this.depttime = depttime;
    }

    public void setDestcityid(String destcityid) {
        this.destcityid = destcityid;
    }

    public void setDesttime(String desttime) {
        this.desttime = desttime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * The raw text is kept as it is. It is parsed only on output by getDurAsInt.
     */
    public void setDur(String dur) {
        this.dur = dur;
    }

    public void setDur_sub(String dur_sub) {
        this.dur_sub = dur_sub;
        // The "_" separator matches the other leg-level fields, but the result is read back
        // unpadded through getDur_subList.
        this.dur_subList = dur_sub.split("_");
    }

    public void setList(List<CarType> list) {
        this.list = list;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setModel(String model) {
        this.model = model;
        this.modelList = model.split("_");
    }

    public void setNo(String no) {
        this.no = no;
        this.noList = no.split("_");
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setRisk(Integer risk) {
        this.risk = risk;
    }

    @JSONField(name = "seat_type_id")
    public void setSeatTypeId(String seatTypeId) {
        this.seatTypeId = seatTypeId;
        this.seatTypeIdList = seatTypeId.split("_");
    }

    public void setSize(String size) {
        this.size = size;
        this.sizeList = size.split("_");
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStat(Integer stat) {
        this.stat = stat;
    }

    public void setStopcity(String stopcity) {
        this.stopcity = stopcity;
        // split takes a regular expression, and a bare "|" there means alternation, so the pipe is
        // escaped to split on the literal character.
        this.stopCityList = stopcity.split("\\|");
    }

    public void setStopid(String stopid) {
        this.stopid = stopid;
        // For "S1|S2|S3|S4" this gives four ids and a count of 2. An empty string splits to one
        // element, which gives a count of 0.
        this.stopIdList = stopid.split("\\|");
        // each period has a departure and an arrival stop
        ticketPeriodCount = stopIdList.length / 2;
    }

    public void setStopname(String stopname) {
        this.stopname = stopname;
        // Names are split on "|" and read against twice ticketPeriodCount, so they should line up
        // with the stop ids.
        this.stopNameList = stopname.split("\\|");
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
        // The stop times use the same "|" split and two-per-leg layout as the stop ids.
        this.stopTimeList = stoptime.split("\\|");
    }

    public void setVisa(String visa) {
        this.visa = visa;
    }

    @Override
    public String toString() {
        // The text lists the raw fields only. It leaves out the split arrays, ticketPeriodCount,
        // the city ids and seatTypeId.
        return "TrafficTicket [price=" + price + ", md5=" + md5 + ", mode=" + mode + ", depttime=" + depttime + ", desttime=" + desttime + ", dur=" + dur + ", stopid=" + stopid + ", stopname="
                + stopname + ", stopcity=" + stopcity + ", stoptime=" + stoptime + ", no=" + no + ", corp=" + corp + ", model=" + model + ", source=" + source + ", dur_sub=" + dur_sub
                + ", className=" + className + ", size=" + size + ", stat=" + stat + ", visa=" + visa + ", risk=" + risk + ", distance=" + distance + ", list=" + list + "]";
    }

}
