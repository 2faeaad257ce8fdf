/*
 * Click handler that reverses DeleteClickListener for the row whose position is tagged on the
 * button: it clears the flag, takes the sight's duration back off the removed total and redraws.
 */
package co.brimelia.ui.routeplan.delete;

import android.view.View;

/**
 * Keeps the sight at the button's tagged position again and gives its time back.
 */
class UndoDeleteClickListener implements View.OnClickListener {
    final DeleteViewActivity.DeleteViewAdapter adapter;

    UndoDeleteClickListener(DeleteViewActivity.DeleteViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        DeleteViewActivity activity = (DeleteViewActivity) v.getContext();
        // Removing the key, rather than storing false, puts the position back exactly as it was
        // before any delete.
        activity.deletedFlags.remove(position);
        activity.reduceRemovedDuration(activity.deletedViews.get(position).getDur());
        activity.refreshTimeViews();
        adapter.notifyDataSetChanged();
    }
}
