/*
 * Ends a pull-to-refresh on the comment list when there is nothing more to load. The background
 * step only waits 100 ms, so onPostExecute runs later on the UI thread, after the refresh callback
 * has returned. It then stops the refresh if one is running and shows the network_nothing message.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.os.AsyncTask;

import com.brimelia.common.application.UserApplication;

class HotelCommentLoadTask extends AsyncTask<Void, Void, Void> {
    final HotelCommentActivity activity;

    HotelCommentLoadTask(HotelCommentActivity activity){
        this.activity = activity;
    }
    @Override
    protected Void doInBackground(Void... params){
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid){
        super.onPostExecute(aVoid);
        if (activity.commentList.isRefreshing()){
            activity.commentList.onRefreshComplete();
        }
        UserApplication.getInstance().showToast(activity, activity.getString(R.string.network_nothing));
    }
}
