/*
 * Runs a hide-then-show cross-fade. Attached to the hide animation, it swaps hideView for showView
 * when that ends, then reuses the given AlphaAnimation to fade showView in over showDur ms.
 * Progress is kept per item: the Boolean and Animation lists are indexed by index, and each is
 * stored back into its map under the key value. Every list passed in must hold an element at
 * index.
 */
package com.brimelia.confim.traffic.listener;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import java.util.List;
import java.util.Map;

public class AlphaAnimEndListener implements AnimationListener{
	/**
	 * Slot this listener reads and writes in each shared list.
	 */
	private int index;
	private View hideView;
	private View showView;
	private List<Boolean> saveAnimStartList;
	private List<Boolean> saveAnimEndList;
	private AlphaAnimation alphaAnimation;
	private Map<String, List<Boolean>> saveIsAnimEndMap;
	private Map<String, List<Boolean>> saveIsAnimStartMap;
	/**
	 * Map key under which each updated list is stored back.
	 */
	private String value;
	/**
	 * Duration in milliseconds of the show fade, applied to alphaAnimation once the hide animation
	 * ends.
	 */
	private int showDur;
	private Map<String, List<Boolean>> saveIsShowAnimPlayMap;//记录隐藏后是否开始显示动画
	private List<Animation> saveHideAnimList;
	private List<Animation> saveShowAnimList;
	private Map<String, List<Animation>> saveHideAnimMap;
	private Map<String, List<Animation>> saveShowAnimMap;
	private List<Boolean> saveIsShowAnimPalyList;
	
	
	/**
	 * This constructor and the last one leave the show-play and animation lists and maps null, so
	 * onAnimationEnd skips recording them; only the middle constructor fills every field it uses.
	 */
	public AlphaAnimEndListener(int index, View hideView, View showView,
			List<Boolean> saveAnimStartList ,List<Boolean> saveAnimEndList, AlphaAnimation alphaAnimation,
			Map<String, List<Boolean>>  saveIsAnimStartMap, Map<String, List<Boolean>> saveIsAnimEndMap, String value, int showDur) {
		this.index = index;
		this.hideView = hideView;
		this.showView = showView;
		this.saveAnimStartList = saveAnimStartList;
		this.saveAnimEndList = saveAnimEndList;
		this.alphaAnimation = alphaAnimation;
		this.saveIsAnimEndMap = saveIsAnimEndMap;
		this.saveIsAnimStartMap = saveIsAnimStartMap;
		this.value = value;
		this.showDur = showDur;
	}
	
	public AlphaAnimEndListener(int index, View hideView, View showView,
			List<Boolean> saveAnimStartList ,List<Boolean> saveAnimEndList,List<Boolean> saveIsShowAnimPalyList, List<Animation> saveHideAnimList,List<Animation> saveShowAnimList, AlphaAnimation alphaAnimation,
			Map<String, List<Boolean>>  saveIsAnimStartMap, Map<String, List<Boolean>> saveIsAnimEndMap, Map<String, List<Boolean>> saveIsShowAnimPlayMap,
			Map<String, List<Animation>> saveHideAnimMap, Map<String, List<Animation>> saveShowAnimMap, String value, int showDur) {
		this.index = index;
		this.hideView = hideView;
		this.showView = showView;
		this.saveAnimStartList = saveAnimStartList;
		this.saveAnimEndList = saveAnimEndList;
		this.alphaAnimation = alphaAnimation;
		this.saveIsAnimEndMap = saveIsAnimEndMap;
		this.saveIsAnimStartMap = saveIsAnimStartMap;
		this.saveIsShowAnimPlayMap = saveIsShowAnimPlayMap;
		this.value = value;
		this.showDur = showDur;
		this.saveHideAnimList = saveHideAnimList;
		this.saveShowAnimList = saveShowAnimList;
		this.saveHideAnimMap = saveHideAnimMap;
		this.saveShowAnimMap = saveShowAnimMap;
		this.saveIsShowAnimPalyList = saveIsShowAnimPalyList;

	}
	
	public AlphaAnimEndListener(int index, View hideView, View showView,
			List<Boolean> saveAnimEndList, AlphaAnimation alphaAnimation,
			Map<String, List<Boolean>> saveIsAnimEndMap, String value, int showDur) {
		this.index = index;
		this.hideView = hideView;
		this.showView = showView;
		this.saveAnimEndList = saveAnimEndList;
		this.alphaAnimation = alphaAnimation;
		this.saveIsAnimEndMap = saveIsAnimEndMap;
		this.value = value;
		this.showDur = showDur;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Runs even when the show fade is skipped below, so the visibility swap always happens.
		hideView.setVisibility(View.GONE);
		showView.setVisibility(View.VISIBLE);
		// The caller's instance is reconfigured in place; fill-after keeps showView at the fade's
		// final alpha.
		alphaAnimation.setDuration(showDur);//时间
		alphaAnimation.setFillAfter(true);//true:图片停在动画结束位置
		alphaAnimation.setFillBefore(false);
		// Replaces any listener already on alphaAnimation and is removed again on end, so a later
		// reuse of the instance does not repeat this bookkeeping.
		alphaAnimation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				hideView.clearAnimation();
				showView.clearAnimation();
				alphaAnimation.setAnimationListener(null);
				// Clears this item's stored show and hide animation slots and stores the lists
				// back under value.
				if (saveShowAnimList != null) {
					saveShowAnimList.set(index, null);
					saveShowAnimMap.put(value, saveShowAnimList);
				}
				if (saveHideAnimList != null) {
					saveHideAnimList.set(index, null);
					saveHideAnimMap.put(value, saveHideAnimList);
				}
				System.out.println("动画结束----- 位置为"+index+String.valueOf(saveHideAnimMap));
				// The item is marked finished only after the show fade, not the hide, so the end
				// map reflects the whole cross-fade.
				saveAnimEndList.set(index, true);
				saveIsAnimEndMap.put(value, saveAnimEndList);
				System.out.println("动画结束----- 位置为"+index+String.valueOf(saveIsAnimEndMap));
			}
		});
		// With no show-play list the flag defaults to false and the fade always starts; a true
		// entry means this item's fade already started, so it is not started again.
		Boolean isShowAnimPaly = saveIsShowAnimPalyList == null ? Boolean.FALSE : saveIsShowAnimPalyList.get(index);
		System.out.println("isShowAnimPaly为"+isShowAnimPaly);
		if(!isShowAnimPaly){
			hideView.setVisibility(View.GONE);
			showView.setVisibility(View.VISIBLE);
			hideView.clearAnimation();
			showView.clearAnimation();
			// The item is flagged before the fade starts, so a second end callback for the same
			// index skips it.
			if (saveIsShowAnimPalyList != null) {
				saveIsShowAnimPalyList.set(index, true);
				saveIsShowAnimPlayMap.put(value, saveIsShowAnimPalyList);
			}
			showView.startAnimation(alphaAnimation);
			System.out.println(index+"位置"+saveHideAnimMap+"开始执行show动画");
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
