/*
 * Provides one draw step that passes the canvas and scroll position to the controller's drawScene2
 * and ignores deltaX; it keeps no state beyond the controller.
 */
package com.brimelia.splash.canvas;

import android.graphics.Canvas;

import com.brimelia.splash.draw.SplashDrawStep;

class SplashFirstLayerDraw extends SplashDrawStep {
    final SplashCanvasController controller;

    SplashFirstLayerDraw(SplashCanvasController controller) {
        this.controller = controller;
    }

    @Override
    public void draw(Canvas canvas, float position, int deltaX) {
        controller.drawScene2(canvas, position);
    }
}
