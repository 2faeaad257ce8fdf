/*
 * Checks under Robolectric that a RoundFrameLayout with no background of its own, filled by a red
 * match-parent child, leaves its top-left corner pixel transparent while its centre is red. The
 * test draws the whole screen into a bitmap and reads those two pixels.
 */
package com.brimelia.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class RoundFrameLayoutTest {

    /** Without a background of its own, the button still rounds its content's corners. */
    @Test
    public void aButtonWithoutBackgroundHasRoundCorners() {
        FrameLayout screen = new FrameLayout(RuntimeEnvironment.getApplication());
        RoundFrameLayout button = new RoundFrameLayout(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        content.setBackgroundColor(Color.RED);
        button.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        screen.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        screen.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
        screen.layout(0, 0, 100, 40);
        // A new ARGB_8888 bitmap starts fully transparent, so a pixel changes only where something
        // draws over it.
        Bitmap drawn = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));

        assertEquals(Color.TRANSPARENT, drawn.getPixel(0, 0));
        // The red centre shows that the content was drawn at all, so the transparent corner is not
        // just the result of an empty drawing.
        assertEquals(Color.RED, drawn.getPixel(50, 20));
    }
}
