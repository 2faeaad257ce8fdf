package co.brimelia.common.widget.swiperefresh;

/**
 * Callbacks for the pull-to-refresh gesture and its progress.
 */
public interface PullRefreshCallback {
	/**
	 * Called when the user has indicated they'd like to refresh the content.
	 */
	public void onRefresh();

	public void onPullProgress(int progress);

	public void setRefreshing(boolean refreshing);
}
