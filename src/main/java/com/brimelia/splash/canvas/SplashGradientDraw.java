/*
 * Provides one draw step that fills the full area from the bk_blue and bk_green colours at the
 * current position. It then draws one of two scenes chosen by the position and overlays bitmaps K
 * and J at fixed normalized points.
 */
package com.brimelia.splash.canvas;

import android.graphics.Canvas;

import com.brimelia.R;
import com.brimelia.splash.draw.SplashDrawStep;

class SplashGradientDraw extends SplashDrawStep {
    final SplashCanvasController controller;

    SplashGradientDraw(SplashCanvasController controller) {
        this.controller = controller;
    }

    @Override
    public void draw(Canvas canvas, float position, int deltaX) {

        controller.fillRect(canvas, 0.0f, 0.0f, 1.0f, 1.0f,
                controller.getResources().getColor(R.color.bk_blue),
                controller.getResources().getColor(R.color.bk_green), position);

        // Exactly one of the two scene calls runs each frame, with 0.01 as the boundary: a
        // position of 0.01 draws scene 4 and 0.011 draws scene 5.
        if (position <= 0.01) {
            controller.drawScene4(canvas, position);
        }

        if(position > 0.01) {
            controller.drawScene5(canvas,position);
        }
        controller.drawBitmapTransform(canvas, controller.bitmapK, 0.7f, 0.1f,
                0.7f, 0.1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, position);
        controller.drawBitmapTransform(canvas, controller.bitmapJ, 0.77f, 0.06f,
                0.77f, 0.06f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, position);
    }
}
