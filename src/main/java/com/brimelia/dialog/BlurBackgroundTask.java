/*
 * Runnable posted by CustomAlertDialog that captures a blurred screenshot of the dialog's activity
 * and passes the bitmap back to that dialog.
 */
package com.brimelia.dialog;

import android.graphics.Bitmap;

import com.brimelia.uitls.ScreenshotUtil;

/** 截屏高斯模糊任务 */
class BlurBackgroundTask implements Runnable {

	final CustomAlertDialog owner;
	
	BlurBackgroundTask(CustomAlertDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		Bitmap bitmap = ScreenshotUtil
				.captureBlurred(owner.activity);
		owner.showBlurBackground(bitmap);
	}
	
}
