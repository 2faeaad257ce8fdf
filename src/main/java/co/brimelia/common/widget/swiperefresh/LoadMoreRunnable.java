/*
 * Posted with a one-second delay by LoadMoreScrollListener; when it runs, it calls the adapter's
 * load-more listener, or does nothing if none is set.
 */
package co.brimelia.common.widget.swiperefresh;

class LoadMoreRunnable implements Runnable {
    final LoadMoreScrollListener scrollListener;

    LoadMoreRunnable(LoadMoreScrollListener loadMoreScrollListener) {
        this.scrollListener = loadMoreScrollListener;
    }

    @Override
    public void run() {
        if (scrollListener.adapter.loadMoreListener != null) {
            scrollListener.adapter.loadMoreListener.onLoadMore();
        }
    }
}
