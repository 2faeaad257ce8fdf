/*
 * Provides one draw step that fills the whole normalized area, 0 to 1 on both axes, through
 * fillRect with both colour arguments set to -1. It then draws the controller's main scene on top
 * at the given position.
 */
package com.brimelia.splash.canvas;

import android.graphics.Canvas;

import com.brimelia.splash.draw.SplashDrawStep;

class SplashFullDraw extends SplashDrawStep {
    final SplashCanvasController controller;

    SplashFullDraw(SplashCanvasController controller) {
        this.controller = controller;
    }

    @Override
    public void draw(Canvas canvas, float position, int deltaX) {
        controller.fillRect(canvas, 0.0f, 0.0f, 1.0f, 1.0f, -1, -1, position);
        controller.drawScene(canvas, position);
    }
}
