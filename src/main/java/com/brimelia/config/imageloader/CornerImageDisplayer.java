/*
 * Image loader displayer that wraps each bitmap in a CornerDrawable with per-corner radii,
 * non-oval and centre-cropped.
 */
package com.brimelia.config.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public class CornerImageDisplayer implements com.nostra13.universalimageloader.core.display.BitmapDisplayer{
	/**
	 * Corner radii forwarded to CornerDrawable.setCorners in left, top, right, bottom order.
	 */
	float left;float top;float bottom;float right;
	protected final int cornerType;

	/**
	 * Uses a cornerType of 0.
	 */
	public CornerImageDisplayer(float left,float top ,float right,float bottom) {
		this(left,top,right,bottom, 0);
	}

	public CornerImageDisplayer(float left,float top ,float right,float bottom,int cornerType) {
		this.left = left;
		this.top = top;
		this.bottom = bottom;
		this.right = right;
		this.cornerType = cornerType;
	}

	@Override
	public void display(Bitmap bitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware,
			LoadedFrom loadedFrom) {
		// Any target other than ImageViewAware raises IllegalArgumentException.
		if (!(imageAware instanceof com.nostra13.universalimageloader.core.imageaware.ImageViewAware)) {
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}


		// A new CornerDrawable is made per call, so no drawable state is shared between images.
		CornerDrawable cornerDrawable = new CornerDrawable(bitmap);
		cornerDrawable.setCorners(left,top,right,bottom);
		cornerDrawable.setOval(false);
		cornerDrawable.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageAware.setImageDrawable(cornerDrawable);
	}
}
