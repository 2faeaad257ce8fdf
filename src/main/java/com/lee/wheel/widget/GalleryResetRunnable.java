/*
 * When run, re-enables selection-change notifications on a TosGallery and then calls its
 * selectionChanged.
 */
package com.lee.wheel.widget;

class GalleryResetRunnable implements Runnable {
	final TosGallery gallery;
	
	GalleryResetRunnable(TosGallery gallery){
		this.gallery = gallery;
	}
    public void run() {
    	gallery.suppressSelectionChanged = false;
    	gallery.selectionChanged();
    }
}
