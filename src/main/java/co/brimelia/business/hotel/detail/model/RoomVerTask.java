/*
 * Runs the polling loop for HotelRoomVerModel: it waits the model's next delay, then sends the
 * re-check query. The loop ends on the first response that carries rooms, on the last scheduled
 * attempt, or on any API error. Every outcome calls one presenter callback from within run(), on
 * whichever thread the scheduler uses. Every outcome except the 42015 retry case also sets the
 * model's status.
 */
package co.brimelia.business.hotel.detail.model;

import co.brimelia.api.ApiRequest;
import co.brimelia.api.exception.ApiCallException;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.exception.ApiException;
import co.brimelia.api.response.HotelRoomVerData;
import co.brimelia.base.ActivityHost;
import co.brimelia.common.job.CancellableJob;

class RoomVerTask implements CancellableJob {

    final HotelRoomVerModel model;

    /**
     * The request in flight, kept so cancel can abort it; each attempt replaces it.
     */
    ApiRequest currentCall;

    RoomVerTask(HotelRoomVerModel model) {
        this.model = model;
    }

    @Override
    public void cancel() {
        if (null != currentCall) {
            currentCall.cancel();
        }
    }

    @Override
    public void run() {
        while (model.running) {
            try {
                // If the sleep is interrupted, the request is still sent at once rather than
                // ending the loop, unless polling was stopped meanwhile.
                Thread.sleep(model.getNextDelay() * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Checked again after the wait, so a stop during the sleep sends no further request.
            if (!model.running) {
                break;
            }
            currentCall = model.apiClient.newRequest(model.query);

            try {
                HotelRoomVerData roomVerData = currentCall.execute(HotelRoomVerData.class);

                // Counted only after a response arrives. At 5, the length of retryIntervals, the
                // schedule is used up and the loop ends.
                model.retryCount++;
                if ((model.retryCount == model.retryIntervals.length)) {
                    //表示重试完毕
                    if (roomVerData.getRoomInfoList() != null && roomVerData.getRoomInfoList().size() > 0) {
                        model.stopPolling();
                        model.status = HotelRoomVerModel.RoomVerModelStatus.COMPLETE;
                        model.listener.onRoomVerComplete(roomVerData);
                    } else {
                        model.stopPolling();
                        model.status = HotelRoomVerModel.RoomVerModelStatus.FAIL;
                        model.listener.onRoomVerFail();
                    }
                } else {
                    // Before the last attempt, a null or empty room list just loops again with the
                    // next delay.
                    if (roomVerData.getRoomInfoList() != null && roomVerData.getRoomInfoList().size() > 0) {
                        //设置 计时器状态,
                        model.stopPolling();
                        model.status = HotelRoomVerModel.RoomVerModelStatus.COMPLETE;
                        model.listener.onRoomVerComplete(roomVerData);
                    }
                }
            } catch (ApiCallException e) {
                //错误码 42015 时通知重试

                if (e instanceof ApiException) {
                    // Code 42015 asks the presenter to retry and leaves status unchanged, which is
                    // START after start().
                    if (((ApiException) e).isCodeError(42015)) {
                        model.stopPolling();
                        model.listener.onRoomVerRetry();
                    } else {

                        model.stopPolling();
                        model.status = HotelRoomVerModel.RoomVerModelStatus.FAIL;
                        model.listener.onRoomVerFail();
                    }
                } else {
                    model.stopPolling();
                    model.status = HotelRoomVerModel.RoomVerModelStatus.FAIL;
                    model.listener.onRoomVerFail();
                    // Only failures that are not ApiException reach the shared error handler. The
                    // model's context must be an ActivityHost here, or the cast throws.
                    ApiErrorHandler handler = new ApiErrorHandler();
                    handler.handle((ActivityHost) model.context, e);
                }
            }
        }
    }

}
