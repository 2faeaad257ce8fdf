/*
 * Runs one verification for a single group id as a cancellable job. It creates a server-side
 * verify task, then polls that task's data every six seconds until the server has no more. Each
 * answer is posted as a new VerGroup to the application handler, so the listener runs on that
 * handler's thread. A traffic group whose final answer is a sell-out gets a follow-up traffic plan
 * query. cancel() wakes the wait and stops the loop. On an API failure, a state-15 group is
 * posted, and the error itself is posted as well for system-code errors.
 */
package co.brimelia.business.verify;

import android.util.Log;

import co.brimelia.api.ApiClient;
import co.brimelia.api.ApiManager;
import co.brimelia.api.ApiRequest;
import co.brimelia.api.exception.ApiCallException;
import co.brimelia.api.exception.ApiException;
import co.brimelia.api.exception.HttpExecption;
import co.brimelia.api.exception.JsonException;
import co.brimelia.api.query.VerTrafficPlanQuery;
import co.brimelia.api.query.VerifyDataQuery;
import co.brimelia.api.query.VerifyTaskCreate;
import co.brimelia.api.response.VerTrafficPlanData;
import co.brimelia.api.response.VerifyData;
import co.brimelia.api.response.VerifyTaskCreateRes;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.business.verify.ticket.VerId;
import co.brimelia.common.job.CancellableJob;

import com.brimelia.common.application.UserApplication;
import com.brimelia.travel.TravelPlanManager;

public class VerifyTask implements CancellableJob {
    /**
     * Monitor for the poll wait. cancel() takes it to set the flag and wake the waiting loop
     * early.
     */
    private final Object lock = 1;
    private final ApiClient apiClient;
    /**
     * Checked after each wait. Once set, the loop stops before sending another request.
     */
    private       boolean   cancelled = false;

    private ApiRequest apiResponse;

    final VerId              item;
    VerifyTaskListener listener;


    public VerifyTask(VerId id, VerifyTaskListener listener) {
        this.item = id;
        this.listener = listener;
        apiClient = ApiManager.getClient();
    }

    private void postError(ApiCallException e) {
        UserApplication.getInstance().getHandler().post(new ErrorRunnable(this, e));
    }

    private void postItem(VerGroup item) {
        // Prepares the data's source mode before posting. A group with no data is posted as it is.
        if (item.getVerifyData() != null) item.getVerifyData().initSourceMode();
        UserApplication.getInstance().getHandler().post(new ItemReadyRunnable(this, item));
    }


    /**
     * Returns true only when a traffic group's (mode 1) final answer is not done and reports a
     * sell-out. Because any final answer ends the loop, a cancel always returns false.
     */
    private boolean pollVerifyData(VerifyDataQuery q) throws ApiException, HttpExecption, JsonException {
        boolean moreData = true;
        boolean rehotel = false;
        while (moreData) {
            synchronized (lock) {
                try {
                    // Waits up to six seconds before every request, the first one included.
                    // cancel() ends the wait at once. An interrupt is only printed, so polling
                    // goes on.
                    lock.wait(6000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (cancelled) break;
            // Reads the plan's current update time each round, so the query follows plan updates
            // made while polling.
            q.utime = TravelPlanManager.getInstance().getReceivedPlan().getUtime();
            apiResponse = apiClient.newRequest(q);
            VerifyData vd = apiResponse.execute(VerifyData.class);
            vd.initSourceImg();
            moreData = vd.hasMoreVerData();

            // State 0: a partial answer, posted so the group shows progress while polling goes on.
            if (moreData) {
                // 继续轮询
                VerGroup item = new VerGroup(this.item);
                item.setState(0);
                item.setVerifyData(vd);

                postItem(item);
            } else {
                // 校验完成，判断是否只有售空，如果只有全部售空的返回没有校验完成
                if (vd.verDone()) {
                    // State 1: every ticket is verified, and selectAllTickets runs before the
                    // group is posted.
                    VerGroup item = new VerGroup(this.item);
                    item.setState(1);
                    item.setVerifyData(vd);
                    item.selectAllTickets();
                    postItem(item);
                    rehotel = false;
                } else {
                    // Not done: state 3 for a sold-out traffic group, which run() follows with
                    // queryTraffic; otherwise state 15. This answer is kept in lastData for the
                    // failure path.
                    rehotel = this.item.mode == 1 && vd.isSellout();
                    VerGroup item = new VerGroup(this.item);
                    item.setVerifyData(vd);
                    item.setState(rehotel ? 3 : 15);
                    lastData = item.getVerifyData();
                    postItem(item);
                }
            }
        }

        return rehotel;
    }

    private VerifyTaskCreateRes createVerifyTask() throws ApiException, HttpExecption, JsonException {
        VerifyTaskCreate q = VerifyTaskCreate.create(item);
        apiResponse = apiClient.newRequest(q);
        return apiResponse.execute(VerifyTaskCreateRes.class);
    }


    private void queryTraffic() throws ApiException, HttpExecption, JsonException {
        // Posts the group's traffic plan as state 4, using the plan's current update time.
        VerTrafficPlanQuery query = VerTrafficPlanQuery.create(item);
        query.utime = TravelPlanManager.getInstance().getReceivedPlan().getUtime();
        apiResponse = apiClient.newRequest(query);
        VerTrafficPlanData verTrafficPlanData = apiResponse.execute(VerTrafficPlanData.class);
        VerGroup verGroup = new VerGroup(item);
        verGroup.setState(4);
        verGroup.setTrafficPlanData(verTrafficPlanData);
        postItem(verGroup);
    }

    /**
     * Sets the flag under the lock and wakes the wait. A request already in flight still runs and
     * posts its answer, and the loop then stops after its next wait.
     */
    @Override
    public void cancel() {
        synchronized (lock) {
            cancelled = true;
            lock.notifyAll();
        }
    }


    // 保存上一次请求成功地 verigydata
    private VerifyData lastData;

    /**
     * Counts the request on the id, then creates the task and polls it; a sold-out traffic group
     * also gets a traffic query. Any API failure, creation included, posts a state-15 group with
     * the kept lastData, which is null if none was kept. The error is posted only for system-code
     * errors.
     */
    @Override public void run() {
        item.incrementReqCount();
        Log.d("VerTask", "start" + item);
        try {
            VerifyTaskCreateRes task = createVerifyTask();
            Log.d("VerTask", "createTask ok" + item);
            boolean sellOut = pollVerifyData(VerifyDataQuery.create(item, task.vid));
            if (sellOut) {
                queryTraffic();
                Log.d("VerTask", "ver traffic" + item);
            } else {
                Log.d("VerTask", "ver done" + item);
            }
        } catch (ApiCallException e) {
            Log.d("VerTask", "ver faild " + item + e.getMessage());
            if (e instanceof ApiException && ((ApiException) e).isSysCodeError()) {
                postError(e);
            }
            VerGroup item = new VerGroup(this.item);
            item.setState(15);
            item.setVerifyData(lastData);
            postItem(item);
        }
    }
}
