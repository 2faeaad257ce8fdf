/*
 * Screen that starts a new trip. onCreate binds the rows and registers for model refresh events,
 * then replays one for ConfigModel. Once the configuration is no longer busy, the screen
 * unregisters and either finishes on error or creates the session and shows it. Each picker is
 * opened for a result with its own request code: 103 dates, 104 start city, 105 return city, 107
 * destinations. onActivityResult writes each answer into the session or its shared trip plan,
 * marks the session changed and redraws.
 */
package co.brimelia.ui.routeplan.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.business.routeplan.session.data.RoutePlanSession;
import co.brimelia.ui.routeplan.SelectCities;
import co.brimelia.ui.routeplan.SelectDestActivity;

import com.brimelia.R;
import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.common.ErrorHandler;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.TripPlan;
import com.brimelia.travel.preference.ChooseCityActivity;
import com.brimelia.travel.preference.ChooseTime;
import com.brimelia.travel.preference.PreferenceSetActivity;
import com.brimelia.uitls.TextHelper;

import common.model.ModelRefreshEvent;
import common.model.busy.BusyModelStatus;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The first screen of a new trip. It opens a fresh {@link RoutePlanSession} and shows its start
 * and return cities, destinations, dates and travellers; each row opens its picker (the city
 * chooser, the destination picker, the date picker). Next goes on to the preferences, whose save
 * plans the trip. The session is opened once the configuration has loaded, which starts only when a
 * user is signed in.
 */
public class CreateRoutePlanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the configuration has loaded, then set once, because the screen stops listening
     * after that.
     */
    RoutePlanSession session;
    private TextView fromCityText;
    private TextView toCityText;
    private TextView destText;
    private TextView dateText;
    private TextView adultsText;

    @Override
    public String getPageName() {
        return "新建行程";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_route_plan);
        fromCityText = (TextView) findViewById(R.id.create_from_city);
        toCityText = (TextView) findViewById(R.id.create_to_city);
        destText = (TextView) findViewById(R.id.create_dests);
        dateText = (TextView) findViewById(R.id.create_dates);
        adultsText = (TextView) findViewById(R.id.create_adults);
        fromCityText.setOnClickListener(this);
        toCityText.setOnClickListener(this);
        destText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        findViewById(R.id.create_back).setOnClickListener(this);
        findViewById(R.id.create_next).setOnClickListener(this);
        // Registering before the direct call means a refresh posted from now on is also delivered.
        // The direct call covers a configuration that had already finished loading when the screen
        // opened.
        EventBus.getDefault().register(this);
        onEventMainThread(new ModelRefreshEvent(ConfigModel.getInstance()));
    }

    public void onEventMainThread(ModelRefreshEvent event) {
        ConfigModel config = ConfigModel.getInstance();
        // The bus delivers refreshes of every model; only ConfigModel's refreshes matter here.
        if (!event.getModel().equals(config)) {
            return;
        }
        // While busy, the loading dialog is shown and the screen stays registered to hear the next
        // refresh.
        if (config.getStatus() == BusyModelStatus.Busy) {
            getDefaultLoadingDialog().show2();
            return;
        }
        // Past this point the state is final, so the screen unregisters, and a later configuration
        // refresh will not replace the session.
        EventBus.getDefault().unregister(this);
        getDefaultLoadingDialog().dismiss();
        // No data means loading failed: the error is shown and the screen closes without a
        // session.
        if (config.getData() == null) {
            ErrorHandler.showError(this, config.getError(), true);
            finish();
        } else {
            session = RoutePlanSession.create();
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers a screen closed while the configuration was still busy, when it is still
        // registered.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Shows the session's plan as it now stands. */
    final void refresh() {
        // Everything is read from the session, so a change to the session or its trip plan shows
        // only after refresh is called.
        fromCityText.setText(session.getFromName());
        toCityText.setText(session.getToName());
        List<String> names = session.getDestNames();
        // An empty destination list shows the hint; otherwise the names are joined with 、, so two
        // cities A and B show as "A、B".
        destText.setText(names.isEmpty() ? getString(R.string.create_dests_hint) : TextHelper.join("、", names));
        dateText.setText(getString(R.string.create_dates_value, session.getFromDateText(), session.getToDateText(),
                session.getDayCount()));
        adultsText.setText(getString(R.string.create_adults_value, session.getAdults2(), session.getRooms2()));
    }

    private SelectCities selectedCities() {
        SelectCities cities = new SelectCities();
        // The list is copied into a new ArrayList, so adding or removing in the picker's copy
        // leaves the session's list unchanged; the Dest objects themselves are shared.
        cities.setCityList(new ArrayList<>(session.getTripDests()));
        return cities;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.create_from_city) {
            // Request codes must match the cases in onActivityResult: 104 and 105 come back with a
            // cityId extra.
            ChooseCityActivity.start(this, session.getFromId(), 104, true, selectedCities(), false);
        } else if (id == R.id.create_to_city) {
            ChooseCityActivity.start(this, session.getToId(), 105, false, selectedCities(), false);
        } else if (id == R.id.create_dests) {
            // 107 comes back with the chosen cities as selectCities.
            SelectDestActivity.startForResult(this, selectedCities(), 107, session.getFromId(), session.getToId(), true);
        } else if (id == R.id.create_dates) {
            openDatePicker();
        } else if (id == R.id.create_next) {
            goToPreferences();
        } else if (id == R.id.create_back) {
            finish();
        }
    }

    private void openDatePicker() {
        // The picker gets the plan's current dates, the configuration's deptEarly and backLate
        // values and the destination count; its answer returns under 103 as start and end.
        Configurableparameters config = ConfigModel.getInstance().getData();
        // getTripPlan is static, and the same plan is updated in onActivityResult.
        TripPlan plan = RoutePlanSession.getTripPlan();
        Intent intent = new Intent(this, ChooseTime.class);
        ChooseTime.putDateExtrasWithShow(intent, plan.getFromDate(), plan.getToDate(), config.getDeptEarly(),
                config.getBackLate(), plan.getDest().size(), true);
        startActivityForResult(intent, 103);
    }

    /** A trip needs at least one destination before its preferences are set and it is planned. */
    final void goToPreferences() {
        if (session.getTripDests().isEmpty()) {
            UserApplication.getInstance().showMessage(getString(R.string.trip_dest_nosel));
            return;
        }
        // The preferences screen is started without asking for a result, so nothing comes back
        // here from it.
        PreferenceSetActivity.start(this, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data changes nothing and does not mark the
        // session changed.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        TripPlan plan = RoutePlanSession.getTripPlan();
        switch (requestCode) {
            case 103:
                // Both dates arrive as Serializable Date extras and are set together.
                plan.setTravelDate((Date) data.getSerializableExtra("start"), (Date) data.getSerializableExtra("end"));
                break;
            case 104:
                // Start and return cities go through the session, while dates and destinations are
                // written straight into the trip plan.
                session.setFromCity(data.getStringExtra("cityId"));
                break;
            case 105:
                session.setToCity(data.getStringExtra("cityId"));
                break;
            case 107:
                SelectCities cities = (SelectCities) data.getSerializableExtra("selectCities");
                // A missing selection or list sets the destinations to an empty list instead of
                // keeping the old ones.
                List<Dest> dests = cities != null && cities.getCityList() != null ? cities.getCityList()
                        : new ArrayList<Dest>();
                plan.setDest(dests);
                break;
            default:
                // Unknown request codes return before the session is marked changed or redrawn.
                return;
        }
        // Every handled result marks the session changed and redraws, so the rows show the
        // picker's answer at once.
        session.setChanged(true);
        refresh();
    }
}
