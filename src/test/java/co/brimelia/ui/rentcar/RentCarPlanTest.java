/*
 * Opens the car rental list and plan screens directly and checks the plan's rows. The plan's
 * RecyclerView is the content view's first child; layout() measures and lays it out at a fixed 480
 * by 4000 pixels so that every row has a view holder, and text() reads a row's TextView by adapter
 * position. Clicking a drive row changes the adapter's items, so the list is laid out again before
 * anything is read.
 */
package co.brimelia.ui.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Renting a car (nothing in the app starts these screens, so they are opened directly): the
 * rental list page opens; the plan picks the car up where the first driven leg starts and returns
 * it where the last one ends; tapping a leg takes it out of the rental and moves the pickup.
 */
@RunWith(RobolectricTestRunner.class)
public class RentCarPlanTest {

    @Test
    public void pickupAndReturnFollowTheDrivenLegs() {
        // The rental list page is only checked to open and stay open.
        assertFalse(Robolectric.buildActivity(RentCarListAty.class).setup().get().isFinishing());
        RentCarPlanAty plan = Robolectric.buildActivity(RentCarPlanAty.class).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) plan.findViewById(android.R.id.content)).getChildAt(0);
        RentCarAdapter adapter = plan.adapter;
        // Layout is run by hand before any view holder is asked for.
        layout(list);

        // header, Rome stay, Rome-Florence drive, Florence stay, Florence-Venice drive, Venice stay, header
        assertEquals(7, adapter.getItemCount());
        assertTrue(text(list, 1).contains("【取车"));
        // each drive is the distance from the city before it: Rome to Florence
        assertTrue(text(list, 2).contains("驾车280km"));
        assertTrue(text(list, 5).contains("【还车"));

        // The Rome-Florence drive at position 2 is taken out of the rental.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        layout(list);

        // Once that drive is out, the stay before it has status 0 and no longer carries the
        // pickup, which moves to the row at position 3.
        assertEquals(0, adapter.getItem(1).status);
        assertTrue(text(list, 3).startsWith("取车】"));
        assertTrue(text(list, 5).contains("【还车"));
    }

    private static void layout(RecyclerView list) {
        // EXACTLY specs force the size, because no window lays the view out in this test.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    private static String text(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }
}
