/*
 * Animates only real changes: the state is compared before the super call, and the spring runs
 * only while the box is on screen.
 */
package co.brimelia.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The check box of the agreement and option rows. Each change of its checked state springs it
 * from small back to full size with an elastic overshoot.
 */
public class SpringCheckBox extends CheckBox {

    public SpringCheckBox(Context context) {
        super(context);
    }

    public SpringCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpringCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before super.setChecked, after which isChecked already equals checked.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && isShown()) {
            // A new animator per change from 0.6 to 1 over 600 ms; a quick second toggle runs
            // alongside the first.
            ValueAnimator animator = ValueAnimator.ofFloat(0.6f, 1f);
            animator.setDuration(600);
            animator.setInterpolator(new ElasticInterpolator(this));
            animator.addUpdateListener(new ScaleUpdateListener(this));
            animator.start();
        }
    }
}
