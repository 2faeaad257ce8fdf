/*
 * Keeps the image's whole placement in one matrix, scaleMatrix, which every gesture edits in
 * place. A pinch is clamped between initScale and four times it, and a drag moves by the change in
 * the pointers' mean position. After each change, checkBorder shifts the image back over the frame
 * before the matrix is applied. onLayout sets the first placement only once, so the image should
 * be set before layout. clip() replays the same matrix on a bitmap the size of the view and cuts
 * out the frame.
 */
package com.brimelia.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image to crop a square from: it can be moved, pinched and double-tapped larger, always
 * covering the square frame drawn in the middle of the view.
 */
public class ClipZoomImageView extends ImageView {

    static final float DOUBLE_TAP_SCALE = 2.0f;
    /**
     * An upper bound as a multiple of initScale, not an absolute scale.
     */
    private static final float MAX_SCALE = 4.0f;

    final Matrix scaleMatrix = new Matrix();
    /**
     * The scale at which the image first covers the frame; pinching can never go below it.
     */
    float initScale = 1.0f;
    /**
     * While true, drag moves do not shift the image.
     */
    boolean isAutoScaling;

    /**
     * Scratch array for getScale, reused so that each read needs no new allocation.
     */
    private final float[] values = new float[9];
    private final Paint framePaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean initialized;
    /**
     * Mean pointer position from the previous event, used for drag deltas.
     */
    private float lastX, lastY;
    /**
     * Pointer count from the previous event; a change makes the mean jump, so the last position is
     * reset to avoid a leap.
     */
    private int lastPointers;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes ImageView draw through whatever matrix setImageMatrix gives
        // it.
        setScaleType(ScaleType.MATRIX);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke, converted to pixels.
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamps the factor so that scale times factor stays between initScale and 4 times
                // initScale; at scale 1.2 with initScale 1, a factor of 0.5 becomes 1/1.2, landing
                // exactly on 1.0.
                if (scale * factor < initScale) factor = initScale / scale;
                if (scale * factor > MAX_SCALE * initScale) factor = MAX_SCALE * initScale / scale;
                // Scaling around the pinch focus keeps the point under the fingers still, and
                // checkBorder then closes any gap a shrink opened.
                scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBorder();
                setImageMatrix(scaleMatrix);
                return true;
            }
        });
    }

    /** The square the image is cropped to: the middle of the view, as wide as the view. */
    RectF getFrame() {
        // The side is the shorter view dimension, so a 1080x1920 view gives a 1080 square running
        // from top 420 to 1500.
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        return new RectF(left, top, left + side, top + side);
    }

    float getScale() {
        scaleMatrix.getValues(values);
        // Only the X scale is read; every scale here is uniform and nothing rotates, so X and Y
        // always match.
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        // Runs once, on the first layout that has both a drawable and a width.
        if (!initialized && d != null && getWidth() > 0) {
            RectF frame = getFrame();
            // Taking the larger ratio makes the image cover the frame on both axes; a 2000x1000
            // image with a 1000 frame gives max(0.5, 1.0) = 1.0, so it stays 2000 by 1000.
            float scale = Math.max(frame.width() / d.getIntrinsicWidth(), frame.height() / d.getIntrinsicHeight());
            initScale = scale;
            scaleMatrix.reset();
            scaleMatrix.postScale(scale, scale);
            // Centres the scaled image in the view, which also centres it on the frame.
            scaleMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f,
                    (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
            setImageMatrix(scaleMatrix);
            initialized = true;
        }
    }

    /** Moves the image back so that it covers the whole frame. */
    void checkBorder() {
        Drawable d = getDrawable();
        if (d == null) return;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        scaleMatrix.mapRect(rect);
        RectF frame = getFrame();
        float dx = 0, dy = 0;
        // When the image is at least as large as the frame, only one side of each pair can hold,
        // and the image moves just enough to close that gap; left 50 against frame left 0 gives dx
        // = -50.
        if (rect.left > frame.left) dx = frame.left - rect.left;
        if (rect.right < frame.right) dx = frame.right - rect.right;
        if (rect.top > frame.top) dy = frame.top - rect.top;
        if (rect.bottom < frame.bottom) dy = frame.bottom - rect.bottom;
        scaleMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A double tap that the gesture detector handles ends the event here, so that event
        // neither scales nor drags.
        if (gestureDetector.onTouchEvent(event)) return true;
        // The scale detector sees every other event, and its result is ignored, so the drag code
        // below also runs during a pinch.
        scaleDetector.onTouchEvent(event);
        float x = 0, y = 0;
        int pointers = event.getPointerCount();
        // Uses the mean of all pointers, so a two-finger pinch also pans with its centre.
        for (int i = 0; i < pointers; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointers;
        y /= pointers;
        // When a finger is added or lifted, the mean moves without a real drag, so this event's
        // delta becomes zero.
        if (pointers != lastPointers) {
            lastX = x;
            lastY = y;
        }
        lastPointers = pointers;
        if (event.getAction() == MotionEvent.ACTION_MOVE && !isAutoScaling) {
            // Shifts by the mean's change since the last event, then checkBorder keeps the frame
            // covered.
            scaleMatrix.postTranslate(x - lastX, y - lastY);
            checkBorder();
            setImageMatrix(scaleMatrix);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Resetting the count makes the next touch start fresh, with no jump from the old
            // position.
            lastPointers = 0;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is drawn over the image after super has drawn it.
        canvas.drawRect(getFrame(), framePaint);
    }

    /** The part of the image inside the frame, as shown. */
    public Bitmap clip() {
        RectF frame = getFrame();
        // A view-sized bitmap drawn through scaleMatrix puts the image exactly where it appears on
        // screen, so cutting at the frame's coordinates gives what lies inside the frame.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.concat(scaleMatrix);
        if (getDrawable() != null) getDrawable().draw(canvas);
        // The frame's coordinates are truncated to ints, and the result is the frame's side in
        // screen pixels, not the picture's own resolution.
        return Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
    }
}
