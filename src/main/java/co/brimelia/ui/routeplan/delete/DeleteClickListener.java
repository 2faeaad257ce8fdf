/*
 * Click handler for a sight's delete button in DeleteViewActivity's list. It reads the row
 * position from the button's tag, flags that position in deletedFlags and adds that sight's
 * duration to the removed total, then redraws the times and the rows.
 */
package co.brimelia.ui.routeplan.delete;

import android.view.View;

/**
 * Marks the sight at the button's tagged position deleted and counts its time as removed.
 */
class DeleteClickListener implements View.OnClickListener {
    final DeleteViewActivity.DeleteViewAdapter adapter;

    DeleteClickListener(DeleteViewActivity.DeleteViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // The cast only works when the button was inflated with DeleteViewActivity itself as its
        // context; any other context throws ClassCastException.
        DeleteViewActivity activity = (DeleteViewActivity) v.getContext();
        activity.deletedFlags.put(position, true);
        activity.addRemovedDuration(activity.deletedViews.get(position).getDur());
        activity.refreshTimeViews();
        adapter.notifyDataSetChanged();
    }
}
