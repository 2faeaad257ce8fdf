package co.brimelia.ui.hotel.detail;

import android.support.v7.widget.RecyclerView;

class CommentScrollLoader extends RecyclerView.OnScrollListener {
    final CommentDetailListActivity activity;
    boolean scrolledDown = false;
    boolean loadingMore = false;

    CommentScrollLoader(CommentDetailListActivity activity1) {
        activity = activity1;
    }

    /**
     * Callback method to be invoked when RecyclerView's scroll state changes.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
     *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (scrolledDown && !loadingMore && activity.adapter.isLoading()) {
            int last = activity.layoutManager.findLastVisibleItemPosition();
            int spread = activity.tagVisible ? 1 : 2;
            if (last > activity.comments.size() - spread) {
                activity.adapter.setHasMore(false);
                loadingMore = true;
                recyclerView.postDelayed(new LoadMoreRunnable(this), 1000);
            }
        }
    }

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled. This will be called after the scroll
     * has completed.
     * <p/>
     * This callback will also be called if visible item range changes after a layout calculation. In that case,
     * dx and dy will be 0.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrolledDown = dy > 0;
    }
}
