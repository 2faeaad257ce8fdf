/*
 * RelativeLayout that forwards its own view-animation start and end callbacks to one optional
 * AnimationListener, passing the animation currently set on the view. It also keeps the
 * SuperSwipeRefreshLayout given to its constructor. Each setAnimationListener call replaces the
 * previous listener, and with none set only the superclass behaviour runs.
 */
package co.brimelia.common.widget.swiperefresh;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class RefreshAnimationLayout extends RelativeLayout {
	
	final SuperSwipeRefreshLayout refreshLayout;

	public RefreshAnimationLayout(SuperSwipeRefreshLayout superSwipeRefreshLayout,Context context) {
		super(context);
		this.refreshLayout = superSwipeRefreshLayout;
	}

	private Animation.AnimationListener animationListener;
	
	public void setAnimationListener(Animation.AnimationListener listener) {
		animationListener = listener;
	}

	@Override
	public void onAnimationEnd() {
		super.onAnimationEnd();
		if(animationListener != null) {
			animationListener.onAnimationEnd(getAnimation());
		}
	}

	@Override
	public void onAnimationStart() {
		super.onAnimationStart();
		if(animationListener != null) {
			animationListener.onAnimationStart(getAnimation());
		}
	}
}
