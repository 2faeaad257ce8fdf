/*
 * Opens the date calendar from the new-trip screen, lays it out by hand so its day cells exist,
 * and clicks those cells. It checks the refusal of a day that is too early, which controls show
 * after a start and after a range, and the start and end dates handed back on save. It uses the
 * shared StubServer, and before each test it logs in a fresh account and waits for the app
 * configuration, which supplies the earliest allowed departure.
 */
package com.brimelia.travel.preference;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import co.brimelia.ui.routeplan.create.CreateRoutePlanActivity;
import co.brimelia.ui.routeplan.create.CreateRoutePlanActivityTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.travel.entity.Dest;
import com.brimelia.user.entity.BrimeliaUser;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarCellView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stub.server.StubServer;

/** The dates of a new trip on the calendar the new-trip screen opens. */
@RunWith(RobolectricTestRunner.class)
public class ChooseTimeTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The shared server is not stopped by this class.
        server = StandIn.shared();
    }

    @Before
    public void logIn() throws Exception {
        // A new account goes straight into the store with an empty oauth list and an open session
        // token, and becomes the current user without passing through any login screen.
        String uid = server.store.newId();
        JSONObject account = new JSONObject();
        account.put("uid", uid);
        account.put("oauth", new JSONArray());
        server.store.accounts.put(uid, account);
        BrimeliaUser user = new BrimeliaUser();
        user.setUid(uid);
        user.setToken(server.store.openSession(uid));
        UserApplication.getInstance().setCurrentUser(user);
        // The too-early toast is built from getDeptEarly, so the configuration must be loaded
        // first.
        waitFor(() -> ConfigModel.getInstance().getData() != null);
    }

    /**
     * Collects cells depth-first in child order, so the list follows the calendar's layout order,
     * which the next loop relies on.
     */
    private static void cells(View view, List<CalendarCellView> out) {
        if (view instanceof CalendarCellView) {
            out.add((CalendarCellView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cells(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aRangeOfDaysIsChosenAndADayTooEarlyRefused() throws Exception {
        CreateRoutePlanActivity create = CreateRoutePlanActivityTest.newTripTo(new Dest("2001", "Paris"));
        create.findViewById(R.id.create_dates).performClick();
        Intent open = shadowOf(create).getNextStartedActivity();
        assertEquals(ChooseTime.class.getName(), open.getComponent().getClassName());
        ChooseTime choose = Robolectric.buildActivity(ChooseTime.class, open).setup().get();
        CalendarPickerView calendar = (CalendarPickerView) choose.findViewById(R.id.calendar_view);
        // The picker is measured and laid out by hand; until that happens it has created no month
        // rows, so no cells would be found.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 1080, 6000);
        List<CalendarCellView> cells = new ArrayList<>();
        cells(calendar, cells);
        // a day of the first month before the earliest departure the configuration allows
        View tooEarly = null;
        List<View> open2 = new ArrayList<>();
        // Selectable cells are kept in order; a non-selectable current-month cell becomes tooEarly
        // only while no selectable cell has been seen, so the last closed day before the first
        // open one wins (days 1 to 9 closed and 10 open gives day 9).
        for (CalendarCellView cell : cells) {
            if (cell.isSelectable()) {
                open2.add(cell);
            } else if (open2.isEmpty() && cell.isCurrentMonth()) {
                tooEarly = cell;
            }
        }
        assertNotNull(tooEarly);
        tooEarly.performClick();
        int early = ((Configurableparameters) ConfigModel.getInstance().getData()).getDeptEarly();
        // The refusal toast is max_date_string formatted with the configured earliest departure.
        assertEquals(String.format(choose.getString(R.string.max_date_string), early), ShadowToast.getTextOfLatestToast());

        // a new start hides the clear-end control, not the reset; the range shows it again
        open2.get(0).performClick();
        assertEquals(View.VISIBLE, choose.resetButton.getVisibility());
        assertEquals(View.GONE, choose.clearEndView.getVisibility());
        open2.get(4).performClick();
        assertEquals(View.VISIBLE, choose.clearEndView.getVisibility());
        Date start = calendar.getSelectedDates().get(0);
        Date end = calendar.getSelectedDates().get(calendar.getSelectedDates().size() - 1);
        // Four days apart, with one hour of tolerance for a daylight-saving change inside the
        // range.
        assertEquals(4L * 24 * 3600 * 1000, end.getTime() - start.getTime(), 3600L * 1000);
        choose.findViewById(R.id.top_save_tv2).performClick();
        // Saving finishes the activity, and its result carries both dates as Serializable extras.
        waitFor(choose::isFinishing);
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals(start, result.getSerializableExtra("start"));
        assertEquals(end, result.getSerializableExtra("end"));
    }
}
