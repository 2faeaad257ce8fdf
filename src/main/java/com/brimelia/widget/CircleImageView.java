/*
 * Draws a square view as stacked circles: a filled background disc, an optional smaller centre
 * disc and an optional ring border. Their colours and sizes come from XML attributes or setters.
 * onMeasure forces the height to equal the width. onDraw paints only these circles, since it does
 * not call super.onDraw. Each setter stores its value and invalidates the view to redraw.
 */
package com.brimelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brimelia.R;

public class CircleImageView extends ImageView {
    private float borderWidth = 4;
    private int borderColor = Color.WHITE;
    private int bgColor = 0;
    private Paint paint;

    private float centerRadius = 0;
    private int centerColor = 0xfff1f1f1;

    public CircleImageView(Context context) {
        super(context);
        initPaint();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        borderColor = a.getColor(R.styleable.CircleImageView_civ_a_borderColor, Color.WHITE);
        // When the attribute is absent, the default of 4 is used directly as a pixel size.
        borderWidth = a.getDimension(R.styleable.CircleImageView_civ_b_borderWidth, 4);
        bgColor = a.getColor(R.styleable.CircleImageView_civ_c_bgColor, 0);
        centerRadius = a.getDimension(R.styleable.CircleImageView_civ_d_centerRadius, 0);
        centerColor = a.getColor(R.styleable.CircleImageView_civ_e_centerColor, 0xfff1f1f1);
        a.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2.0f;
        float y = getHeight() / 2.0f;
        paint.setStyle(Paint.Style.FILL);
        // A zero stroke width makes the disc radius exactly half the width.
        paint.setStrokeWidth(0);
        paint.setColor(bgColor);
        canvas.drawCircle(x, y, x - paint.getStrokeWidth(), paint);
        // A centre radius of 0 leaves the centre disc out.
        if (centerRadius > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(centerColor);
            canvas.drawCircle(x, y, centerRadius - paint.getStrokeWidth()
                    / 2F, paint);
        }

        if (borderWidth > 0) {
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            // The ring stroke is centred on its path, so insetting it by half its width makes it
            // end at the view edge: width 100 and border 4 give radius 48, covering 46 to 50.
            canvas.drawCircle(x, y, x - borderWidth / 2.0f, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is taken from the measured width, so the view is square and the circles fit.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void setBgColor(int bgc) {
        bgColor = bgc;
        invalidate();
    }

    public void setCenterCircle(int radius, int color) {
        centerColor = color;
        centerRadius = radius;
        invalidate();
    }

    public void setLineColor(int c) {
        borderColor = c;
        invalidate();
    }

    /**
     * A width of 0 turns the ring off.
     */
    public void setLineWith(float w) {
        borderWidth = w;
        invalidate();
    }
}
