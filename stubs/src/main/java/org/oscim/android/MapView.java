// Stand-in for vtm-android's MapView, whose class loads the native vtm-jni library (not served for
// the JVM) and draws through OpenGL: a plain view holding an AndroidMap. It sizes the map's
// viewport with the view and turns taps and long presses into the map's gestures, so the layers,
// markers and paths that the app adds keep working (marker taps reach their listeners); the map
// itself is not drawn. onReset/onClear are the older MapView's hooks for a fresh surface and a
// cleared map.
package org.oscim.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.oscim.android.canvas.AndroidGraphics;
import org.oscim.android.input.AndroidMotionEvent;
import org.oscim.android.input.GestureHandler;
import org.oscim.backend.CanvasAdapter;
import org.oscim.core.MapPosition;
import org.oscim.event.Event;
import org.oscim.map.Map;

public class MapView extends View {

    protected final AndroidMap mMap;
    protected final GestureDetector mGestureDetector;
    protected final AndroidMotionEvent mMotionEvent;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setClickable(true);
        setFocusable(true);
        AndroidGraphics.init();
        AndroidAssets.init(context);
        CanvasAdapter.dpi = (int) Math.max(getResources().getDisplayMetrics().xdpi,
                getResources().getDisplayMetrics().ydpi);
        mMap = new AndroidMap(this);
        mMap.events.bind(new Map.UpdateListener() {
            @Override
            public void onMapEvent(Event e, MapPosition mapPosition) {
                if (e == Map.CLEAR_EVENT)
                    onClear();
            }
        });
        GestureHandler gestureHandler = new GestureHandler(mMap);
        mGestureDetector = new GestureDetector(context, gestureHandler);
        mGestureDetector.setOnDoubleTapListener(gestureHandler);
        mMotionEvent = new AndroidMotionEvent();
    }

    public Map map() {
        return mMap;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onReset();
    }

    /** Called when the map's surface is new, before anything is drawn on it. */
    public void onReset() {
    }

    /** Called when the map is cleared. */
    public void onClear() {
    }

    public void onPause() {
        mMap.pause(true);
    }

    public void onResume() {
        mMap.pause(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isClickable())
            return false;
        if (mGestureDetector.onTouchEvent(motionEvent))
            return true;
        mMap.input.fire(null, mMotionEvent.wrap(motionEvent));
        return true;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width > 0 && height > 0)
            mMap.viewport().setScreenSize(width, height);
    }
}
