package com.brimelia.confim.ui;

import android.view.animation.Interpolator;

/**
 * Maps progress with an ease-out curve whose strength grows with the factor, for inputs up to 0.01
 * only.
 */
public class VerificationProgressAnimInterpolator implements Interpolator {

	private float mFactor;
	
	public VerificationProgressAnimInterpolator(float factor) {
		mFactor = factor;
	}
	
	@Override
	public float getInterpolation(float input) {
		// Inputs above 0.01 return 0.0f.
		if( input <= 0.01f ){
			return (float)( 1- Math.pow( 1-input, 2 * mFactor ) );
		}else
			return 0.0f;
	}

}
