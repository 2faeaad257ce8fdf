/*
 * Gives the day editor an adapter listener with empty bodies for moves, view events and item
 * changes, so subclasses only have to implement the four button actions.
 */
package com.brimelia.incity.main;

import android.view.View;

/**
 * What the day editor's adapter tells its listener: moves and view events (empty here), and the
 * clicks on an item's buttons.
 */
abstract class PlanEditListener implements EditEventListener {

    @Override
    public void onGroupMoved(int from, int to) {
    }

    @Override
    public void onChildMoved(int fromGroup, int fromChild, int toGroup, int toChild) {
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void onViewDetached(View view) {
    }

    @Override
    public void onViewRecycled(View view) {
    }

    @Override
    public void onViewCleared(View view) {
    }

    public void onItemRemove(int groupPosition, int childPosition) {
    }

    public void onItemModify(int groupPosition, int childPosition) {
    }

    public void onItemMovedOrder(int groupPosition, int childPosition, int newGroup, int newChild) {
    }

    /**
     * PlayTimeClickListener casts the adapter's listener to this class, so that listener must be a
     * PlanEditListener.
     */
    public abstract void updatePlayTime(View v);

    public abstract void openRestaurantList(View v);

    public abstract void confirmDeleteView(View v);

    public abstract void confirmDeleteRestaurant(View v);
}
