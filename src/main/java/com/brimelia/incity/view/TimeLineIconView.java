/*
 * Draws one timeline node: an icon drawable centred in the view, and a line drawable that runs the
 * full view height through it. The icon, the line and an optional fixed width come from XML
 * attributes in the three-argument constructor, or from setIcon and setLine. onMeasure sizes the
 * view from them, onLayout sets the bounds of both drawables, and onDraw paints them. Both
 * drawables must be set before layout, because onLayout reads them directly; onMeasure also reads
 * the icon unless a fixed width is given.
 */
package com.brimelia.incity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.brimelia.R;

public class TimeLineIconView extends View {

    private Drawable icon;
    private Drawable line;
    private int      fixedWidth = -1;

    public TimeLineIconView(Context context) {
        super(context);

    }

    public TimeLineIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public TimeLineIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeLineIconView, 0, defStyle);
        Drawable icon = typedArray.getDrawable(R.styleable.TimeLineIconView_tliv_a_icon);
        if ( icon != null ) {
            setIcon(icon);
        }
        Drawable line = typedArray.getDrawable(R.styleable.TimeLineIconView_tliv_b_line);
        if ( line != null ) {
            setLine(line);
        }
        // A missing attribute gives -1, which getDesiredWidth treats as "use the icon's intrinsic
        // width". The dimension is truncated to whole pixels.
        fixedWidth = (int) typedArray.getDimension(R.styleable.TimeLineIconView_tliv_c_fixedWidth, -1);
        typedArray.recycle();
    }

    public int getDesiredHeight() {
        return 0x8000;
    }

    public int getDesiredWidth() {
        return fixedWidth == -1 ? icon.getIntrinsicWidth() : fixedWidth ;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ( line != null ) {
            // The line is drawn first so that the icon covers it where they overlap.
            line.draw(canvas);
        }
        if ( icon != null ) {
            icon.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Centres the icon; for example, a 100x200 view with a 40x40 icon gives bounds
        // (30,80)-(70,120).
        int location = (this.getMeasuredWidth() - icon.getIntrinsicWidth()) / 2;
        int top2 = (this.getMeasuredHeight() - icon.getIntrinsicHeight()) / 2;
        icon.setBounds(location, top2, location + icon.getIntrinsicWidth(), top2 + icon.getIntrinsicHeight());
        // The line is offset by half the width difference. An 8 px line under that 40 px icon
        // starts at 30+16=46, spans 46 to 54 and covers the full view height.
        int lineLocation = Math.abs(icon.getIntrinsicWidth() - line.getIntrinsicWidth()) / 2;
        line.setBounds(location + lineLocation, 0, location + lineLocation + line.getIntrinsicWidth(), getMeasuredHeight());
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the desired value under UNSPECIFIED, caps it at the limit under
        // AT_MOST, and uses the parent's size under EXACTLY.
        setMeasuredDimension(View.resolveSize(getDesiredWidth(), widthMeasureSpec), View.resolveSize(getDesiredHeight(), heightMeasureSpec));
    }

    public void setIcon(Drawable drawable) {
        this.icon = drawable;
    }

    public void setLine(Drawable drawable) {
        this.line = drawable;
    }

}
