/*
 * Defines the contract for one splash drawing pass, given a canvas, the scroll position and a
 * horizontal offset.
 */
package com.brimelia.splash.draw;

import android.graphics.Canvas;

public abstract class SplashDrawStep {
    public abstract void draw(Canvas canvas, float position, int deltaX);
}
