/*
 * Turns an Android View into a map marker symbol. Each constructor renders the view to an
 * off-screen bitmap with viewToBitmap and hands it to MarkerSymbol, together with the hotspot
 * position and the optional billboard flag. The view is measured and laid out at its natural size,
 * so it does not have to be attached to a window.
 */
package com.brimelia.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class ViewMarker extends MarkerSymbol {

    public ViewMarker(View view, float relX, float relY) {
        super(viewToBitmap(view), relX, relY);
    }

    public ViewMarker(View view, float relX, float relY, boolean billboard) {
        super(viewToBitmap(view), relX, relY, billboard);
    }

    public ViewMarker(View view, org.oscim.layers.marker.MarkerSymbol.HotspotPlace hotspot) {
        super(viewToBitmap(view), hotspot);
    }

    public ViewMarker(View view, org.oscim.layers.marker.MarkerSymbol.HotspotPlace hotspot, boolean billboard) {
        super(viewToBitmap(view), hotspot, billboard);
    }
    /**
     * Only the x offset is converted from pixels to a fraction of the bitmap width, e.g. 30px on a
     * 120px-wide view gives 0.25. yOffset is passed on unchanged as a relative value. The view is
     * rendered twice: once here to get its width and again in the constructor.
     */
    public static ViewMarker getViewMarkerWithAbsoluteWidthOffset(float xOffset, float yOffset, View view){
        AndroidBitmap androidBitmap = viewToBitmap(view);
        float relativeXOffset = xOffset / androidBitmap.getWidth();
        return new ViewMarker(view,relativeXOffset,yOffset);
    }
    public static AndroidBitmap viewToBitmap(View view) {
        // UNSPECIFIED specs let the view take the size its content wants. layout must follow so
        // that draw uses that measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // A view that measures 0 in width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        AndroidBitmap result = new AndroidBitmap(bitmap);
        // TODO 这里是不是可以不gc
        System.gc();

        return result;
    }
}
