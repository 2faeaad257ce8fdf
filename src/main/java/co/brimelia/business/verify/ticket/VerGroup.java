/*
 * Tracks one verification round for a ticket or hotel request named by a VerId: an int state code,
 * the VerifyData of the chosen tickets and the VerTrafficPlanData of candidate plans. Callers move
 * it through states with setState, reset and selectPlan. They read tickets and plans by index,
 * where indexes at or past the end yield 0, null or "NULL". The VerId is held by reference, so
 * resetReqCount changes the counter seen by every holder of that VerId.
 */
package co.brimelia.business.verify.ticket;

import co.brimelia.api.response.VerTrafficPlanData;
import co.brimelia.api.response.VerifyData;
import co.brimelia.api.response.entry.VerTicket;
import co.brimelia.api.response.entry.VerTrafficPlan;

import java.io.Serializable;

/**
 * 用于区分票和房 和 酒店查询的周期
 */
public class VerGroup{
    public String label;

    /**
     * State codes as read by describeState and isPending: 0 verifying, 1 tickets verified, 3
     * checking traffic plans, 4 traffic plans succeeded, 15 failed; other values print as empty.
     */
    private int state;
    private VerifyData verifyData;
    private VerTrafficPlanData trafficPlanData;

    /**
     * Only read by toString, where false appends the not-buying-now marker.
     */
    private boolean purchasable = true;

    private VerId verId;

    public VerGroup(VerId verId){

        this.verId = verId;
    }


    @Override
    public String toString() {
        // ridx is printed one-based, so a VerId with ridx 0 shows as ridx1.
        return "VerG{" +(this.isHotel()?"酒店":"交通")+" ridx"+(verId.ridx+1)+" "+ describeState() +(purchasable?"":" 暂不购买")+'}';
    }

    private String describeState() {
        String res = "";
        switch (this.state) {
            //正在验证
            case 0:
                res = "ing";
                break;
            case 1:
                res = "验票成功";
                break;
            case 3:
                res = "验交通方案";
                break;
            case 4:
                res = "交通方案成功";
                break;
            //验证失败
            case 15:
                res = "验失败";
                break;
            default:
                break;
        }
        return res;
    }

    public VerId getVerId() {
        return verId;
    }

    public Object getTicketSourceItem(int idx, int subIdx) {
        // getTicketSize gives 0 when there is no verify data or idx is past the ticket list, so
        // any subIdx of 0 or more then yields null without touching the list.
        return subIdx < getTicketSize(idx) ? verifyData.getTickets().get(idx).getSource().get(subIdx) : null;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTrafficPlanData(VerTrafficPlanData trafficPlanData) {
        this.trafficPlanData = trafficPlanData;
    }

    public void setVerifyData(VerifyData verifyData) {
        this.verifyData = verifyData;
    }

    /**
     * Copies only state and the two data references, not verId, label or purchasable, so both
     * groups then share the same data objects.
     */
    public void copyFrom(VerGroup another) {
        this.state = another.state;

        this.verifyData = another.verifyData;
        this.trafficPlanData = another.trafficPlanData;
    }

    private void clearData() {
        this.verifyData = null;
        this.trafficPlanData = null;
    }

    public int getState() {
        return state;
    }

    /**
     * An idx at or past getPlanCount, including any idx while no plan data is set, leaves the
     * group unchanged; otherwise the chosen plan replaces the verify data and the state becomes 1.
     */
    public void selectPlan(int idx) {
        if (idx < getPlanCount()) {
            VerTrafficPlan plan = trafficPlanData.getList().get(idx);
            verifyData = VerifyData.create(plan);

            // 验票成功
            this.state = 1;
        }
    }

    public int getTicketSize(int ridx) {
        if (verifyData == null) return 0;
        // A ridx at or past the ticket count gives 0 instead of an index error.
        return ridx < verifyData.ticketSize() ? verifyData.getTickets().get(ridx).size() : 0;
    }

    public VerifyData getVerifyData() {
        return verifyData;
    }

    public VerTrafficPlanData getTrafficPlanData() {
        return trafficPlanData;
    }

    public Object getPlanItem(int position) {
        // Past the end this returns the string "NULL", not null.
        return position < getPlanCount() ? (Serializable)trafficPlanData.getList().get(position) : "NULL";
    }

    public boolean canChangeRoomType() {
        return isHotel() && verifyData != null && verifyData.isCanChangeRoomType();
    }

    public boolean isAllSelected() {
        // The state check comes first, so verifyData is only read when the state is 1.
        return this.state == 1 && verifyData.isAllSelected();
    }

    public void reset() {
        // 回到验证中
        this.state = 0;
        clearData();
    }

    public void resetReqCount(){
        // -1 is the VerId starting value; incrementReqCount brings it to 0 on the first send.
        this.verId.reqCount = -1;
    }

    public boolean isHotel() {
        // Mode 2 comes from VerId.create, mode 1 from VerId.createSingle.
        return this.verId.mode == 2;
    }

    public boolean isPending() {
        // 验证中或验交通方案中
        return this.state == 0 || this.state == 3;
    }

    public boolean canRetry() {
        // 没发送也没结束，不给再次发送
        return this.verId.reqCount == 0 && !this.isPending();
    }

    public boolean hasRequestProgress() {
        // 没发送也没结束，不给再次发送
        return this.verId.reqCount == 0 && !this.isPending() ||
                // 第一次以上的发送，allow 发送
                this.verId.reqCount > 0;
    }

    public int getPlanCount() {
        return this.trafficPlanData != null ? this.trafficPlanData.size() : 0;
    }

    public void selectAllTickets() {
        if (this.verifyData == null) return;
        int ticketSize = verifyData.ticketSize();
        if (ticketSize <= 0) return;
        for (VerTicket ticket : verifyData.getTickets()) {
            // Picks index 0, the first option, of every ticket.
            ticket.select(0);
        }
    }

    public boolean isSellout() {
        return verifyData != null && verifyData.isSellout();
    }
}
