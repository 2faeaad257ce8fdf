package com.brimelia.confim.ui;

import android.view.animation.Interpolator;

/**
 * Maps progress with an ease-out curve whose strength grows with the factor, for inputs up to 1.
 */
public class VerificationProgressAnimInterpolator implements Interpolator {

	private float mFactor;
	
	public VerificationProgressAnimInterpolator(float factor) {
		mFactor = factor;
	}
	
	@Override
	public float getInterpolation(float input) {
		// Inputs above 1 return 1.0f.
		if( input <= 1.0f ){
			return (float)( 1- Math.pow( 1-input, 2 * mFactor ) );
		}else
			return 1.0f;
	}

}
