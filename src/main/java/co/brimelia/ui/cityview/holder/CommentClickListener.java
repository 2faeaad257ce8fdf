/*
 * Logs an analytics event through MobclickAgent when a comment row is tapped. The event id depends
 * on the mode stored on the ViewDetailComtItemHolder that built this listener.
 */
package co.brimelia.ui.cityview.holder;

import android.view.View;

/**
 * 评论点击事件
 */
class CommentClickListener implements View.OnClickListener {

    final ViewDetailComtItemHolder holder;

    CommentClickListener(ViewDetailComtItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only the two DetailFromMode values log an event; any other mode value makes the tap do
        // nothing.
        if (holder.mode == ViewDetailComtItemHolder.DetailFromMode.MODE_RESTAURANT) {
            com.umeng.analytics.MobclickAgent.onEvent(holder.context, "20903");
        } else if (holder.mode == ViewDetailComtItemHolder.DetailFromMode.MODE_VIEW) {
            com.umeng.analytics.MobclickAgent.onEvent(holder.context, "21103");
        }
    }
}
