/*
 * Launches the hotel score screen on a 360x640dp xhdpi phone from a HotelBrimeliaSay that holds
 * only empty cost and position objects. It checks that the detail_view_count row sits inside the
 * window and that tapping confirmBtn finishes the screen.
 */
package com.brimelia.route.hotel.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.route.hotel.entity.newapi.HotelBrimeliaSay;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A hotel's score on a phone: its rows one under another within the screen, and its OK closes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HotelScoreActivityTest {

    @Test
    public void theRowsShowWithinTheScreenAndOkCloses() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotelBrimeliaSay say = new HotelBrimeliaSay();
        say.setCost(new HotelBrimeliaSay.Item());
        say.setPosition(new HotelBrimeliaSay.Position());
        HotelScoreActivity.start(host, say);
        // start is expected to hand its intent to host, whose shadow gives it back; visible()
        // attaches the window, so layout gives the views real sizes.
        HotelScoreActivity score = Robolectric.buildActivity(HotelScoreActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View last = score.findViewById(R.id.detail_view_count);
        int[] at = new int[2];
        last.getLocationInWindow(at);
        // at[1] plus the height is the row's bottom in window pixels, and it must not pass the
        // decor view's height; requiring a height above zero rules out a row that was never laid
        // out.
        assertTrue(last.getHeight() > 0 && at[1] + last.getHeight() <= score.getWindow().getDecorView().getHeight());
        StandIn.tap(score.findViewById(R.id.confirmBtn));
        // The looper's clock moves on a second, so work that the tap posts with a delay runs
        // before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(score.isFinishing());
    }
}
