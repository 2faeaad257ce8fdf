/*
 * Checks KeyValueLayout's measure and layout under Robolectric inside a plain LinearLayout parent.
 * One test shifts a match-parent row by a left margin and checks that the row places its first and
 * second children within its own padding. The other gives a row wrap-content height in a vertical
 * list and checks that the row is exactly as tall as its first child and that the next sibling
 * starts right below it.
 */
package com.brimelia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class KeyValueLayoutTest {

    /** A row set in by a margin lays its key and value out inside itself, at its own paddings. */
    @Test
    public void aRowWithALeftMarginKeepsKeyAndValueInside() {
        LinearLayout box = new LinearLayout(RuntimeEnvironment.getApplication());
        KeyValueLayout row = new KeyValueLayout(RuntimeEnvironment.getApplication());
        row.setPadding(32, 0, 32, 0);
        row.setUp("Nickname", "Cleo");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 96);
        // With the box measured at exactly 720 px, the 200 px margin leaves the match-parent row
        // 520 px wide, spanning 200 to 720.
        params.leftMargin = 200;
        box.addView(row, params);
        box.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(96, MeasureSpec.EXACTLY));
        box.layout(0, 0, 720, 96);

        assertEquals(200, row.getLeft());
        // Child positions are relative to the row, so 32 here is the left padding alone, not 200 +
        // 32.
        assertEquals(32, row.getChildAt(0).getLeft());
        View value = row.getChildAt(1);
        // The row's width of 520 less the 32 px right padding gives 488 as the value's right edge,
        // again in row coordinates.
        assertEquals(520 - 32, value.getRight());
    }

    /** A row of wrap-content height in a list is as high as its text, and the next row sits right under it. */
    @Test
    public void aWrapContentRowIsAsHighAsItsText() {
        LinearLayout list = new LinearLayout(RuntimeEnvironment.getApplication());
        list.setOrientation(LinearLayout.VERTICAL);
        KeyValueLayout row = new KeyValueLayout(RuntimeEnvironment.getApplication());
        row.setUp("Nickname", "Cleo");
        View next = new View(RuntimeEnvironment.getApplication());
        list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        list.addView(next, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 96));
        list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());

        int text = row.getChildAt(0).getMeasuredHeight();
        assertTrue(text > 0);
        assertEquals(text, row.getHeight());
        // The row is the list's first child and the list has no padding, so the next view's top
        // equals the row's height.
        assertEquals(text, next.getTop());
    }
}
