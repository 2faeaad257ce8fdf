/*
 * Loading overlay that shows only an animated drawable. The title, message and button setters are
 * overridden to pass null, so those views stay hidden. The animation starts in show and stops in
 * dismiss.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brimelia.R;

public class BrimeliaTopLayerLoading extends BrimeliaCustomerDialog {

    private AnimationDrawable loadAni;

    public BrimeliaTopLayerLoading(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        ImageView view = new ImageView(getContext());
        loadAni = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.brimelia_loading);
        view.setImageDrawable(loadAni);
        setContentBackground(0);
        setEnableBlur(false);
        return view;
    }

    @Override
    public BrimeliaCustomerDialog setMessage(CharSequence msg) {
        return super.setMessage(null);
    }

    @Override
    public BrimeliaCustomerDialog setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // Null text hides the button, while the listener is still stored.
        return super.setNegativeButton(null, listener);
    }

    @Override
    public BrimeliaCustomerDialog setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return super.setPositiveButton(null, listener);
    }

    @Override
    public BrimeliaCustomerDialog setTitle(CharSequence title) {
        return super.setTitle(null);
    }

    @Override
    public void show() {
        super.show();
        loadAni.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        loadAni.stop();
    }

}
