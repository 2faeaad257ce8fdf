/*
 * Builds an alert dialog from a layout with a title, a message, positive and negative buttons, a
 * dim layer and an optional custom view supplied by subclasses. The constructor calls onInit with
 * its extra arguments before initView, so subclasses can prepare state before their layout, theme
 * and custom-view hooks run. One DialogClickListener handles every click: it dismisses on outside
 * taps and forwards button taps to the button's listener. The window is sized to the screen minus
 * the status bar. When animateOnShow is set, show2 posts a delayed task that fills the dim layer
 * with a blurred screenshot.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

import co.brimelia.common.util2.AppUtils;

import java.util.Map;

public class CustomAlertDialog implements ManagedDialog {

	/**
	 * Called inside the superclass constructor, so a subclass's own field initializers have not
	 * run yet when this executes.
	 */
	protected void onInit(Object... args) {
		// 子类可从args取初始化参数

	}

	/* 根本视图 */
	View rootView;
	private View dimView;
	private View panelView;

	private TextView titleView;
	private TextView messageView;
	private LinearLayout buttonContainer;

	DialogButton positiveButton;
	DialogButton negativeButton;

	private Dialog dialog;

	/**
	 * Set on the dim view once during initView.
	 */
	private float dimAlpha = 0.99f;
	private boolean animateOnShow = false;

	/**
	 * Both this and cancelable must be true for a tap outside the panel to dismiss the dialog.
	 */
	boolean dismissOnTouchOutside = true;

	/**
	 * Mirrors the Dialog's own cancelable flag; setCancelable2 updates both so DialogClickListener
	 * sees the same value.
	 */
	boolean cancelable = true;

	protected int getLayoutId() {
		return R.layout.custom_alert_dialog;
	}

	/**
	 * 对话框的主题
	 */
 	public int getThemeId() {
		return R.style.TransDialog;
	}

	private View.OnClickListener clickListener = new DialogClickListener(this);

	public CustomAlertDialog(Activity activity) {
		this(activity, new Object[0]);
	}

	/**
	 * onInit runs first and initView second, so getLayoutId, getThemeId and onCreateCustomView can
	 * see whatever onInit stored.
	 */
	public CustomAlertDialog(Activity activity, Object... args) {
		this.activity = activity;
		onInit(args);
		initView();
	}

	/**
	 * 以淡入动画显示模糊背景
	 * 
	 * @param bitmap
	 */
	void showBlurBackground(Bitmap bitmap) {
		// Called from BlurBackgroundTask; replaces the dim colour with the blurred bitmap, resets
		// the panel background and fades the dim view in over 400 ms.
		Animation fadeInAnim = AnimationUtils.loadAnimation(activity,
				android.R.anim.fade_in);
		fadeInAnim.setDuration(400);

		BitmapDrawable blur = new BitmapDrawable(bitmap);
		dimView.setBackgroundDrawable(blur);
		panelView.setBackgroundResource(R.drawable.bg_alert_dialog_panel);
		dimView.setAnimation(fadeInAnim);
		dimView.setVisibility(View.VISIBLE);
	}

	/**
	 * 如果设置过，则显示；如果没有设置，但是内容不为空，也显示。
	 * 
	 * @param textView
	 */
	private void updateVisibility(TextView textView) {
		// 如果设置过，直接返回
		Object flag = textView.getTag(R.id.alert_dialog_text_flag);
		// A tag under alert_dialog_text_flag set to true forces the view visible even when its
		// text is empty. Without it, empty text hides the view, so setTitle(null) hides the title.
		if (flag != null && (Boolean) flag) {
			textView.setVisibility(View.VISIBLE);
			return;
		}

		String content = textView.getText().toString();
		if (content.isEmpty()) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		int dialogTheme = getThemeId();
		// A theme id of -1 means the Dialog is created with the default theme.
		if (dialogTheme == -1) {
			dialog = new Dialog(getActivity());
		} else {
			dialog = new Dialog(getActivity(), dialogTheme);
		}
		// 根本视图
		rootView = View.inflate(getActivity(), getLayoutId(),
				null);
		// The root view gets the shared listener so a tap outside the panel counts as an outside
		// touch.
		rootView.setOnClickListener(clickListener);
		panelView = rootView.findViewById(R.id.alert_dialog_panel);
		// A clickable panel consumes its own taps, so they do not trigger the root view's
		// outside-touch handling.
		panelView.setClickable(true);

		// 背景加模糊层
		dimView = rootView.findViewById(R.id.alert_dialog_dim);
		dimView.setAlpha(dimAlpha);
		// Translucent black layer that stays invisible until showBlurBackground makes it visible.
		dimView.setBackgroundColor(0x72000000);
		dimView.setVisibility(View.INVISIBLE);

		// 2个button
		positiveButton = new DialogButton(
				(TextView) rootView.findViewById(R.id.alert_dialog_positive),
				clickListener, BUTTON_POSITIVE);
		// Both buttons start hidden (DialogButton sets them GONE) until setPositiveButton or
		// setNegativeButton gives non-null text.
		negativeButton = new DialogButton(
				(TextView) rootView.findViewById(R.id.alert_dialog_negative),
				clickListener, BUTTON_NEGATIVE);

		titleView = (TextView) rootView.findViewById(R.id.alert_dialog_title);
		titleView.setVisibility(View.GONE);

		messageView = (TextView) rootView.findViewById(R.id.alert_dialog_message);
		messageView.setVisibility(View.GONE);

		buttonContainer = (LinearLayout) rootView
				.findViewById(R.id.alert_dialog_custom);

		/* 自定义部分，交给子类实现 */
		View customView = onCreateCustomView(buttonContainer);
		// When a subclass returns a custom view, it is added to the alert_dialog_custom container
		// at full width and wrapped height.
		if (customView != null) {
			buttonContainer.addView(customView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		dialog.setContentView(rootView);

		// 两种情况，一种是不可取消
		// 一种是点击任意位置，都视为点击了取消键。
		dialog.setCancelable(cancelable);

		// 宽高设置为屏幕可见区域
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setBackgroundDrawableResource(R.drawable.bg_alert_dialog_window);

		/*
		 * 高度需减去状态栏
		 */
		Rect rect = new Rect();
		View view = activity.getWindow().getDecorView();
		view.getWindowVisibleDisplayFrame(rect);
		// The top of the visible frame is used as the status bar height and subtracted below; for
		// example, a 1920 px display with top 72 gives a 1848 px tall window.
		int statusBarHeight = rect.top;
		Log.i("TAG", statusBarHeight + "");
		int screenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth(); // 屏幕宽（像素）
		int screenHeight = activity.getWindowManager().getDefaultDisplay()
				.getHeight() - statusBarHeight;// 屏幕高（像素）

		params.width = screenWidth;
		params.height = screenHeight;
		window.setAttributes(params);

		// In this class getDialogWidth never returns -1, so the width is always replaced by the
		// AppUtils screen width, while getDialogHeight returns -1 and the height stays at display
		// height minus status bar.
		if (getDialogHeight() != -1 || getDialogWidth() != -1) {
			if (getDialogWidth() != -1) {
				params.width = getDialogWidth();
			}
			if (getDialogHeight() != -1) {
				params.height = getDialogHeight();
			}
			dialog.getWindow().setAttributes(params);
		}

	}

	private void loadBlurBackgroundDelayed() {
		// Waits 36 ms on the application handler, so the capture runs after dialog.show has been
		// called.
		UserApplication.getInstance().getHandler().postDelayed(
				new BlurBackgroundTask(this), 36);

	}

	@Override
	public void show2() {
		// Returns without showing while the activity is finishing, because showing a dialog on a
		// finishing activity's window can fail.
		if (activity.isFinishing())
			return;
		dialog.show();
		if (animateOnShow) {
			loadBlurBackgroundDelayed();
		}
	}

	public void show() {
		show2();
	}

	public void showDialog() {
		show2();
	}

	public CustomAlertDialog setTitleText(String text) {
		return setTitle(text);
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
	}

	@Override
	public void setCancelable2(boolean b) {
		// The field is kept as well because DialogClickListener reads cancelable for outside taps.
		cancelable = b;
		dialog.setCancelable(b);
	}

	public View onCreateCustomView(ViewGroup rootView) {
		return null;
	}

	public CustomAlertDialog setTitle(CharSequence text) {
		// Null becomes empty text, which hides the view unless its flag tag is set.
		titleView.setText((text == null) ? "" : text);
		updateVisibility(titleView);
		return this;
	}

	public CustomAlertDialog setMessage(CharSequence text) {
		messageView.setText((text == null) ? "" : text);
		updateVisibility(messageView);
		return this;
	}

	Activity activity;

	private static Map<Integer, Integer> gravityIds = new GravityIdMap();

	public CustomAlertDialog setPositiveButton(CharSequence text,
			DialogInterface.OnClickListener listener) {
		positiveButton.setText(text);
		// DialogClickListener later calls this listener with this dialog and BUTTON_POSITIVE; null
		// text hides the button instead.
		positiveButton.listener = listener;
		return this;
	}

	public CustomAlertDialog setNegativeButton(CharSequence text,
			DialogInterface.OnClickListener listener) {
		negativeButton.setText(text);
		negativeButton.listener = listener;
		return this;
	}

	/**
	 * 返回宽度，-1表示不单独设置。
	 */
	@Deprecated
	public int getDialogWidth() {
		return AppUtils.getScreenWidth(activity);
	}

	@Deprecated
	public int getDialogHeight() {
		return -1;
	}

	public Activity getActivity() {
		return activity;
	}

	public boolean isShowing() {
		// False before the Dialog exists.
		return dialog != null && dialog.isShowing();
	}

	private void hideDialog() {
		// Does nothing while the activity is finishing. Otherwise it cancels rather than
		// dismisses, so both cancel() and dismiss() fire any OnCancelListener, which is how
		// DialogManager's flags reset after a button press; the panel background is then reset.
		if (!activity.isFinishing()) {
			dialog.cancel();
			panelView.setBackgroundResource(R.drawable.bg_alert_dialog_panel);
		}
	}

	@Override
	public void cancel() {
		hideDialog();
	}

	@Override
	public void dismiss() {
		hideDialog();
	}
}
