/*
 * Keeps detached item views of a TosAbsSpinner, keyed by adapter position, so they can be reused.
 * addScrapView stores a view, pollScrapView hands it out once and forgets it, and clearScrapViews
 * removes from the spinner any views still unused.
 */
package com.lee.wheel.widget;

import android.util.SparseArray;
import android.view.View;

class SpinnerRecycler {
    final TosAbsSpinner spinner;
    private SparseArray<View> scrapViews;
    
    SpinnerRecycler(TosAbsSpinner spinner){
        this.spinner = spinner;
        scrapViews = new SparseArray<View>();
    }
	
	View pollScrapView(int position) {
		View result = scrapViews.get(position);
		if (result != null) {
			// Removed so the same view is never handed out twice.
			scrapViews.delete(position);
		}

		return result;
	}
	
	void clearScrapViews() {
		final SparseArray<View> scrap = scrapViews;
		final int count = scrap.size();
		for (int i = 0; i < count; i ++) {
		    final View view = scrap.valueAt(i);
		    if(view!=null){
		    	// Views never taken back are fully removed from the spinner before the map is
		    	// emptied.
		    	spinner.removeDetachedView(view, true);   
		    }
		}
		scrap.clear();
	}

	public void addScrapView(int position, View v) {
		// A second view for the same position replaces the first, and the first is not removed
		// from the spinner.
		scrapViews.put(position, v);
		
	}
}
