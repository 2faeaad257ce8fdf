/*
 * Opens the de-book notice screen on its own with Robolectric, with no intent extras, and checks
 * that once set up it has not started finishing itself.
 */
package co.brimelia.ui.ordercharglist;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nothing in the app starts the de-book notice (orders are de-booked from the charge list); opened on its own it stays up. */
@RunWith(RobolectricTestRunner.class)
public class DeBookNoticeTest {

    @Test
    public void theNoticeOpensOnItsOwn() {
        assertFalse(Robolectric.buildActivity(DeBookNoticeAty.class).setup().get().isFinishing());
    }
}
