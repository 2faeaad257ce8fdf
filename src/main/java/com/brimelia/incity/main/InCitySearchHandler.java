/*
 * Handler that turns search-text messages into ReqG006 requests. It holds the activity weakly, so
 * a pending message does not keep a closed screen alive. It ignores any message whose query no
 * longer matches the search box, so only the latest text is sent. Responses go to
 * InCitySearchCallback, which uses activityRef and resultList from here.
 */
package com.brimelia.incity.main;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import co.brimelia.api.ApiManager;

import com.brimelia.incity.bean.reqbean.ReqG006;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.main.viewutil.InCityUtils;

import java.lang.ref.WeakReference;

class InCitySearchHandler extends Handler {

    final WeakReference<InCitySearchActivity> activityRef;
    RecyclerView resultList;

    public InCitySearchHandler(InCitySearchActivity activity, RecyclerView resultList) {
        this.activityRef = new WeakReference<>(activity);
        this.resultList = resultList;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        InCitySearchActivity activity = activityRef.get();
        if (activity != null) {
            switch (msg.what) {

                case 16:

                    String query = (String) msg.obj;

                    // Stale messages are dropped. If "a" and then "ab" are queued before either is
                    // handled, only "ab" matches the box and is sent.
                    if (query.equals(activity.searchInput.getText().toString())) {
                        ReqG006 request = activity.onCancelled();
                        request.setKey(query);
                        Logger.log("query:" + query);
                        // Without a network connection, a toast asks the user to check the network
                        // and no request is made.
                        if (!InCityUtils.isNetworkAvailable(activityRef.get())) {
                            Toast.makeText(activityRef.get(), "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ApiManager.getClient().newRequest(request).enqueue(String.class, new InCitySearchCallback(InCitySearchHandler.this, activity));
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
