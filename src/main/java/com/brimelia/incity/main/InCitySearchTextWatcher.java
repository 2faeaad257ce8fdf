/*
 * Reacts to search box edits. Empty text hides the clear button, the results and the progress
 * display. Non-empty text shows them on the first character and posts the query as a what=16
 * message to owner.resultsScrollListener, the value InCitySearchHandler acts on.
 */
package com.brimelia.incity.main;

import android.os.Message;
import android.text.Editable;
import android.view.View;

import com.brimelia.incity.main.viewutil.TextWatcherAdapter;

class InCitySearchTextWatcher extends TextWatcherAdapter {

    final InCitySearchActivity owner;

    InCitySearchTextWatcher(InCitySearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        if (s.toString().equals("")) {
            // 全部置空
            owner.clearButton.setVisibility(View.GONE);
            owner.resultsView.setVisibility(View.GONE);
            owner.progressHelper.show(false);
        } else {
            // 第一次刚进来
            if (owner.clearButton.getVisibility() == View.GONE) {
                // A hidden clear button marks the change from empty to non-empty text, so these
                // views are switched on once per such change.
                owner.resultsView.setVisibility(View.VISIBLE);
                owner.progressHelper.show(false);
                owner.clearButton.setVisibility(View.VISIBLE);
            }
            // 切断多次搜索
            if (!owner.hasSearched) {
                owner.hasSearched = true; // 为了处理后面的clear而已
                // The message is only queued here, and the handler later drops it if the box has
                // changed again by then.
                String query = s.toString();
                Message msg = new Message();
                msg.what = 16;
                msg.obj = query;
                owner.resultsScrollListener.sendMessage(msg);
                owner.hasSearched = false;
            }

        }
    }
}
