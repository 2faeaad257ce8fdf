/*
 * Shows a non-cancelable dialog in the TransDialog style holding only an animated image, starting
 * the animation on show and stopping it on dismiss.
 */
package com.brimelia;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public class BrimeliaTopLayerLoading {

    private Activity context;

    private AnimationDrawable loadAni;
    private Dialog dialog;

    public BrimeliaTopLayerLoading(Activity context) {
        this.context = context;
        ImageView loadView = new ImageView(context);
        loadAni = (AnimationDrawable) context.getResources().getDrawable(R.drawable.brimelia_loading);
        loadView.setImageDrawable(loadAni);
        dialog = new Dialog(context, R.style.TransDialog);
        dialog.setContentView(loadView);
        dialog.setCancelable(false);

    }

    public void setCancelable(boolean f) {
        dialog.setCancelable(f);
    }

    /**
     * Kept for callers; the text is ignored because the dialog holds no text view.
     */
    @Deprecated
    public void setMessage(CharSequence message) {

    }

    public void show() {

        // Does nothing once the activity is finishing, so the dialog is not shown on a closing
        // window.
        if (!context.isFinishing()) {
            loadAni.start();
            dialog.show();

        }
    }

    public void dismiss() {
        // Same finishing check, so dismiss is skipped while the activity closes.
        if (!context.isFinishing()) {
            loadAni.stop();
            dialog.dismiss();
        }
    }
}
