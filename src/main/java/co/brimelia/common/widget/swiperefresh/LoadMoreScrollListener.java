/*
 * Watches downward scrolls of a RecyclerView with a LinearLayoutManager. Near the end of the list,
 * it appends a null footer item to the adapter and schedules LoadMoreRunnable one second later.
 */
package co.brimelia.common.widget.swiperefresh;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 加载更多滑动监听器
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final SwipeRefreshAdapter adapter;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(SwipeRefreshAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy > 0 表示向下滚动
        if (dy > 0) {
            // 不适用于StaggeredGridLayoutManager
            adapter.totalItemCount = layoutManager.getItemCount();
            adapter.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // Triggers when the last visible position is within preloadCount of the end: 20 items,
            // last visible 18 and preloadCount 2 give 20 <= 20. The loading flag blocks further
            // triggers until removeLoadMoreItem clears it.
            if (!adapter.loading && adapter.totalItemCount <= (adapter.lastVisiblePosition + adapter.preloadCount)) {
                adapter.items.add(null);
                adapter.notifyItemInserted(adapter.getLastItemIndex());
                recyclerView.postDelayed(new LoadMoreRunnable(this), 1000);
                adapter.loading = true;
            }
        }

    }


}
