/*
 * A one-line-high ScrollView that shows one line of an inner TextView, meant to hold a digit per
 * line, and moves between lines by animating the TextView's translationY. number holds the target
 * line as soon as a selection starts, while committedNumber holds the last line reached by a
 * finished animation; a cancel restores number from committedNumber. Touch input is ignored, so
 * the line changes only through setSelection.
 */
package com.brimelia.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

public class VerticalSelectTextView extends ScrollView implements Animator.AnimatorListener {
    private TextView textView;        
    /**
     * Includes 4 px of padding added to the measured glyph width, and is used as the width cap in
     * onMeasure.
     */
    private int digitWidth;                //一个数字的宽度
    private int number;                        //当前数字
    private int committedNumber;    //当前被选中的数字
    private int animationState = 0;        //动画状态，状态有：未开始(0)、进行中(1)
    private ObjectAnimator animator;

    public VerticalSelectTextView(Context context) {
        super(context);
        init(context, null);
    }

    public VerticalSelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VerticalSelectTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        textView = new TextView(context);
        // 水平、垂直居中
        textView.setGravity(Gravity.CENTER);
        // 将TextView添加到ScrollView中，布局参数是填满ScrollView
        addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Before layout getHeight() returns 0, so this leaves the text scrolled to its origin.
        textView.scrollTo(0, -getHeight());
        
        //关闭各种傻乎乎的效果
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setVerticalFadingEdgeEnabled(false);

        //测量数字字符的宽度
        measureDigitWidth();
    }


    /**
     * 测量数字字符的宽度
     */
    private void measureDigitWidth() {
        Rect digitRect = new Rect();
        //测出来“8”的宽度，一般都是0-9一样宽，当然开发者必须保证自己采用的字体都是一样宽的
        textView.getPaint().getTextBounds("8", 0, 1, digitRect);
        // For example, a glyph 10 px wide gives a digitWidth of 14.
        digitWidth = digitRect.width() + 4;
    }

    private boolean isAnimating() {
        return animationState == 1;
    }

    /**
     * 强制取消当前正在进行中的动画
     */
    public void cancelAnimation() {
        // The field is cleared only after cancel, because onAnimationCancel still reaches the
        // animator through this.animator.
        if (isAnimating() && null != animator) {
            animator.cancel();
        }
        animator = null;
    }

    /**
     * 获取被选中的数字
     * @return 当前数字
     */
    public int getNumber() {
        return number;
    }

    /**
     * 获取文本
     * @return 当前文本
     */
    public CharSequence getText() {
        return textView.getText();
    }


    /**
     * 获取顶部渐变效果系数
     */
    @Override
    protected float getTopFadingEdgeStrength() {
        //没用，渐变效果暂时不需要
        int childCount = getChildCount();
        if (childCount == 0) {
            return 0.0f;
        } else {
            // The value is the scroll offset as a share of the fade length; a fade of 20 with
            // scrollY 5 gives 0.25. Fading edges are turned off in init.
            int childHeight = getVerticalFadingEdgeLength();
            int y = textView.getScrollY();
            return y < childHeight ? y / (float) childHeight : 1.0f;
        }
    }


    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancelled move reverts the target to the last completed line.
        number          = committedNumber;
        animationState  = 0;

        this.animator.removeAllListeners();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A completed move commits the target line.
        committedNumber = number;
        animationState  = 0;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        animationState  = 1;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置VerticalSelectTextView自己的布局参数
        int height = textView.getLineHeight();
        // AT_MOST specs cap the width at one digit and the height at one line, whatever the parent
        // offers.
        super.onMeasure(MeasureSpec.makeMeasureSpec(digitWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }


    /**
     * 暂时拦截滑动，否则滑动出来的效果非常乱
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means ScrollView never scrolls by drag.
        return false;
    }

    public void setDefaultState() {
        setSelection(10, 0);
    }

    public void setSelection(int selection) {
        setSelection(selection, 0);
    }

    /**
     * 选择第几个数字
     * @param selection
     * @param durationMillis 滑到当前数字耗费的时间
     */
    public void setSelection(int selection, long durationMillis) {
        int height = textView.getLineHeight();
        if (durationMillis < 0) {
            durationMillis = 0;
        }

        // Values outside 0..10 throw.
        if (selection < 0 || selection > 10) {
            throw new RuntimeException("ArrayIndexOutOfBoundsException");
        }

        // Removing the listeners before cancel keeps the replaced animator's cancel from reverting
        // number.
        if (null != animator) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // Starts from the previous target's offset, not the current translation; with a line
        // height of 30 moving from 2 to 5, translationY goes from −60 to −150.
        animator = ObjectAnimator.ofFloat(textView, "translationY", -number * height, -selection * height);
        animator.addListener(this);
        animator.setDuration(durationMillis).start();
        number = selection;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }



    public void setTextColor(int color) {
        textView.setTextColor(color);
    }


    public void setTextSize(float size) {
        // The size is taken in pixels, not scaled units.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
