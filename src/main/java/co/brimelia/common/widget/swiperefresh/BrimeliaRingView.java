/*
 * Draws a fixed-size ring arc in one color. Outside rotation, the arc starts at twelve o'clock and
 * sweeps in proportion to progress. After startRotate it draws a quarter arc, while a
 * ValueAnimator, through RingRotateListener, turns the whole view once every 800 ms at constant
 * speed. BrimeliaPtrRefreshView uses one instance for each of these modes.
 */
package co.brimelia.common.widget.swiperefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆环view
 */
public class BrimeliaRingView extends View {
    /** 圆环颜色 */
    private int color = Color.parseColor("#ff0033");
    /** 不包括圈线宽度的半径,单位dp */
    private int radius = 10;
    /** 圈线宽度,单位dp */
    private int strokeWidth = 2;
    /** 整个圆的直径，单位dp */
    private int diameter = (radius + strokeWidth) * 2;

    /** 最大进度 */
    private int maxProgress = 100;

    /** 进度 */
    private int progress = 0;
    /** 画笔，重用 */
    private Paint paint;

    /** 是否在旋转中 */
    private boolean rotating = false;
    /** 旋转动画 */
    private ValueAnimator rotateAnimator;

    public BrimeliaRingView(Context context) {
        super(context);
        initPaint(null, 0);
    }

    public BrimeliaRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(attrs, 0);
    }

    public BrimeliaRingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(attrs, defStyle);
    }

    /**
     * dp -> px
     */
    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initPaint(AttributeSet attrs, int defStyle) {
        paint = new Paint();
    }

    /**
     * 开始旋转，手动控制
     */
    public void startRotate() {
        //进入旋转状态
        rotating = true;
        // Redraws so that onDraw switches from the progress arc to the quarter arc.
        postInvalidate();

        rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotateAnimator.setDuration(800);
        rotateAnimator.setRepeatMode(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // The listener rotates the view itself, so the arc stays drawn at -90° while the whole
        // view spins.
        rotateAnimator.addUpdateListener(new RingRotateListener(this));
        rotateAnimator.start();
    }

    /**
     * 停止旋转，手动控制
     */
    public void stopRotate() {
        // Cancels only a running animator; the view keeps whatever rotation angle it had reached.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int center = width / 2;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(strokeWidth));

        //平滑，会造成绘制时间变长
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The stroke is centred on this rectangle, so the ring reaches radius plus half the
        // stroke, 11dp, from the centre, inside the 24dp box set in onMeasure.
        RectF rectF = new RectF(center - dpToPx(radius), center - dpToPx(radius)
                , center + dpToPx(radius), center + dpToPx(radius));
        if (!rotating) {

            // Integer math: progress 35 of 100 gives 35 × 360 / 100 = 126 degrees, drawn clockwise
            // from -90°, which is twelve o'clock.
            int angle = (progress * 360) / maxProgress;
            canvas.drawArc(rectF, -90, angle, false, paint);
        } else {
            canvas.drawArc(rectF, -90, 90, false, paint);

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int diameterPx = dpToPx(diameter);
        // Ignores the parent's measure specs and always takes the diameter, converted to pixels,
        // as both width and height.
        setMeasuredDimension(diameterPx, diameterPx);
    }

    /**
     * 设置进度，仅在不旋转时候有效
     */
    public void setProcess(int process) {
        // Clamps into 0..maxProgress: -5 becomes 0 and 150 becomes 100.
        if (process < 0) {
            this.progress = 0;
        } else if (process >= maxProgress) {
            this.progress = maxProgress;
        } else {
            this.progress = process;
        }
        postInvalidate();
    }
}
