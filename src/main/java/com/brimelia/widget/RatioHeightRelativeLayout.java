/*
 * Measures as a RelativeLayout but replaces the incoming height spec with an exact one computed
 * from the width spec's size and ratio.
 */
package com.brimelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brimelia.R;

/**
 * 高度为宽度百分比的容器
 * <p/>
 * 高度等于宽度乘以之前设定的系数
 */
public class RatioHeightRelativeLayout extends RelativeLayout {
    private float ratio = 0.4f;

    public RatioHeightRelativeLayout(Context context) {
        super(context);
    }

    public RatioHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Ratio);
        if (typedArray != null) {
            ratio = typedArray.getFloat(R.styleable.Ratio_ratio_b_value, 0.4f);
        }
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width 1080 with ratio 0.4 gives an exact height of 432; the float product is truncated,
        // and the parent's height spec is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * this.ratio), MeasureSpec.EXACTLY));
    }
}
