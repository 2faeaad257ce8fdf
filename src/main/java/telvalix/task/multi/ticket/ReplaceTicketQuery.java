/*
 * Holds the input for a ticket replacement request as plain fields with getters and setters. type
 * starts as "v213" and every other field stays null or zero until set.
 */
package telvalix.task.multi.ticket;

import java.util.Map;

/**
 * 车次，汽车替换接口入参
 */
public class ReplaceTicketQuery {
    /**
     * 竖轴。
     */
    private int vidx;
    /**
     * 横轴。
     */
    private int ridx;
    /**
     * 待替换车次
     */
    private String fail_ticket;
    /**
     * 出发地CID-目的地CID-出发时间，横线分割
     */
    private String from_to;
    private String from_to_cid;
    /**
     * Starts as "v213"; setType replaces it.
     */
    private String type = "v213";

    /**
     *  交通类型
     */
    private String traffic_type;
    /**
     * 出发日期
     */
    private String dept_day;

    /**
     * 最大结果个数
     */
    private int num;
    /**
     * 高级设置
     */
    private Map<String, String> adv_option;

    public int getVidx() {
        return vidx;
    }

    public void setVidx(int vidx) {
        this.vidx = vidx;
    }

    public int getRidx() {
        return ridx;
    }

    public void setRidx(int ridx) {
        this.ridx = ridx;
    }

    public String getFrom_to_cid() {
        return from_to_cid;
    }

    public void setFrom_to_cid(String from_to_cid) {
        this.from_to_cid = from_to_cid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom_to() {
        return from_to;
    }

    public void setFrom_to(String from_to) {
        this.from_to = from_to;
    }

    public String getTraffic_type() {
        return traffic_type;
    }

    public void setTraffic_type(String traffic_type) {
        this.traffic_type = traffic_type;
    }

    public String getDept_day() {
        return dept_day;
    }

    public void setDept_day(String dept_day) {
        this.dept_day = dept_day;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getFail_ticket() {
        return fail_ticket;
    }

    public void setFail_ticket(String fail_ticket) {
        this.fail_ticket = fail_ticket;
    }

    /**
     * Returns the stored map itself, and the setter keeps the caller's map, so changes made
     * through either reference show up in both.
     */
    public Map<String, String> getAdv_option() {
        return adv_option;
    }

    public void setAdv_option(Map<String, String> adv_option) {
        this.adv_option = adv_option;
    }
}
