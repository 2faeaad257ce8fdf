/*
 * Runnable that calls a TosGallery's performUpdate when it is run.
 */
package com.lee.wheel.widget;

class GalleryUpdateRunnable implements Runnable {
	final TosGallery gallery;
	
	GalleryUpdateRunnable(TosGallery gallery){
		this.gallery = gallery;
	}
	
    public void run() {
        gallery.performUpdate();
    }
}
