/*
 * Wraps a plain Dialog whose content is built in code and passes the BrimeliaDialog calls on to
 * it. setMessage can change the text before or while the dialog shows.
 */
package com.brimelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small centred busy dialog: a spinner on a dark rounded panel with a message under it.
 */
public class LoadDialogIosStyle implements BrimeliaDialog {

    private final Dialog dialog;
    private final TextView messageView;

    public LoadDialogIosStyle(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp of padding, converted to pixels.
        int pad = (int) (20 * density);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        // Black at about 80% opacity: 0xCC out of 0xFF.
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        panel.setBackgroundDrawable(background);
        panel.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        panel.addView(messageView);

        dialog = new Dialog(context);
        // Must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        // A tap outside does not close it; Back still does, unless setCancelable(false) is called.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the rounded panel visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    @Override
    public void cancel() {
        // cancel also dismisses the dialog, and runs any cancel listener, though this class sets
        // none.
        dialog.cancel();
    }

    @Override
    public void dismiss() {
        // Dismisses only while showing, so a second call, or a call before show, does nothing.
        if (dialog.isShowing()) dialog.dismiss();
    }
}
