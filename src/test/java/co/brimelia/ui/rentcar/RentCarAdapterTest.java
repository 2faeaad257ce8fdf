package co.brimelia.ui.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.brimelia.api.response.RentCarInfoRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rental plan: the car is picked up where the first driven leg starts and returned where the
 * last one ends; tapping a leg takes it out of the rental and moves the pickup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RentCarAdapterTest {

    @Test
    public void pickupAndReturnFollowTheDrivenLegs() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RentCarAdapter adapter = new RentCarAdapter();
        list.setAdapter(adapter);
        adapter.setDrives(RentCarInfoRes.test.city);
        layout(list);

        // header, Rome stay, Rome-Florence drive, Florence stay, Florence-Venice drive, Venice stay, header
        assertEquals(7, adapter.getItemCount());
        assertTrue(text(list, 1).contains("【取车"));
        assertTrue(text(list, 5).contains("【还车"));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        layout(list);

        assertEquals(0, adapter.getItem(1).status);
        assertTrue(text(list, 3).startsWith("取车】"));
        assertTrue(text(list, 5).contains("【还车"));
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    private static String text(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }
}
