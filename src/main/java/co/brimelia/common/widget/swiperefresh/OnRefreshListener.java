/*
 * A single callback that the adapter and the layout invoke to request more items.
 */
package co.brimelia.common.widget.swiperefresh;

/**
 * 加载更多回调方法
 */
public interface OnRefreshListener {
    void onLoadMore();
}
