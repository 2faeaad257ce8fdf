/*
 * Builds SelectedCitiesBar over a bare scroll view, tag container and count label, under a plain
 * Application so the app's own start-up does not run. Two adds and two removals by name then check
 * the tags, the count, the visibility of the scroll view and label, and how often the change
 * listener fires.
 */
package com.brimelia.city.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.travel.entity.Dest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bar of chosen destinations: each chosen city becomes a tag and is counted; removing it by
 * name drops both, and an empty bar hides itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectedCitiesBarTest {

    @Test
    public void chosenCitiesAreTaggedCountedAndRemovedByName() {
        Application context = RuntimeEnvironment.getApplication();
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout container = new LinearLayout(context);
        TextView count = new TextView(context);
        // A one-element array lets the lambda increment a counter. Each add and each removal fires
        // the listener once, so two adds and two removals give 4.
        final int[] changes = {0};
        SelectedCitiesBar bar = new SelectedCitiesBar(context, scroll, container, count);
        bar.setChangeListener(() -> changes[0]++);

        bar.addDest(new Dest("3001", "Rome"));
        bar.addDest(new Dest("2001", "Paris"));
        assertEquals(2, container.getChildCount());
        // Tags are appended in add order, so index 1 holds Paris, the second city added.
        assertEquals("Paris", ((TextView) container.getChildAt(1)).getText().toString());
        assertEquals("2", count.getText().toString());
        assertEquals(View.VISIBLE, scroll.getVisibility());

        // Removal is keyed by the city's name, not its id; once Rome is gone, the one city left
        // reports place 2001, the id Paris was created with.
        bar.removeDest("Rome");
        assertEquals(1, bar.getSelected().size());
        assertEquals("2001", bar.getSelected().get(0).getPlace());
        bar.removeDest("Paris");
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, scroll.getVisibility());
        // The count label turns INVISIBLE and keeps its space, while the scroll view turns GONE.
        assertEquals(View.INVISIBLE, count.getVisibility());
        assertEquals(4, changes[0]);
    }
}
