/*
 * Connects the pull-to-refresh frame to CommentDetailListActivity: a completed pull calls the
 * activity's refresh and redraws the comment list.
 */
package co.brimelia.ui.hotel.detail;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CommentPtrHandler implements PtrHandler {
    final CommentDetailListActivity activity;

    CommentPtrHandler(CommentDetailListActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.refresh();
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The library's default check allows a pull only when the content view cannot scroll
        // further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
