/*
 * Loops until setRunning(false): it locks the holder's canvas, clears it to transparent, copies
 * the controller's bitmap onto it, sleeps 16 ms and posts the canvas.
 */
package com.brimelia.splash.canvas;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

class SplashRenderThread extends Thread {
    final SplashCanvasController controller;
    SplashRenderThread(SplashCanvasController controller) {
        this.controller = controller;
    }

    private boolean running = true;

    public void setRunning(boolean run) {
        running = run;
    }

    @Override
    public void run() {

        while (running) {
            Canvas canvas = controller.holder.lockCanvas();
            try {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                controller.drawCanvasBitmap(canvas);
                sleep(16);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                controller.holder.unlockCanvasAndPost(canvas);
            }
        }
        super.run();
    }
}
