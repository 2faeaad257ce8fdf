/*
 * A base RecyclerView adapter for lists that load more at the bottom. The constructor replaces a
 * null item list with a new ArrayList. For a LinearLayoutManager, it registers a
 * LoadMoreScrollListener that appends a null footer item, sets loading and later calls the
 * load-more listener. removeLoadMoreItem takes the footer back out and clears the flag, and
 * subclasses must bind the null entry, for example with the holder from createLoadMoreHolder.
 */
package co.brimelia.common.widget.swiperefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动到底部加载更多的adapter
 */
public abstract class SwipeRefreshAdapter extends RecyclerView.Adapter {

    /**
     * 对应上下文
     */
    protected Context context;
    /**
     * 对应列表中的item
     */
    protected List items;

    /**
     * 最后一个可见item的位置
     */
    int lastVisiblePosition;
    /**
     * 总item数
     */
    int totalItemCount;
    /**
     * 距离底部还剩多少项时触发加载
     */
    int preloadCount = 2;
    boolean loading;

    /**
     * 加载更多监听器
     */
    OnRefreshListener loadMoreListener;

    public final int minLoadOffset = -100;

    public final int maxLoadOffset = 100;

    /**
     * @param items        对应列表中的数据项(可为空)
     */
    public SwipeRefreshAdapter(Context context, List items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items == null ? new ArrayList() : items;
        // The layout manager must be set before this constructor runs; with none, or one that is
        // not linear, no scroll listener is added and load more never triggers by itself.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //滑动监听
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, linearLayoutManager));
        }
    }

    /**
     * @return 最后一项在列表中的索引
     */
    protected int getLastItemIndex() {
        // A null or empty list gives 0.
        return items != null && !items.isEmpty() ? items.size() - 1 : 0;
    }


    /**
     * 设置在触底时的加载监听器
     */
    public void setLoadMoreListener(OnRefreshListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 删除加载条目
     */
    public void removeLoadMoreItem() {
        if (loading) {
            items.remove(getLastItemIndex());
            // Notifies the old last index: removing from 11 items takes index 10 and leaves size
            // 10.
            notifyItemRemoved(items.size());
        }
        loading = false;
    }

    /**
     * 创建默认的尾部加载对象
     * 如果需要自定义界面，重载该实现
     *
     * @return 加载条目对应的vh
     */
    protected LoadMoreViewHolder createLoadMoreHolder() {
        BrimeliaLoadmoreView RefreshView = new BrimeliaLoadmoreView(context);
        return new LoadMoreViewHolder(this, RefreshView);
    }

}
