/*
 * Handles a pull on the comment list: while the comment request reports more, it loads more.
 * Otherwise it runs a HotelCommentLoadTask so the refresh still ends and the user gets a message.
 */
package com.brimelia.route.hotel.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotelCommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HotelCommentActivity activity;

    HotelCommentRefreshListener(HotelCommentActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView){
        if (activity.commentRequest.hasMore()) {
            activity.commentRequest.loadMore();
        } else {
            HotelCommentLoadTask loadTask = new HotelCommentLoadTask(activity);
            loadTask.execute();
        }
    }
}
