/*
 * Opens CommentDetailListActivity for the target id captured at construction, using the holder's
 * context; the third argument is always false.
 */
package co.brimelia.ui.cityview.holder;

import android.view.View;

import co.brimelia.ui.hotel.detail.CommentDetailListActivity;

/**
 * 评论“更多”点击事件
 */
class CommentMoreClickListener implements View.OnClickListener {

    final ViewDetailComtItemHolder holder;
    final String targetId;

    CommentMoreClickListener(ViewDetailComtItemHolder holder
            , String targetId) {
        this.holder = holder;
        this.targetId = targetId;
    }

    @Override
    public void onClick(View v) {
        // targetId is fixed when the listener is built, so each bind installs a new listener for
        // the current row.
        CommentDetailListActivity.start(holder.context
                , targetId
                , false);
    }
}
