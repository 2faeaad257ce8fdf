/*
 * Click handler for the action area of each swiped row; it deletes the trip in that row.
 */
package com.brimelia.myhistravel.ui;

import android.view.View;

import com.brimelia.common.application.UserApplication;

class ItemActionClickListener implements View.OnClickListener {
    final TravelListAdapter adapter;

    ItemActionClickListener(TravelListAdapter adapter) {
        this.adapter = adapter;
    }

    // 删除这个travel
    @Override
    public void onClick(View v) {
        // The row position comes from the container tag that TravelListAdapter.fillValues sets, so
        // the tag must be an Integer.
        int position = (Integer) v.getTag();
        // 示例行程不经确认直接从列表移除
        if (adapter.getItemAt(position).isExample()) {
            // Runs before removeItem, which then saves the cache and fires the adapter callback.
            UserApplication.getInstance().removeDeletedAccountTravel();
            adapter.removeItem(position);
        } else {
            adapter.confirmDelete(position);
        }
    }
}
