/*
 * Checks under Robolectric that PullToButtonView puts a 100 px child's top at the container's 100
 * px bottom edge when nothing is pulled, and raises the child by exactly the height passed to
 * setVisibiHeight.
 */
package com.brimelia.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToButtonViewTest {

    /** Nothing pulled, the button waits below the container; pulled 40px, it has come up 40px. */
    @Test
    public void theButtonComesUpAsFarAsItIsPulled() {
        PullToButtonView container = new PullToButtonView(RuntimeEnvironment.getApplication());
        View button = new View(RuntimeEnvironment.getApplication());
        container.addView(button, new LinearLayout.LayoutParams(100, 100));
        lay(container);
        assertEquals(100, button.getTop());

        container.setVisibiHeight(40);
        // The container is measured and laid out again so that getTop reflects the new pull
        // height.
        lay(container);
        // 100 - 40 = 60: the pull height moves the button's top up pixel for pixel.
        assertEquals(60, button.getTop());
    }

    /**
     * Every pass uses an exact 100x100 size, so the two assertions compare positions within the
     * same container size.
     */
    private static void lay(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
    }
}
