/*
 * Covers the window with a frame animation taken from an image's background while a calculation
 * runs; show starts the animation shortly after the window appears and dismiss stops it.
 */
package com.brimelia.route.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.brimelia.R;

public class CalculatingDialog extends Dialog {

	private ImageView anitationImage;
	private AnimationDrawable aDrawable = null;

	public CalculatingDialog(Context context) {
		// Uses the base platform theme instead of a dialog theme.
		super(context, android.R.style.Theme);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_calculate);
		anitationImage = (ImageView) findViewById(R.id.image_animation);
		anitationImage.setBackgroundResource(R.drawable.youhuaanim);
	}
	
	@Override
	public void show() {
		super.show();
		// The start is posted 10 ms later so it runs after the window is shown; the background
		// must be an AnimationDrawable or the cast throws, and new Handler() needs a looper on the
		// calling thread, such as the main thread.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				aDrawable = (AnimationDrawable) anitationImage.getBackground();
				aDrawable.start();
			}
		}, 10);
		
		
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// the animation is only started shortly after show()
		if (aDrawable != null) {
			aDrawable.stop();
		}
		// Clearing the field makes the next show fetch the drawable again.
		aDrawable = null;
		
	}

}
