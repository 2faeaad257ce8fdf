/*
 * Listener for a load-more action and for progress reports during it.
 */
package co.brimelia.common.widget.swiperefresh;

public interface LoadMoreCallback {

	public void onLoadMore();

	public void onLoadMoreProgress(int progress);

}
