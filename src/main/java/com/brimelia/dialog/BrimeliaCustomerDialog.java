/*
 * Builds an Android Dialog sized to the display, around an inflated container with an optional
 * title, message, two buttons, a custom content slot and a blurred backdrop. The constructor runs
 * initParams and then createDialog. createDialog calls the overridable hooks getStyle,
 * getDialogViewResource, onCreateView, customWith and customHeight, so they run before subclass
 * constructor bodies. One shared click listener handles taps on the root, the backdrop, the
 * content and both buttons. Setters return this for chaining and change the inflated views in
 * place, and dismiss and cancel both end in Dialog.cancel.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.ScreenshotUtil;
import co.brimelia.common.util2.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class BrimeliaCustomerDialog implements BrimeliaDialog {

    private Dialog dialog;
    private View vBg;
    private Activity context;
    private BrimeliaDialog instance;
    private View vContent;

    private ActivityBlurTask blurTask;
    private TextView vTitle;
    private TextView vMsg;
    private BtnHolder positiveHolder;
    private BtnHolder negativeHolder;
    /**
     * Applied to the backdrop once in createDialog; changing the field later has no effect.
     */
    private float bgAlpha = 0.99f;
    private LinearLayout customContentView;
    private View root;
    /**
     * Read only in show; when true, a blurred screenshot replaces the backdrop after showing.
     */
    private boolean blurEnable = false;
    /**
     * Together with cancelEnable, decides whether a tap on the root or backdrop dismisses; both
     * must be true.
     */
    private boolean enableOutsideClose=true;

    // 内容区的Gravity到RelativeLayout规则的映射
    private static Map<Integer, Integer> GRAV = new HashMap<Integer, Integer>() {
        private static final long serialVersionUID = 1L;

        {
            // Only these five single gravity constants are keys; a combined value such as TOP|LEFT
            // is not, so setContentGravity ignores it.
            put(Gravity.CENTER, RelativeLayout.CENTER_IN_PARENT);
            put(Gravity.LEFT, RelativeLayout.ALIGN_PARENT_LEFT);
            put(Gravity.TOP, RelativeLayout.ALIGN_PARENT_TOP);
            put(Gravity.RIGHT, RelativeLayout.ALIGN_PARENT_RIGHT);
            put(Gravity.BOTTOM, RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    };

    public BrimeliaCustomerDialog(Activity context, Object... params) {
        // Stored first because createDialog and the hooks read the activity through getContext.
        this.context = context;
        initParams(params);
        createDialog();
    }

    public BrimeliaCustomerDialog(Activity context) {
        this(context, new Object[0]);
    }

    /**
     * Empty by default; params is an empty array when the single-argument constructor is used.
     */
    protected void initParams(Object... params) {
        // 子类使用多个这种方式，使用这种调用顺序内给解析参数
    }

    private void createDialog() {
        // A style of -1 selects the default Dialog theme; the base getStyle returns a style
        // resource, so the themed branch is taken unless overridden.
        int style = getStyle();
        if (style == -1) {
            dialog = new Dialog(getContext());
        } else {
            dialog = new Dialog(getContext(), style);
        }

        root = View.inflate(getContext(), getDialogViewResource(), null);
        // Taps on the root close the dialog through btnListener; making the content clickable lets
        // it consume its own taps so they never reach the root.
        root.setOnClickListener(btnListener);
        vContent = root.findViewById(R.id.brimelia_dialog_content);
        vContent.setClickable(true);
        vBg = root.findViewById(R.id.dialog_blur_bg);
        // The backdrop starts as translucent black and hidden; setBlurBg later swaps in the
        // blurred bitmap and shows it.
        vBg.setAlpha(bgAlpha);
        vBg.setBackgroundColor(0x72000000);
        vBg.setVisibility(View.INVISIBLE);
        positiveHolder = new BtnHolder((TextView) root.findViewById(R.id.btn_positive), btnListener, DialogInterface.BUTTON_POSITIVE);
        negativeHolder = new BtnHolder((TextView) root.findViewById(R.id.btn_negative), btnListener, DialogInterface.BUTTON_NEGATIVE);
        vTitle = (TextView) root.findViewById(R.id.title);
        // Title and message stay hidden until their setters show them through goneOrshowText.
        vTitle.setVisibility(View.GONE);
        vMsg = (TextView) root.findViewById(R.id.msg);
        vMsg.setVisibility(View.GONE);
        customContentView = (LinearLayout) root.findViewById(R.id.content);
        // 获取自定义布局
        View customV = onCreateView(customContentView);
        // Content from onCreateView is added full width and wrap height; null leaves the slot
        // empty.
        if (customV != null) {
            customContentView.addView(customV,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(root);
        // cancelEnable still holds its initial true here; setCancelable later updates both the
        // field and the Dialog.
        dialog.setCancelable(cancelEnable);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawableResource(R.drawable.shap_transparent);
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame's top edge is taken as the status bar height, so a 1920 px display
        // with top 72 gives a window height of 1848.
        int statusBarHeight = frame.top;
        Log.i("TAG", "" + statusBarHeight);
        int width = context.getWindowManager().getDefaultDisplay().getWidth();
        int height = context.getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight;
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        // A hook returning -1 keeps the computed dimension; any other value replaces it and the
        // attributes are applied again.
        if (customHeight() != -1 || customWith() != -1) {
            if (customWith() != -1) {
                lp.width = customWith();
            }
            if (customHeight() != -1) {
                lp.height = customHeight();
            }
            dialog.getWindow().setAttributes(lp);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    /**
     * 获取dialog容器布局
     * 
     * @return
     */
    protected int getDialogViewResource() {
        return R.layout.dialog_brimelia_custom01;
    }

    public void setContentGravity(int gravity) {
        // Mapped gravities add a rule without clearing earlier ones, so repeated calls accumulate
        // rules.
        if (GRAV.containsKey(gravity)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vContent.getLayoutParams();
            lp.addRule(GRAV.get(gravity));
            vContent.setLayoutParams(lp);
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        // The same four values become the content's margins and the root's padding.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vContent.getLayoutParams();
        lp.leftMargin = left;
        lp.topMargin = top;
        lp.bottomMargin = bottom;
        lp.rightMargin = right;
        root.setPadding(left, top, right, bottom);

    }

    public void setcustomViewPadding(int left, int top, int right, int bottom) {
        customContentView.setPadding(left, top, right, bottom);

    }

    public void setContentView(View view) {
        // Replaces whatever onCreateView added; passing null just empties the slot.
        customContentView.removeAllViews();
        if (view != null) {
            customContentView.addView(view);
        }
    }

    /** 是否开启高斯模糊，true表示开启，默认关闭 */
    public void setEnableBlur(boolean enable) {
        blurEnable = enable;
    }

    public void setContentBackground(int resid) {
        vContent.setBackgroundResource(resid);
    }

    public BrimeliaCustomerDialog setTitle(CharSequence title) {
        // Null becomes empty text, which hides the title unless setTitleDrawable flagged a
        // drawable.
        vTitle.setText((title == null) ? "" : title);
        goneOrshowText(vTitle);
        return this;
    }

    public BrimeliaCustomerDialog setTitleGravity(int gravity) {
        vTitle.setGravity(gravity);
        return this;
    }

    public BrimeliaCustomerDialog setMsgGravity(int gravity) {
        vMsg.setGravity(gravity);
        return this;
    }

    public BrimeliaCustomerDialog setTitleDrawable(int left, int top, int right, int bottom) {
        vTitle.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // Records whether any drawable id is nonzero, so an empty-text view stays visible for its
        // icon; (0,0,0,0) stores false.
        vTitle.setTag(R.id.tag_for_custom_dialog_hold_ltbpdrawable, (left != 0 || top != 0 || right != 0 || bottom != 0));
        goneOrshowText(vTitle);
        return this;
    }

    public BrimeliaCustomerDialog setMessageDrawable(int left, int top, int right, int bottom) {
        vMsg.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        vMsg.setTag(R.id.tag_for_custom_dialog_hold_ltbpdrawable, (left != 0 || top != 0 || right != 0 || bottom != 0));
        goneOrshowText(vMsg);
        return this;
    }

    public BrimeliaCustomerDialog setMessage(CharSequence msg) {
        vMsg.setText((msg == null) ? "" : msg);
        goneOrshowText(vMsg);
        return this;
    }

    public BrimeliaCustomerDialog setPositiveButton(CharSequence text, OnClickListener listener) {
        positiveHolder.setText(text);
        // btnListener calls this listener with BUTTON_POSITIVE; the click does not dismiss the
        // dialog by itself.
        positiveHolder.listener = listener;
        return this;
    }

    /**
     * Changes only the label and keeps any listener set earlier; null text hides the button.
     */
    public BrimeliaCustomerDialog setPositiveButton(CharSequence text) {
        positiveHolder.setText(text);
        return this;
    }

    private void goneOrshowText(TextView textView) {
        Object tag = textView.getTag(R.id.tag_for_custom_dialog_hold_ltbpdrawable);
        // Visible when a drawable was flagged or the text is non-empty; otherwise GONE, so it
        // takes no space.
        if ((tag != null && (Boolean) tag) || !textView.getText().toString().isEmpty()) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public BrimeliaCustomerDialog setNegativeButton(CharSequence text, OnClickListener listener) {
        negativeHolder.setText(text);
        negativeHolder.listener = listener;
        return this;
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {
        public void onClick(View v) {
            // A tap that reaches the root landed outside the clickable content.
            if (v.equals(root)) {
                if (!cancelEnable)
                    return;
                 if (!enableOutsideClose)
                     return;
                dismiss();
                return;
            }
            BtnHolder holder = null;
            switch (v.getId()) {
                // Taps on the bg view follow the same outside-close rule as the root.
                case R.id.bg:
                    if (!cancelEnable)
                        return;
                     if (!enableOutsideClose)
                         return;
                    dismiss();
                    return;
                case R.id.btn_positive:
                    holder = positiveHolder;
                    break;
                case R.id.btn_negative:
                    holder = negativeHolder;
                    break;
                // Content taps are swallowed with no action.
                case R.id.brimelia_dialog_content:
                    return;
            }
            // holder stays null for any other id, and a button without a listener does nothing.
            if (holder != null && holder.listener != null) {
                holder.listener.onClick(BrimeliaCustomerDialog.this, holder.btnCode);
            }

        }
    };

    @Deprecated
    public int customWith() {
        // A value other than -1 replaces the display width computed in createDialog.
        return AppUtils.getScreenWidth(context);
    }

    @Deprecated
    public int customHeight() {
        // -1 keeps the height computed as the display height minus the status bar.
        return -1;
    }

    public Activity getContext() {
        return context;
    }

    /**
     * Called from createDialog during construction, before subclass fields are initialized; return
     * null for no custom content.
     */
    public View onCreateView(ViewGroup parent) {
        return null;
    }

    public int getStyle() {
        return R.style.TransDialog;
    }

    @Override
    public void show() {

        // Nothing happens once the activity is finishing; blur starts only after the dialog is
        // shown.
        if (!context.isFinishing()) {
            dialog.show();

            if (blurEnable) {
                blurBackground();
            }
        }
    }

    /**
     * Has an initializer, so it is already true when the constructor body runs createDialog.
     */
    private boolean cancelEnable = true;

    private void blurBackground() {
        // Captures and blurs the activity screen on the application handler 36 ms later, then
        // installs it as the backdrop.
        UserApplication.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap blurBg = ScreenshotUtil.captureBlurred(context);
                setBlurBg(blurBg);
            }
        }, 36);
    }

    public boolean isShowing() {
        return (dialog != null && dialog.isShowing());
    }

    @Override
    public void dismiss() {
        closeDialog();
    }

    @Override
    public void setCancelable(boolean flag) {
        // The field gates outside taps in btnListener; the Dialog flag governs cancel by the back
        // key.
        cancelEnable = flag;
        dialog.setCancelable(flag);
    }

    @Override
    public void cancel() {
        closeDialog();
    }

    public Dialog getDialog() {
        return dialog;
    }

    private void closeDialog() {
        // dismiss and cancel both come here, so the OnCancelListener from setOnCancelListener is
        // notified either way; nothing closes once the activity is finishing.
        if (!context.isFinishing()) {
        	dialog.cancel();
            // Resets the content background to the rounded drawable that setBlurBg also applies.
            vContent.setBackgroundResource(R.drawable.bg_brimelia_dialog_round01);
        }
    }

    /**
     * Pairs a button view with its listener and the button code passed to it; buttons start GONE
     * until setText gets non-null text.
     */
    private static class BtnHolder {
        TextView view;
        DialogInterface.OnClickListener listener;
        int btnCode;

        public BtnHolder(TextView view, View.OnClickListener btnListener, int code) {
            this.view = view;
            btnCode = code;
            view.setOnClickListener(btnListener);
            view.setVisibility(View.GONE);
        }

        public void setText(CharSequence text) {
            if (text == null) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            }
        }
    }

    /**
     * Off-thread variant of blurBackground: captures in the background and applies the bitmap in
     * onPostExecute unless cancelled or null, then clears blurTask.
     */
    @Deprecated
    public class ActivityBlurTask extends AsyncTask<Activity, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(Activity... params) {
            Activity activity = params[0];
            return ScreenshotUtil.captureBlurred(activity);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (!isCancelled() && result != null) {
                setBlurBg(result);
            }
            blurTask = null;
        }
    }

    private void setBlurBg(Bitmap bitmap) {

        // Fades the backdrop in over 400 ms as it becomes visible with the blurred bitmap.
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        animation.setDuration(400);
        vBg.setBackgroundDrawable(new BitmapDrawable(bitmap));
        vContent.setBackgroundResource(R.drawable.bg_brimelia_dialog_round01);
        vBg.setAnimation(animation);
        vBg.setVisibility(View.VISIBLE);
    }

}
