/*
 * Saves a trip on the server, creating it when no trip id is set and updating it otherwise, then
 * returns the saved id and adjusts the current user's remaining count. The caller sets travel
 * before execution; doRequest picks the endpoint from that field, parseResult extracts data.id,
 * and onResult checks the same field again to decide on the deduction and the event.
 */
package com.brimelia.route;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.busevents.EventTravelSaveDone;
import com.brimelia.common.application.UserApplication;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.uitls.BrimeliaTextUtils;

import de.greenrobot.event.EventBus;

/**
 * 用于保存完整订单
 */
public abstract class CompleteOrder extends BrimeliaAsyncTask<String, String, String> {
    /**
     * Defaults to the string "null", not a null reference; onResult treats either one as a new
     * trip.
     */
    private String travel = "null";

    public String getTravel() {
        return travel;
    }

    public void setTravel(String travel) {
        this.travel = travel;
    }

    public CompleteOrder(Activity context) {
        super(context);
        setCloseActivityWhenNoNet(false);
        setLoadMsg("行程保存中...");
    }

    @Override
    protected String doRequest(String... params) throws BrimeliaInfoException {
        String type = params[0];
        String token = params[1];
        String uid = params[2];
        String adult = params[3];
        String route = params[4];
        String hioption = "";
        // The first five parameters are required, but the sixth is optional; without it, hioption
        // is sent as an empty string.
        if (params.length >= 6) {
            hioption = params[5];
        }
        String result = "";
        // The call that runs depends on how BrimeliaTextUtils.isEmpty judges travel; only
        // updateOrder receives the existing id.
        if (BrimeliaTextUtils.isEmpty(travel)) {
            result = HttpClient.getInstance().CompeleteOrder(type, token, uid, adult, route, hioption);
        } else {
            result = HttpClient.getInstance().updateOrder(type, token, uid, travel, adult, route, hioption);
        }
        return result;
    }

    /**
     * 保存成功后扣减用户剩余次数；新建行程时发布保存完成事件
     *
     * @param travel 保存后的行程id
     */
    @Override
    protected void onResult(String travel) {
        // 更新用户剩余额度
        int leftTimes = UserApplication.getInstance().getCurrentUser().getLeftTimes();
        if (leftTimes > 0) {
            // Only new trips use up a count: with leftTimes 3 and travel still "null", it drops to
            // 2, while an update leaves it at 3.
            if (this.travel==null||this.travel.equals("null")) {
                UserApplication.getInstance().getCurrentUser().setLeftTimes(leftTimes - 1);
            }

        }
        // This check uses BrimeliaTextUtils.isEmpty, while the deduction above compares with "null",
        // so the two conditions can differ for the same id.
        if(BrimeliaTextUtils.isEmpty(this.travel)){
            EventBus.getDefault().post(new EventTravelSaveDone(travel));
        }

    }

    /**
     * 解析保存订单成功后的网络结果
     *
     * @param jsonResult 解析结果
     * @return 成功返回订单id，失败返回异常
     */
    @Override
    protected String parseResult(JsonResult jsonResult) {
        return jsonResult.getDataAsJsonObject().getString("id");
    }
}
