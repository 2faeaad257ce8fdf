/*
 * Exposes the footer's spinner and text as public fields, so the adapter can switch between the
 * loading and hint states directly.
 */
package co.brimelia.ui.hotel.detail.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimelia.R;

/**
 * The foot of the comment list: loading, or a hint that more can be loaded.
 */
public class LoadMoreHolder extends RecyclerView.ViewHolder {
    public final LoadingView loadingView;
    public final TextView loadingText;

    public LoadMoreHolder(View itemView) {
        super(itemView);
        loadingView = (LoadingView) itemView.findViewById(R.id.comment_footer_loading);
        loadingText = (TextView) itemView.findViewById(R.id.comment_footer_text);
    }
}
