/*
 * Callback that receives the TosGallery that has scrolled.
 */
package com.lee.wheel.widget;

public interface OnGalleryScrollListener {
	
	void onGalleryScrolled(TosGallery gallery);

}
