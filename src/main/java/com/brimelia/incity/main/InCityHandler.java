/*
 * Batches in-city actions on the handler's message queue and sends them in one ReqS003 request
 * built from the plan screen's route index. Messages 48 and 49 queue one action or a list of
 * actions and post a 52 that carries the current queue size; a 52 sends only if that size still
 * matches. Messages 53 and 54 queue actions and send them at once with the refresh flag set, and
 * 50 sends whatever is queued. The screen is held weakly, so messages handled after it is
 * collected are dropped.
 */
package com.brimelia.incity.main;

import android.os.Handler;
import android.os.Message;

import co.brimelia.api.ApiManager;

import com.brimelia.incity.util.RequestFactory;
import com.brimelia.incity.bean.reqbean.InCityAction;
import com.brimelia.incity.bean.reqbean.ReqS003;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InCityHandler extends Handler {

    /**
     * Held weakly so pending messages do not keep a finished screen in memory;
     * TravelRefreshCallback also reads the screen through this reference.
     */
    final WeakReference<InCityPlanTravel> travelRef;

    /**
     * Read and written only in handleMessage and loadActions, so only on this handler's thread.
     */
    ArrayList<InCityAction> pendingActions;

    public InCityHandler(InCityPlanTravel tr) {
        travelRef = new WeakReference<InCityPlanTravel>(tr);
        pendingActions = new ArrayList<InCityAction>();
    }

    private void loadActions(InCityPlanTravel tr) {
        loadActions(tr, false);
    }

    private void loadActions(InCityPlanTravel tr, boolean flag) {
        ReqS003 req003 = RequestFactory.buildActionRequest(tr.routeIndex, pendingActions);
        // The queue is cleared right after the request is built, so actions that arrive later go
        // into the next batch.
        pendingActions.clear();
        ApiManager.getClient().newRequest(req003).enqueue(String.class, new TravelRefreshCallback(this, flag));
    }

    @Override
    public void handleMessage(Message msg) {
        InCityPlanTravel tr = travelRef.get();
        if (tr != null) {
            switch (msg.what) {
                default:
                    break;
                case 48: {
                    InCityAction inCityAction = (InCityAction) msg.obj;
                    if (inCityAction != null) {
                        pendingActions.add(inCityAction);
                    }

                    // queued actions are sent once no further action arrived before this message is handled
                    Message msg_m = new Message();
                    msg_m.arg1 = pendingActions.size();
                    msg_m.what = 52;

                    // Example: if two 48 messages are queued before either 52, the queue reaches
                    // sizes 1 and 2; the 52 carrying 1 finds size 2 and sends nothing, and the 52
                    // carrying 2 sends both actions.
                    sendMessageDelayed(msg_m, 0);
                    break;
                }
                case 49: {
                    // obj must be an ArrayList of InCityAction; a null list makes addAll throw.
                    ArrayList<InCityAction> inCityActions = (ArrayList<InCityAction>) msg.obj;
                    pendingActions.addAll(inCityActions);
                    Message msg_m = new Message();
                    msg_m.arg1 = pendingActions.size();
                    msg_m.what = 52;
                    sendMessageDelayed(msg_m, 0);
                    break;
                }
                case 52: {
                    if (msg.arg1 == pendingActions.size()) { // 如果 size 没变
                        loadActions(tr);
                    }

                    break;
                }
                case 53: {
                    // Unlike 48, this case does not skip a null action and adds it to the queue as
                    // is.
                    InCityAction inCityAction = (InCityAction) msg.obj;
                    pendingActions.add(inCityAction);
                    loadActions(tr, true);
                    break;
                }
                case 54: {
                    ArrayList<InCityAction> inCityActions = (ArrayList<InCityAction>) msg.obj;
                    pendingActions.addAll(inCityActions);
                    loadActions(tr, true);
                    break;
                }
                case 50: {
                    loadActions(tr);
                    break;
                }
            }
        }
    }
}
