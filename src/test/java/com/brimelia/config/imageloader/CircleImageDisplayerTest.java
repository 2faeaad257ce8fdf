/*
 * Calls CircleImageDisplayer.display directly with an 8 by 8 bitmap under a plain Application. An
 * ImageViewAware target must end up showing a CircularDrawable. A NonViewAware target, which wraps
 * no view, must throw IllegalArgumentException with the exact message checked.
 */
package com.brimelia.config.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CircleImageDisplayerTest {

    /**
     * A field initialiser, and JUnit makes a new instance for each test, so the two tests never
     * share this bitmap.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

    @Test
    public void showsTheLoaderImageAsACircle() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        new CircleImageDisplayer().display(bitmap, new ImageViewAware(view), LoadedFrom.NETWORK);
        assertTrue(view.getDrawable() instanceof CircularDrawable);
    }

    @Test
    public void refusesATargetWithoutImageView() {
        try {
            new CircleImageDisplayer().display(bitmap, new NonViewAware(new ImageSize(8, 8), ViewScaleType.CROP),
                    LoadedFrom.NETWORK);
            // Reached only if display returns normally. The catch takes IllegalArgumentException
            // alone, so any other exception also fails the test.
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("ImageAware should wrap ImageView. ImageViewAware is expected.", e.getMessage());
        }
    }
}
