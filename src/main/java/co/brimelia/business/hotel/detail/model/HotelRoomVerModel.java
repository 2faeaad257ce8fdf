/*
 * Polls a room re-check request on a background job and reports the outcome to
 * HotelDetailPresenter. Polling ends when rooms come back, when the retry schedule runs out, or
 * when the call fails. start stores the query, resets the status, the running flag and the retry
 * count, and then submits a RoomVerTask. That task reads and updates those fields directly.
 * stopPolling clears running and cancels the submitted job.
 */
package co.brimelia.business.hotel.detail.model;

import android.content.Context;

import co.brimelia.api.ApiClient;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.HotelRoomVerQuery;
import co.brimelia.business.hotel.detail.presenter.HotelDetailPresenter;
import co.brimelia.common.job.JobExecutor;
import co.brimelia.common.job.JobScheduler;

/**
 * description:房间复检轮询
 **/
public class HotelRoomVerModel {

    RoomVerModelStatus status = RoomVerModelStatus.START;

    /**
     * Cumulative seconds from the first request, and the delay between requests is the difference.
     * Requests therefore go out at about 0, 4, 8, 15 and 30 seconds, five in all.
     */
    int[] retryIntervals = {0, 4, 8, 15, 30};
    boolean running = true;
    final ApiClient apiClient;
    Context context;
    HotelRoomVerQuery query;
    HotelDetailPresenter listener;
    int retryCount = 0;
    private String requestId;

    private final JobScheduler taskScheduler;

    public HotelRoomVerModel(HotelDetailPresenter listener, Context context) {
        this.listener = listener;
        this.context = context;
        apiClient = ApiManager.getClient();
        taskScheduler = JobExecutor.getInstance();
    }

    private void startPolling() {
        requestId = JobExecutor.getInstance()
                .submit(new RoomVerTask(this));
    }

    /**
     * RoomVerTask calls this from inside its own loop. Clearing running is what ends that loop;
     * the cancel only reaches a job id that was already submitted.
     */
    final void stopPolling() {
        running = false;
        if (null != requestId) {
            taskScheduler.cancel(requestId);
        }
    }

    public RoomVerModelStatus getStatus() {
        return status;
    }

    /**
     * @param query 复检请求
     */
    public void start(HotelRoomVerQuery query) {
        this.query = query;
        status = RoomVerModelStatus.START;
        running = true;
        retryCount = 0;
        startPolling();
    }

    public enum RoomVerModelStatus {
        START, COMPLETE, FAIL
    }

    /**
     * Example: retryCount 3 gives 15 - 8 = 7 seconds. retryCount 0 gives 0, so the first request
     * is sent at once.
     */
    public int getNextDelay() {
        return retryCount == 0 ? 0 : retryIntervals[retryCount] - retryIntervals[retryCount - 1];
    }
}
