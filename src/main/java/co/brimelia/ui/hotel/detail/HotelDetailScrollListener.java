package co.brimelia.ui.hotel.detail;

import android.support.v7.widget.RecyclerView;

class HotelDetailScrollListener extends RecyclerView.OnScrollListener {
    final HotelDetailActivity activity;

    HotelDetailScrollListener(HotelDetailActivity hotelDetailActivity) {
        activity = hotelDetailActivity;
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
        super.onScrollStateChanged(recyclerView, newState);
        if (activity.pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.pendingScroll = false;
            int target = activity.scrollPosition;
            int index = target - activity.layoutManager.findFirstVisibleItemPosition();
            if (index >= 0 && index < activity.recyclerView.getChildCount()) {
                int distance = activity.recyclerView.getChildAt(index).getTop();
                activity.recyclerView.smoothScrollBy(0, distance);
            }
        }
    }

}
