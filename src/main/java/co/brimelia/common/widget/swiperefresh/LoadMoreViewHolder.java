/*
 * Holds a load-more footer view, by default the BrimeliaLoadmoreView made in createLoadMoreHolder,
 * together with the adapter that created it.
 */
package co.brimelia.common.widget.swiperefresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    final SwipeRefreshAdapter adapter;

    public LoadMoreViewHolder(SwipeRefreshAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
