/*
 * Animates a row of six ImageView children as a looping carousel. On the first layout it grays
 * every child except index 2. It then starts one repeating animation per child, moving it to its
 * left neighbour's position while changing its scale and alpha toward that neighbour's. Children 2
 * and 3 are kept as front and back images, and updateForProgress switches which of them is gray.
 * Both image fields are assigned in onLayout, so layout must happen before updateForProgress.
 */
package com.brimelia.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BrimeliaTicketAnimRelativeLayout extends RelativeLayout{
	
	
	private ImageView frontImage,backImage;
	private ColorMatrixColorFilter grayFilter;
	
	/**
	 * Per-child values. Each child's end alpha equals the start of the child before it; for
	 * example, alphaEnd[2] is 0.1, which is alphaStart[1]. So every child animates into its left
	 * neighbour's look, and child 2 is the full-size, opaque slot.
	 */
	private float[] scaleStops = new float[]{0.6f,0.78f,1f,0.78f,0.6f,0.3f};
	private float[] scaleEnds = new float[]{0.3f,0.6f,0.78f,1f,0.78f,0.6f};
	private float[]	alphaStart = new float[]{0.05f,0.1f,1f,0.1f,0.05f,0f};
	private float[]	alphaEnd = new float[]{0f,0.05f,0.1f,1f,0.1f,0.05f};
	
	public BrimeliaTicketAnimRelativeLayout(Context context) {
		super(context);
		initFilter();
	}
	
	public BrimeliaTicketAnimRelativeLayout(Context context,AttributeSet attrs) {
		super(context, attrs);
		initFilter();
	}
	
	//初始化颜色灰度变化filter
	private void initFilter(){
		ColorMatrix colorMatrix = new ColorMatrix();
		// Saturation 0 makes the filter draw in grayscale.
		colorMatrix.setSaturation(0);
		grayFilter = new ColorMatrixColorFilter(colorMatrix);
	}
	
	//设置image是否为灰度
	private void applyGray(ImageView imageView,boolean gray){
		// The tag marks an image grayed by this method, so repeated calls with the same flag
		// change nothing; the tag is cleared together with the filter.
		if(gray && imageView.getTag() == null){
			imageView.setColorFilter(grayFilter);
			imageView.setTag("1");
		}else if(!gray && imageView.getTag() != null){
			imageView.setColorFilter(null);
			imageView.setTag(null);
		}
	}
	
	private boolean grayApplied = false;
	
	private void applyGrayToChildren(){
		// grayApplied limits this to the first layout pass, so the animations start once although
		// onLayout runs again.
		if(!grayApplied){
			for(int i=0;i<getChildCount();i++){
				// Every child must be an ImageView or the cast throws.
				ImageView iv = (ImageView) getChildAt(i);
				if(i != 2){
					iv.setColorFilter(grayFilter);
				}
			}
			grayApplied = true;
			startAnimations();
		}
	}
	/**
	 * 开始排列animations
	 */
	private AnimationSet[] startAnimations(){
		int childCount = scaleStops.length;
		
		AnimationSet[] animationSet = new AnimationSet[childCount];
		
		int[] childXPosition = new int[childCount];
		// Positions are read in window coordinates, which are only meaningful after layout; this
		// is why it runs from onLayout.
		for(int i=0;i<childCount;i++){
			//取出child
			View v = getChildAt(i);
			int[] location = new int[2];
			//取得child左上角的位置
			v.getLocationInWindow(location);
			childXPosition[i] = location[0];
		}
		
		int[] translateOffsets = new int[childCount];
		for(int i=1;i<childCount;i++){
			// Offset to the left neighbour: children at x 0, 100 and 200 give child 2 an offset of
			// -100.
			translateOffsets[i] = childXPosition[i-1] - childXPosition[i];
		}
		//设置一个循环的位移大小
		translateOffsets[0] = childXPosition[childCount -2] - childXPosition[childCount-1];
		
		for(int i=0;i<childCount;i++){
			
			animationSet[i] = new AnimationSet(true);
			animationSet[i].setDuration(1000);
			//取出child
			View v = getChildAt(i);
			
			ScaleAnimation sa = new TicketScaleAnimation(BrimeliaTicketAnimRelativeLayout.this,scaleStops[i],scaleEnds[i],scaleStops[i],scaleEnds[i],Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
			sa.setRepeatCount(ScaleAnimation.INFINITE);
			sa.setRepeatMode(ScaleAnimation.RESTART);
			sa.setDuration(1000);
			
			// Only X moves, from the child's own place by the absolute offset computed above.
			TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.ABSOLUTE,translateOffsets[i],Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f);
			ta.setDuration(1000);
			ta.setRepeatCount(ScaleAnimation.INFINITE);
			ta.setRepeatMode(ScaleAnimation.RESTART);
			
			AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart[i],alphaEnd[i]);
			alphaAnimation.setDuration(1000);
			alphaAnimation.setRepeatCount(ScaleAnimation.INFINITE);
			alphaAnimation.setRepeatMode(ScaleAnimation.RESTART);
			
			animationSet[i].addAnimation(alphaAnimation);
			animationSet[i].addAnimation(sa);
			animationSet[i].addAnimation(ta);
			v.startAnimation(animationSet[i]);
		}
		
		return animationSet;
	}
	
	public void updateForProgress(float progress){
		// Below 0.05 only the back image is gray, above 0.95 only the front one, and anywhere in
		// between both are gray.
		if(progress < 0.05f){
			applyGray(frontImage,false);
			applyGray(backImage,true);
		}else if(progress > 0.95f){
			applyGray(frontImage,true);
			applyGray(backImage,false);
		}else{
			applyGray(frontImage,true);
			applyGray(backImage,true);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		frontImage = (ImageView) getChildAt(2);
		backImage = (ImageView) getChildAt(3);
		applyGrayToChildren();
	}
}
