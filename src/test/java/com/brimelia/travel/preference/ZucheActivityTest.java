/*
 * Checks the transport preference screen against the shared trip plan. Taps on a preference and on
 * two ways of travel are written into the plan's global preference, and the next button starts the
 * hotel step.
 */
package com.brimelia.travel.preference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.brimelia.R;
import com.brimelia.global.GlobalPreference;
import com.brimelia.travel.TravelPlanManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The transport preference step (nothing in the source starts it): the chosen preference and ways of
 * travel go into the trip's preferences and next opens the hotel step.
 */
@RunWith(RobolectricTestRunner.class)
public class ZucheActivityTest {

    @Test
    public void chosenWaysAndPreferenceGoIntoTheTripAndNextOpensTheHotelStep() {
        // TravelPlanManager keeps one shared instance, so it is reset first to keep another test's
        // choices out of the assertions.
        TravelPlanManager.resetInstance();
        ZucheActivity screen = Robolectric.buildActivity(ZucheActivity.class).setup().get();
        screen.findViewById(R.id.globalPreferConsortFirst).performClick();
        // the train starts chosen and the bus not: both are switched
        screen.findViewById(R.id.btn_keep_hu_zuo_select).performClick();
        screen.findViewById(R.id.btn_keep_night_select).performClick();
        screen.findViewById(R.id.tv_travellers).performClick();

        GlobalPreference global = TravelPlanManager.getInstance().getTripPlan().getPrefer().getGlobal();
        // List equality is ordered, so the modes must be stored with flight first; the preference
        // tapped above is stored as 3.
        assertEquals(Arrays.asList("flight", "bus"), global.getMode());
        assertEquals(Integer.valueOf(3), global.getPrefer());
        assertEquals(HotelActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
