/*
 * Tests WheelView's geometry with a 200 by 250 px view and rows of 50 px. The selected row's
 * centre must sit at 125, the middle. A vertical scroll of 2.4 rows must settle on the nearest
 * whole row. Shrinking the adapter must clamp the selection. layout measures and lays the wheel
 * out exactly, and it is called again after each change so the rows are placed again.
 */
package com.lee.wheel.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    /** Rows "0" to "count - 1", each 50 px high. */
    static class Numbers extends BaseAdapter {
        /**
         * Package-private so a test can shrink it and then call notifyDataSetChanged.
         */
        int count;

        Numbers(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView when one is given and makes a new one otherwise.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            // A fixed height of 50 px keeps every row the same height, which the arithmetic below
            // depends on.
            view.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            view.setText(String.valueOf(position));
            return view;
        }
    }

    private static void layout(WheelView wheel) {
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 200, 250);
    }

    @Test
    public void theSelectedRowSitsInTheMiddleAndAScrollSettlesOnTheNearestRow() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setAdapter(new Numbers(31));
        layout(wheel);
        // The second layout places the rows around the new selection before the checks.
        wheel.setSelection(9);
        layout(wheel);
        assertEquals(9, wheel.getSelectedItemPosition());
        View selected = wheel.getSelectedView();
        assertEquals("9", ((TextView) selected).getText().toString());
        // With a 250 px view the middle is 125, so the selected row spans 100 to 150.
        assertEquals(125, (selected.getTop() + selected.getBottom()) / 2);

        // Moves the rows by -120 px, 2.4 rows of 50 px; scrollIntoSlots snaps to the nearest whole
        // row, 2, so the selection goes from 9 to 11 once the looper has run.
        wheel.trackMotionScrollVertical(-2 * 50 - 20);
        wheel.scrollIntoSlots();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(11, wheel.getSelectedItemPosition());
    }

    @Test
    public void fewerRowsKeepTheSelectionInRange() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        Numbers days = new Numbers(31);
        wheel.setAdapter(days);
        layout(wheel);
        wheel.setSelection(30);
        days.count = 28;
        days.notifyDataSetChanged();
        layout(wheel);
        // Going from 31 rows to 28 with row 30 selected leaves the selection on the last row, 27.
        assertEquals(27, wheel.getSelectedItemPosition());
    }
}
