/*
 * Checks rooms for one hotel stop in two HTTP steps: one request creates a verification ID, then
 * every queryData call asks for results with type v209. The hotel id, selected room and room count
 * are added to the ID object for that call. Each response sets the shared hotelVerificationData,
 * the sell-out flag and the progress counts. The task ends through cancel() when the finish count
 * equals the total. setResult hands results to the application handler, so the base class stores
 * each one only after the posted Runnable has run.
 */
package telvalix.task.multi.ticket;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.application.UserApplication;
import com.brimelia.common.os.SimpleHttpRequest;
import com.brimelia.config.Config;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.verification.entity.HotelVerificationData;
import com.brimelia.verification.entity.HotelVerificationId;
import com.brimelia.verification.entity.HotelVerificationResult;
import com.brimelia.verification.entity.RecommdRoom;
import com.brimelia.verification.entity.RouteHotelVerification;

import java.util.ArrayList;
import java.util.List;

import telvalix.model.busy.BusyTaskResult;
import telvalix.model.error.TaskError;
import telvalix.task.multi.SimpleMultAysncTaskQuery;

public class HotelCheckQuery extends
        SimpleMultAysncTaskQuery<RouteHotelVerification, HotelVerificationData> {
    private int totalCount = 0;
    private int finish;
    /**
     * Makes the ID request run only on the first queryData call; later calls reuse
     * callWithRequestId.
     */
    private boolean isQuery = false;
    private BusyTaskResult<HotelVerificationId> callWithRequestId;
    private SimpleHttpRequest<RouteHotelVerification, HotelVerificationId> simpleRequestForVerificationId;
    private SimpleHttpRequest<HotelVerificationId, HotelVerificationData> simpleRequestForVerificationData;
    private JsonResult jsonResult;
    private TaskError error;
    private HotelVerificationData hotelVerificationData = new HotelVerificationData();
    private boolean isVerificationEnd = false;
    private boolean isSellOut = false;


    /**
     * Starts at 1; this class only reads and writes it through its accessors.
     */
    private int current_verify_count =  1; // 进度
    
    
    public int getCurrent_verify_count() {
        return current_verify_count;
    }

    public void setCurrent_verify_count(int current_verify_count) {
        this.current_verify_count = current_verify_count;
    }

    public boolean isSellOut() {
        return isSellOut;
    }

    public void setSellOut(boolean isSellOut) {
        this.isSellOut = isSellOut;
    }

    public boolean isVerificationEnd() {
        return isVerificationEnd;
    }

    public void setVerificationEnd(boolean isVerificationEnd) {
        this.isVerificationEnd = isVerificationEnd;
    }

    /**
     * 是否为酒店验证错误
     */
    public boolean isTicketCheckError() {
        boolean ticketCheckError = true;
        // 先判定完成，不为空
        if (getResult() == null && isQueryEnd()) {
            return ticketCheckError;
        } else if (getResult() != null) {
            HotelVerificationData result = getResult();
            if (result.getStatus().equals("1")) {
                return ticketCheckError;
            }else {
                ticketCheckError = false;
                return ticketCheckError;
            }
        }
        return false;
        
    }

    public HotelCheckQuery(RouteHotelVerification param) {
        super(param);
    }
    
    /**
     * 取消当前的任务
     */
    @Override
    public void cancel() {
        if (hotelVerificationData != null) {
            hotelVerificationData.setVerificationEnd(true);
        }
        setReleaseSyncLock(true);
        setQueryEnd(true);
        setState(0);
        endRun();
    }

    protected HotelVerificationData parseResult(JsonResult jsonResult) {
        // This path fills a fresh object each time, not the shared field. Only the data request
        // inside queryData fills hotelVerificationData.
        HotelVerificationData hotelVerificationData =  new HotelVerificationData();
        serializableResult(jsonResult,hotelVerificationData);
        return hotelVerificationData;
    }

    /**
     * 解析每个酒店的结果
     * 
     * @param jsonResult
     */
    private void serializableResult(JsonResult jsonResult,
            HotelVerificationData hotelVerificationData) {
        HotelVerificationResult hotelVerificationResult = Json2Object
                .createJavaBean(jsonResult.getData(),
                        HotelVerificationResult.class);
        List<RecommdRoom> recommd_roomList = hotelVerificationResult
                .getRecommd_roomList();
        // Only a sell_out of 1 sets the flag. Nothing in this method clears it, so once set it
        // stays true.
        if (1 == hotelVerificationResult.getSell_out()) {
            setSellOut(true);
        }
        totalCount = hotelVerificationResult.getTotal();
        finish = hotelVerificationResult.getFinish();
        // Non-empty rooms give status "0", or "1" when Config.DEBUG_MODE_VERIFICATION_FAIL is on,
        // and release the sync lock for waiting readers. No rooms gives status "1".
        if (recommd_roomList != null && recommd_roomList.size() > 0) {
            if (Config.DEBUG_MODE_VERIFICATION_FAIL) {
                hotelVerificationData.setStatus("1");
            } else {
                hotelVerificationData
                        .setStatus("0");
            }
            hotelVerificationData.setRecommd_roomList(recommd_roomList);
            setReleaseSyncLock(true);
        } else {
            hotelVerificationData.setStatus("1");
        }

        // For example, total 4 and finish 4 call cancel(), which also calls endRun(). With finish
        // 3 the task keeps polling.
        if (finish == totalCount) {
            cancel();
        }
    }

    protected HotelVerificationData parseError(TaskError error,
            JsonResult jsonResult) {
        // Replaces the shared field, so data from earlier polls is dropped and parseNonNormalError
        // also fills this new object.
        hotelVerificationData = new HotelVerificationData();
        if (2 == error.getCode()) {
            serializableResult(jsonResult,hotelVerificationData);
            // Set after parsing, so a code-2 error always ends as status "1" even when rooms were
            // parsed.
            hotelVerificationData.setStatus("1");
        } else {
            parseNonNormalError();
        }
        return hotelVerificationData;
    }

    /**
     * 结果2，0以外的错误，直接返回当前的错误数据
     */
    private void parseNonNormalError() {
        // Unlike cancel(), this sets the end flags and releases the lock but leaves the state as
        // it is and does not call endRun().
        List<RecommdRoom> recommdRooms = new ArrayList<RecommdRoom>();
        hotelVerificationData.setRecommd_roomList(recommdRooms);
        hotelVerificationData.setStatus("1");
        hotelVerificationData.setVerificationEnd(true);
        setVerificationEnd(true);
        setReleaseSyncLock(true);
        setQueryEnd(true);
    }

    @Override
    public void queryData(final RouteHotelVerification param) {
        final String type = param.getType();
        if (!isQuery) {
            simpleRequestForVerificationId = new SimpleHttpRequest<RouteHotelVerification, HotelVerificationId>() {
                @Override
                protected HotelVerificationId parseResult(JsonResult jsonResult) {
                    return Json2Object
                            .createJavaBean(jsonResult.getData(),
                                    HotelVerificationId.class);
                }

                @Override
                protected String doRequest(RouteHotelVerification... params)
                        throws BrimeliaInfoException {
                    /**
                     * 酒店房间验证，返回验证ID
                     */
                    return HttpClient.getInstance().GetVerification(
                            type, Json2Object.createJsonString(param));
                }
            };
            callWithRequestId = simpleRequestForVerificationId.call(param);
            isQuery = true;
        }

        /**
         * 创建成功返回ID的数据。 不成功返回系统错误，及默认无数据
         */
        if (!callWithRequestId.isError()) {
            /**
             * 用验证ID获取验证数据
             */
            final HotelVerificationId hotelVerificationId = callWithRequestId
                    .getData();
            simpleRequestForVerificationData = new SimpleHttpRequest<HotelVerificationId, HotelVerificationData>() {
                @Override
                protected HotelVerificationData parseResult(
                        JsonResult jsonResult) {
                    serializableResult(jsonResult,hotelVerificationData);
                    return hotelVerificationData;
                }

                @Override
                protected String doRequest(HotelVerificationId... params)
                        throws BrimeliaInfoException {
                    // Fills the ID object that every poll shares with the hotel id, selected room
                    // and room count from the outer param. It is sent with the fixed type v209.
                    String id_type = "v209";
                    hotelVerificationId.setType(id_type);
                    hotelVerificationId.setHid(param.getHid());
                    hotelVerificationId
                            .setSelectRoom(param.getSelectRoom());
                    hotelVerificationId.setRoom_count(param.getRoom_count());
                    return HttpClient.getInstance()
                            .GetVerification(id_type,
                                    Json2Object
                                            .createJsonString(hotelVerificationId));
                }
            };
            BusyTaskResult<HotelVerificationData> callWithVerificationData = simpleRequestForVerificationData
                    .call(hotelVerificationId);
            // The raw JsonResult and the error are kept in fields, and parseError then replaces
            // hotelVerificationData.
            if (callWithVerificationData.isError()) {
                jsonResult = simpleRequestForVerificationData.getJsonResult();
                error = callWithVerificationData.getError();
                parseError(error, jsonResult);
            }
        } else {
            parseNonNormalError();
        }
    }

    @Override
    public HotelVerificationData getQueryDataResult() {
        return hotelVerificationData;
    }

	@Override
	public void setResult(final HotelVerificationData result) {
		// super.setResult runs later, when the application's handler runs the posted Runnable, not
		// during this call.
		UserApplication.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				HotelCheckQuery.super.setResult(result);
			}
		});
	}
}
