/*
 * A RelativeLayout whose content is a layout resource named by the pupv_a_contentLayout attribute.
 * The resource is inflated in the constructor and added as a child.
 */
package com.brimelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.brimelia.R;

public class BrimeliaPuPopUpView extends RelativeLayout {
	private int layoutId = 1;
	private boolean attached = false;

	public BrimeliaPuPopUpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BrimeliaPuPopUpView);
		// Without the attribute, the pu_flight_status_repair_one layout is used.
		inflateContent(context, array.getResourceId(R.styleable.BrimeliaPuPopUpView_pupv_a_contentLayout, R.layout.pu_flight_status_repair_one));
	}

	public BrimeliaPuPopUpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BrimeliaPuPopUpView);
		inflateContent(context, array.getResourceId(R.styleable.BrimeliaPuPopUpView_pupv_a_contentLayout, R.layout.pu_flight_status_repair_one));
	}

	/**
	 * Each call appends another inflated view; content already added stays in place.
	 */
	public void inflateContent(Context context, int resid) {
		View view = View.inflate(context, resid, null);
		addView(view);
	}

}
