/*
 * Row layout that slides its content view left to reveal a delete button. It needs three children
 * with fixed ids, which onFinishInflate finds and checks. SwipeClickListener receives their
 * clicks, and SwipeAnimatorListener receives the animation events. open and closePanel toggle the
 * state and animate the content's margins through setContentLocation.
 */
package com.brimelia.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brimelia.R;

public class ClickSwipeOptionRelativeLayout extends RelativeLayout {
    private View clickToDelView;// 点击按钮
    View delButtonView;// 删除按钮
    View contentView;// 内容
    /**
     * Width of the delete button in pixels; 0 until it has been laid out.
     */
    private int delWidth = 0;//可以滑动的宽度
    private DeleteState state = DeleteState.DEL_OFF;//当前的状态
    OnDeleteListener onDeleteListener;

    private View.OnClickListener clickListener = new SwipeClickListener(this);

    ObjectAnimator openAnimator;
    ObjectAnimator closeAnimator;
    private Animator.AnimatorListener animatorListener = new SwipeAnimatorListener(this);

    public ClickSwipeOptionRelativeLayout(Context context) {
        super(context);
    }

    public ClickSwipeOptionRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void open() {
        // The state changes before the animation starts, so a second call during the slide does
        // nothing.
        if (state == DeleteState.DEL_OFF) {
            state = DeleteState.DEL_ON;
            // ObjectAnimator finds setContentLocation by the property name and feeds it values
            // that the evaluator produces for fractions 0 to 1.
            openAnimator = ObjectAnimator.ofObject(this, "contentLocation", new OpenEvaluator(this), 0f, 1f);
            openAnimator.addListener(animatorListener);
            openAnimator.start();
        }
    }

    public final void closePanel() {
        if (state == DeleteState.DEL_ON) {
            state = DeleteState.DEL_OFF;
            closeAnimator = ObjectAnimator.ofObject(this, "contentLocation", new CloseEvaluator(this), 0f, 1f);
            closeAnimator.addListener(animatorListener);
            closeAnimator.start();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        clickToDelView = findViewById(R.id.brimelia_swipe_click_to_del_hold);
        contentView = findViewById(R.id.brimelia_swipe_content);
        delButtonView = findViewById(R.id.brimelia_swipe_del_hlod);
        if (clickToDelView == null || contentView == null || delButtonView == null) {
            throw new RuntimeException("ClickSwipeOptionRelativeLayout控件需要知道需要有子实体：" +
                    "brimelia_swipe_click_to_del_hold/brimelia_swipe_content/brimelia_swipe_del_hlod");
        }
        clickToDelView.setOnClickListener(clickListener);
        delButtonView.setOnClickListener(clickListener);
        contentView.setOnClickListener(clickListener);
        // Before layout the button's width is usually still 0, so onLayout tries again.
        delWidth = delButtonView.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Takes the width once, at the first layout that gives a non-zero value.
        if (delWidth == 0) {
            delWidth = delButtonView.getWidth();
        }
    }

    public void setContentLocation(float value) {
        // If the content has no margin layout params, it is not moved.
        if (contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            // Left and right margins move together so the content keeps its width: with delWidth
            // 120 and value 0.5 the margins are -60 and 60, shifting the content 60 px left.
            int location = -(int) (delWidth * value);
            params.setMargins(location, params.topMargin, -location, params.bottomMargin);
            contentView.setLayoutParams(params);
        }
    }

    /** Told when the revealed delete button is clicked. */
    public interface OnDeleteListener {
        void onDeleteClick(View view);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // Gives the delete button the same tag as the row.
        delButtonView.setTag(tag);
    }
}
