// Stand-in for joanzapata's AndroidPdfViewer PDFView (not served): shows one page of a PDF file at
// a time, drawn by the platform's PdfRenderer, starting at the configured page (1-based); with
// swipe enabled a sideways fling turns the page. The minimap of the library is not drawn.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;

public class PDFView extends ImageView {

    private PdfRenderer renderer;
    private int page;
    private GestureDetector swipeDetector;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private boolean swipe;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator showMinimap(boolean show) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public void load() {
            open(file, defaultPage - 1, swipe);
        }
    }

    private void open(File file, int firstPage, boolean swipe) {
        try {
            if (renderer != null) {
                renderer.close();
            }
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (Throwable e) {
            Log.e("PDFView", "cannot open " + file, e);
            renderer = null;
            return;
        }
        swipeDetector = !swipe ? null : new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                showPage(page + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
        showPage(firstPage);
    }

    private void showPage(int index) {
        if (renderer == null || index < 0 || index >= renderer.getPageCount()) {
            return;
        }
        page = index;
        PdfRenderer.Page p = renderer.openPage(index);
        Bitmap bitmap = Bitmap.createBitmap(p.getWidth() * 2, p.getHeight() * 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        p.close();
        setImageBitmap(bitmap);
    }

    /**
     * Touches never zoom or pan the page here, unlike the library, where pinching or double
     * tapping zooms and dragging moves through the document; with swipe on, this stub consumes
     * every touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeDetector != null && swipeDetector.onTouchEvent(event)) {
            return true;
        }
        return swipeDetector != null || super.onTouchEvent(event);
    }
}
