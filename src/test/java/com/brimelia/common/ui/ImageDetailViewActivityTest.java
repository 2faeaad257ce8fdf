/*
 * Starts ImageDetailViewActivity with three image names, a URL prefix and suffix, placeholder
 * drawables and a starting index. It then checks the pager's starting page, the page counter after
 * a jump, and that the close button finishes the activity.
 */
package com.brimelia.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brimelia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The full-screen image viewer: opens at the image asked for, counts the pages, closes. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailViewActivityTest {

    @Test
    public void opensAtTheChosenImageAndCountsThePages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailViewActivity.class);
        intent.putStringArrayListExtra("imgs", new ArrayList<String>(Arrays.asList("a", "b", "c")));
        intent.putExtra("imgPrefix", "http://127.0.0.1:9/img/");
        intent.putExtra("imgSuffix", ".jpg");
        intent.putExtra("loadingId", R.drawable.img_default_16_9);
        intent.putExtra("typeId", R.drawable.img_default_16_9);
        // currentPhoto is a zero-based index, so 1 opens on the second image, "b".
        intent.putExtra("currentPhoto", 1);
        // visible() attaches the window, so the pager and the counter are laid out before the
        // looper is idled.
        ImageDetailViewActivity activity = Robolectric.buildActivity(ImageDetailViewActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.pager.getCurrentItem());
        // Passing false moves to the page without a scroll animation. Index 2 is the last of three
        // pages, and the counter shows index plus one over the count, which gives "3/3".
        activity.pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.text_page_counter)).getText().toString());
        activity.findViewById(R.id.button_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
