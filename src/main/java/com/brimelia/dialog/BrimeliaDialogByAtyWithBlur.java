/*
 * Base activity for dialog-style screens drawn over a blurred snapshot of the activity that opened
 * them. The static start methods tag the intent with the caller's class name and schedule a
 * screenshot under that key. onResume reads the key, registers for EventBus bitmap events and
 * shows any blurred bitmap already held; a later BitmapLabel event with the same label can also
 * fill it in. Subclasses supply the background, content and panel view IDs. finish fades the
 * content out, and that animation's listener slides the panel out and then really finishes.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brimelia.R;
import com.brimelia.bitmap.BitmapLabel;
import com.brimelia.uitls.ScreenshotHolder;

import co.brimelia.base.BaseActivity;
import de.greenrobot.event.EventBus;

public abstract class BrimeliaDialogByAtyWithBlur extends BaseActivity {
  /**
   * Intent extra key built from this class name plus a suffix; the value stored under it is the
   * caller's class name, which serves as the screenshot key.
   */
  private static final String EXTRA_CLASS_NAME = BrimeliaDialogByAtyWithBlur.class
      .getName() + "className";

  /**
   * Starts the dialog activity, schedules a capture of the caller, then swaps the transition
   * animations; launches from the same activity class use the same key.
   */
  public static final void start(Activity activity, Intent intent) {
    // 用ClassName作为标识，一次性的。
    String targetClassName = activity.getClass().getName();
    intent.putExtra(EXTRA_CLASS_NAME, targetClassName);
    activity.startActivity(intent);
    // 取目标Activity的屏幕快照给本Activity的背景
    ScreenshotHolder.getInstance(targetClassName).scheduleCapture(activity);
    // overridePendingTransition has to follow the startActivity call for it to apply to that
    // transition.
    activity.overridePendingTransition(R.anim.pending_enter, R.anim.pending_exit);
  }

  /**
   * Same sequence as start but through startActivityForResult, so the caller later receives
   * requestCode in onActivityResult.
   */
  public static final void startForResult(Activity activity, Intent intent,
      int requestCode) {
    // 用ClassName作为标识，一次性的。
    String targetClassName = activity.getClass().getName();
    intent.putExtra(EXTRA_CLASS_NAME, targetClassName);
    activity.startActivityForResult(intent, requestCode);
    // 取目标Activity的屏幕快照给本Activity的背景
    ScreenshotHolder.getInstance(targetClassName).scheduleCapture(activity);
    activity.overridePendingTransition(R.anim.pending_enter, R.anim.pending_exit);
  }

  /**
   * 模糊背景视图的ID
   */
  public abstract int getBackgroundViewId();

  /**
   * 点击即关闭的内容视图的ID
   */
  public abstract int getContentViewId();
  
  /**
   * 弹窗面板视图的ID
   */
  public abstract int getPanelViewId();

  private View backgroundView;

  private View contentView;

  private boolean backgroundShown;

  private boolean finishable = true;

  /**
   * Applied to the background view once, when it is first looked up.
   */
  private float backgroundAlpha = 0.99f;

  private String targetKey;

  private boolean started = false;// 视图与进场动画只初始化一次

  /**
   * Does nothing for a null bitmap and leaves backgroundShown false, so the next onResume asks the
   * holder again. Otherwise it sets the flag, finds the background view lazily and fades it in
   * over 400 ms with the bitmap as its background.
   */
  private void showBlurBackground(Bitmap bitmap) {
    if (bitmap != null) {
      backgroundShown = true;
      Animation fadeInAnim = AnimationUtils.loadAnimation(this,
          android.R.anim.fade_in);
      fadeInAnim.setDuration(400);
      if (backgroundView == null) {
        backgroundView = findViewById(getBackgroundViewId());
        backgroundView.setAlpha(backgroundAlpha);
      }
      backgroundView.setAnimation(fadeInAnim);
      BitmapDrawable blur = new BitmapDrawable(bitmap);
      backgroundView.setBackgroundDrawable(blur);
      backgroundView.setVisibility(View.VISIBLE);
    }
  }

  private OnClickListener backClickListener = new BlurCloseClickListener(this);

  private OnClickListener emptyClickListener = new NoOpClickListener(this);

  @Override
  public void onBackPressed() {
    this.finish();
  }

  /**
   * Makes repeated back presses or taps start the fade-out only once.
   */
  private boolean finishing = false;

  @Override
  public void finish() {
    // While finishable is false, finish and back presses are ignored; contentView is assigned in
    // the first onResume, so this depends on that having run.
    if (!finishing && finishable) {
      finishing = true;
      Animation fadeOutAnim = AnimationUtils.loadAnimation(this,
          R.anim.blur_dialog_fade_out);
      fadeOutAnim.setAnimationListener(new CloseAnimationListener(this));
      fadeOutAnim.setFillAfter(true);
      contentView.startAnimation(fadeOutAnim);
    }
  }

  /**
   * Called by CloseAnimationListener when the fade-out ends; skips the animation and the finishing
   * flag and calls the real Activity.finish.
   */
  void finishImmediately() {
    if (finishable) {
      super.finish();
    }
  }

  /**
   * Runs on the main thread; only bitmaps whose label equals the key taken from the intent are
   * shown, so captures for other activities are ignored, and a null targetKey never matches.
   */
  public void onEventMainThread(BitmapLabel bmp) {
    if (bmp.getLabel().equals(targetKey)) {
      showBlurBackground(bmp.getBitmap());
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Unregisters on every pause; onResume registers again only while no background has been
    // shown.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  View panelView;

  @Override
  protected void onResume() {
    // Until a bitmap is shown, each resume rereads the key, makes sure the EventBus registration
    // exists and asks the holder for an already blurred bitmap; after that this block is skipped
    // and the activity is not registered again.
    if (!backgroundShown) {
      Intent intent = getIntent();
      targetKey = intent.getStringExtra(EXTRA_CLASS_NAME);
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
      if (!TextUtils.isEmpty(targetKey)) {
        // 获取发起方Activity的快照，产生模糊背景
        ScreenshotHolder ssh = ScreenshotHolder.getInstance(targetKey);
        showBlurBackground(ssh.getBlurredBitmap());
      }
    }
    // View lookup, click wiring and entrance animations run on the first resume only; the panel is
    // made clickable so it handles its own taps.
    if (!started) {
      started = true;
      contentView = findViewById(getContentViewId());
      panelView = findViewById(getPanelViewId());
      contentView.setOnClickListener(backClickListener);
      panelView.setClickable(true);
      Animation fadeInAnim = AnimationUtils.loadAnimation(this,
          R.anim.blur_dialog_fade_in);
      contentView.startAnimation(fadeInAnim);
      Animation ani = AnimationUtils.loadAnimation(this,
          R.anim.blur_dialog_panel_in);
      panelView.startAnimation(ani);
    }
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    ScreenshotHolder.clearInstance();
    super.onDestroy();
  }
}
