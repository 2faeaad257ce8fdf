/*
 * Deletes one trip on the server and updates the adapter row whose index was stored with setIndex
 * before execution.
 */
package com.brimelia.myhistravel.ui;

import com.brimelia.myhistravel.DeleteTripTask;

import common.model.error.TaskError;

class DeleteTravelTask extends DeleteTripTask {
    final TravelListAdapter adapter;

    public DeleteTravelTask(TravelListAdapter adapter) {
        super(adapter.activity);
        this.adapter = adapter;
    }

    @Override
    protected void onSuccess(Boolean delted) {
        adapter.removeItem(getIndex());

    }

    @Override
    protected boolean handleCustomError(TaskError error) {
        // API code 2 removes the row, just as success does; every other error only closes its
        // swipe. The base handler still runs, and its result is returned.
        if (error.getApiCode() == 2) {
            adapter.removeItem(getIndex());
        } else {
            adapter.closeItem(getIndex());
        }
        return super.handleCustomError(error);
    }
}
