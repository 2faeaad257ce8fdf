/*
 * An ImageView that the user drags across the screen after a long press by moving its own window
 * through WindowManager. The long-click listener turns on drag mode. Touch events then write new x
 * and y into the static wmParams and call updateViewLayout, until release or cancel turns drag
 * mode off. wmParams is one object shared by every instance, set up in the static block with
 * window type, translucency, top-left gravity and starting offset.
 */
package brimelia.reportbug.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatView  extends ImageView{
	private float x ;
	private float y ;
	
	private float mTouchStartX;
	private float mTouchStartY;
	/**
	 * While false, touches get ImageView's normal handling; only the long-click listener sets it
	 * true.
	 */
	private boolean isDrag =false;
	
	private WindowManager wm;
	public static final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
	private OnLongClickListener onlongClick=new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			isDrag = true;
			return true;
		}
	};
	public FloatView(Context context) {

		super(context);
		init();
	}


	public FloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init(){
		// Registered through super because this class's own setOnLongClickListener ignores every
		// listener.
		super.setOnLongClickListener(onlongClick);
		wm = (WindowManager) getContext().getApplicationContext().getSystemService("window");
		
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if(!isDrag) return super.onTouchEvent(event);
		x = event.getRawX();
		y = event.getRawY()-25;

		// The ACTION_DOWN that starts the long press reaches super before drag mode is on, so that
		// press keeps the offsets of 0 set at the last release.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mTouchStartX = event.getX();
			mTouchStartY = event.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			updateViewPosition();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			updateViewPosition();
			// Ends the drag so the next touch goes back to normal click handling.
			mTouchStartX=mTouchStartY=0;
			isDrag=false;
			break;
		}
		return true;
	}
	static {
		// FLAG_NOT_FOCUSABLE keeps key input going to the window underneath.
		wmParams.type=WindowManager.LayoutParams.TYPE_PHONE;
		wmParams.format=PixelFormat.RGBA_8888;
		wmParams.flags=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.gravity=Gravity.LEFT|Gravity.TOP;
		wmParams.alpha=0.75F;
		wmParams.x=30;
		wmParams.y=300;
		wmParams.width=WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
	}
	private void updateViewPosition(){
		// Centres the view under the finger, e.g. raw x 400, offset 10, width 100 gives x = 400 -
		// 10 - 50 = 340, measured from the left because of LEFT|TOP gravity.
		wmParams.x=(int)(x-mTouchStartX-getWidth()/2);
		wmParams.y=(int)(y-mTouchStartY-getHeight()/2);
		wm.updateViewLayout(this,wmParams);
	}
	/**
	 * Left empty so callers cannot replace the long-click listener that starts dragging.
	 */
	@Override
	public void setOnLongClickListener(View.OnLongClickListener l) {
		
	}
}
