/*
 * Watches a TosAdapterView's adapter and keeps the view's item counts, selection and sync state in
 * step with it, then requests a new layout. onInvalidated clears the selection and, for adapters
 * with stable ids, saves the view's instance state. A later onChanged restores that saved state
 * once, when the item count goes from zero to positive.
 */
package com.lee.wheel.widget;

import android.database.DataSetObserver;
import android.os.Parcelable;

class AdapterDataObserver extends DataSetObserver {

    private Parcelable savedState = null;
	final TosAdapterView adapterView;

	AdapterDataObserver(TosAdapterView adapterView){
		this.adapterView = adapterView;
	}
    
    @Override
    public void onChanged() {
    	adapterView.dataChanged = true;
    	adapterView.oldItemCount = adapterView.itemCount;
    	adapterView.itemCount = adapterView.getAdapter().getCount();

        // Example: 5 items are invalidated, which sets the count to 0, then changed back to 5.
        // oldItemCount is 0 and itemCount is 5, so the saved state is restored and discarded.
        if (adapterView.getAdapter().hasStableIds() && savedState != null
        		&&  adapterView.oldItemCount == 0 && adapterView.itemCount > 0) {
            adapterView.onRestoreInstanceState(savedState);
            savedState = null;
        } else {
        	adapterView.rememberSyncState();
        }
        adapterView.checkFocus();
        adapterView.requestLayout();
    }

    @Override
    public void onInvalidated() {
    	adapterView.dataChanged = true;

        if (adapterView.getAdapter().hasStableIds()) {
            // Captured before the selection fields below are cleared.
            savedState = adapterView.onSaveInstanceState();
        }

        adapterView.oldItemCount = adapterView.itemCount;
        adapterView.itemCount = 0;
        // Both the current and the next selection are set to position -1 and id Long.MIN_VALUE,
        // which clears them.
        adapterView.selectedPosition = -1;
        adapterView.selectedRowId = Long.MIN_VALUE;
        adapterView.nextSelectedPosition = -1;
        adapterView.nextSelectedRowId = Long.MIN_VALUE;
        adapterView.needSync = false;

        adapterView.checkSelectionChanged();
        adapterView.checkFocus();

        adapterView.requestLayout();
    }

}
