/*
 * Provides one draw step that passes the canvas and scroll position to the controller's drawScene6
 * and ignores deltaX; it keeps no state beyond the controller.
 */
package com.brimelia.splash.canvas;

import android.graphics.Canvas;

import com.brimelia.splash.draw.SplashDrawStep;

class SplashThirdLayerDraw extends SplashDrawStep {
    final SplashCanvasController controller;

    SplashThirdLayerDraw(SplashCanvasController controller) {
        this.controller = controller;
    }

    @Override
    public void draw(Canvas canvas, float position, int deltaX) {
        controller.drawScene6(canvas, position);
    }
}
