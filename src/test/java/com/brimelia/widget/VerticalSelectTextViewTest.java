/*
 * Checks that setDefault given right after setNumber(5) wins over the roll still moving toward 5.
 * Once two seconds of main looper time have passed, the digit's column must rest at the default
 * line, not at 5.
 */
package com.brimelia.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerticalSelectTextViewTest {

    @Test
    public void aNewSelectionStopsTheDigitStillRollingToTheOldOne() {
        // A bare Application is enough to build the view here.
        NumberSwicher switcher = new NumberSwicher(RuntimeEnvironment.getApplication());
        switcher.setNumber(5);
        switcher.setDefault();
        // Advances the main looper by two seconds so every running roll animation can end.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The first digit's column is the first TextView inside the first VerticalSelectTextView;
        // its translationY is a whole number of line heights.
        TextView column = (TextView) ((VerticalSelectTextView) switcher.getChildAt(0)).getChildAt(0);
        // The default shows "-", line 10 of the column.
        assertEquals(-10f * column.getLineHeight(), column.getTranslationY(), 0.5f);
    }
}
