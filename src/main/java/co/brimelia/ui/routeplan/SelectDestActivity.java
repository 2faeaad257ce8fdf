/*
 * Entry point for a DestinationActivity subclass. It seeds the shared TravelPlanManager with the
 * current selection, then starts the picker for a result with the cities, from, to and forEdit
 * passed as extras.
 */
package co.brimelia.ui.routeplan;

import android.app.Activity;
import android.content.Intent;

import com.brimelia.city.ui.DestinationActivity;
import com.brimelia.travel.TravelPlanManager;

import java.util.ArrayList;

/**
 * The destination picker opened for a result: it starts from the given cities and returns the
 * chosen ones as "selectCities".
 */
public class SelectDestActivity extends DestinationActivity {

    /**
     * @param from and to the start and return city ids of the trip, kept with the request
     * @param forEdit whether the picker edits an existing choice
     */
    public static void startForResult(Activity activity, SelectCities cities, int requestCode, String from,
                                      String to, boolean forEdit) {
        // The picker reads its first selection from the manager, as the destination screen does.
        TravelPlanManager.getInstance().setDests(cities.getCityList() != null
                ? cities.getCityList() : new ArrayList<com.brimelia.travel.entity.Dest>());
        // A null city list is seeded into the manager as an empty list, while the selectCities
        // extra still carries the cities object unchanged.
        Intent intent = new Intent(activity, SelectDestActivity.class);
        intent.putExtra("selectCities", cities);
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        intent.putExtra("forEdit", forEdit);
        // The picked cities come back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
