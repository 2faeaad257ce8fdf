/*
 * Handles the result of a comment page request, writing directly into CommentDetailListActivity's
 * fields. On success, page 0 replaces the held list and later pages are appended. hasMore is then
 * recomputed from the server total, and the adapter gets the list, the header data and the footer
 * state before being set on the recycler again. On failure the pull-to-refresh is ended and the
 * error message is shown in a toast.
 */
package co.brimelia.ui.hotel.detail;

import android.view.View;
import android.widget.Toast;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.HotelCommentDetail;

class CommentDetailCallback implements ApiCallback<HotelCommentDetail> {
    final CommentDetailListActivity activity;

    CommentDetailCallback(CommentDetailListActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(HotelCommentDetail comments) {
        // The refresh indicator is ended and the load-more layout shown even when the response is
        // null.
        activity.refreshLayout.refreshComplete();
        activity.loadMoreLayout.setVisibility(View.VISIBLE);
        if (comments != null) {
            if (activity.currentPage == 0) {
                activity.comments.clear();
                activity.comments.addAll(comments.getList());
            } else {
                // Scrolls to the first appended comment: with 10 held and 10 new, that is position
                // 10.
                int previous = activity.comments.size();
                activity.comments.addAll(comments.getList());
                activity.layoutManager.scrollToPosition(previous);
            }
            // More pages remain while fewer comments are held than the total: 20 of 25 keeps
            // hasMore true, 25 of 25 clears it.
            if (activity.comments.size() < comments.getTotal()) {
                activity.hasMore = true;
            } else {
                activity.hasMore = false;
            }
            if (activity.comments.size() >= comments.getTotal()) {
                activity.adapter.setLoadingState(false, false);
            }
            // Loading and hasMore get the same value, so the footer spins whenever more remain;
            // the scroll loader checks isLoading before asking for the next page.
            activity.adapter.setLoadingState(activity.hasMore, activity.hasMore);
            activity.adapter.setComments(activity.comments);
            activity.adapter.setDetail(comments);
            // Setting the adapter again rebinds every row.
            activity.commentRecycler.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onError(Exception e) {
        activity.refreshLayout.refreshComplete();
        // A next page that failed steps the page back, so the next scroll asks for it again.
        if (activity.currentPage > 0) activity.currentPage--;
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
