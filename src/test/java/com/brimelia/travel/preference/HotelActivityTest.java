/*
 * Creates HotelActivity with new instead of through Robolectric, gives it four bare ImageViews in
 * place of its icons, and drives HotelSortClickListener with a single View whose id is changed
 * between clicks. Each click must set preferType and switch the matching icon to its highlighted
 * drawable.
 */
package com.brimelia.travel.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brimelia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hotel preference step's sort options (its screen has no layout of its own to open). */
@RunWith(RobolectricTestRunner.class)
public class HotelActivityTest {

    @Test
    public void theSecondAndThirdSortOptionsLightTheirOwnIcons() {
        Context context = RuntimeEnvironment.getApplication();
        HotelActivity screen = new HotelActivity();
        screen.firstIcon = new ImageView(context);
        screen.secondIcon = new ImageView(context);
        screen.thirdIcon = new ImageView(context);
        screen.fourthIcon = new ImageView(context);
        View option = new View(context);
        HotelSortClickListener listener = new HotelSortClickListener(screen);

        // The listener acts on the clicked view's id, so one View serves for both options.
        option.setId(R.id.hotelPreferConsortFirst);
        listener.onClick(option);
        assertEquals(2, screen.preferType);
        // Constant states are compared because getDrawable returns a new Drawable on every call,
        // while drawables loaded from the same resource share one constant state.
        assertSame(context.getDrawable(R.drawable.hotel_prefer_icon_second_img_2).getConstantState(),
                screen.secondIcon.getDrawable().getConstantState());
        option.setId(R.id.hotelPreferFourStarFirst);
        listener.onClick(option);
        assertEquals(3, screen.preferType);
        assertSame(context.getDrawable(R.drawable.hotel_prefer_icon_third_img_2).getConstantState(),
                screen.thirdIcon.getDrawable().getConstantState());
    }
}
