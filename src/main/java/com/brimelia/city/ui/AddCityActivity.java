/*
 * Lets the user add one more destination to an existing trip, either by tapping a text-search
 * result or by opening a per-country city picker. initViews builds the country list from the
 * config model's city groups and attaches separate listener objects, which call back into the
 * package-private methods here. The search path rejects duplicates, and both paths refuse a new
 * city when 12 are already selected. Otherwise the choice goes back to the caller with setResult
 * and the screen finishes. The picker is started with request code 202, the only code
 * onActivityResult handles.
 */
package com.brimelia.city.ui;

import com.brimelia.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.city.entity.AllCity;
import com.brimelia.city.entity.ListData;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.dialog.BrimeliaDialogByAtyWithBlur;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.TripPlan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddCityActivity extends BaseActivity
{

    private TextView confirmButton;
    private TextView backButton;

    RelativeLayout searchPanel;
    private EditText searchEditText;

    TextView clearView;
    TextView emptyView;

    private List<String> countryNames;
    ListView countryList;

    ListView resultList;
    List<ListData> searchResults;

    SearchResultAdapter resultAdapter;
    private StringListAdapter countryAdapter;

    TravelPlanManager travel;

    int selectionIndex = 0;
    /**
     * Set from the city picker's reply in onActivityResult; addPendingDest reads it.
     */
    Dest pendingDest;
    TripPlan tripPlan;
    /**
     * JSON snapshot of the manager's trip plan, taken in addPendingDest before the new destination
     * is appended.
     */
    String tripJson = "";
    /**
     * Copy of the manager's selected destinations taken in onCreate; the limit and duplicate
     * checks query the manager directly.
     */
    List<Dest> selectedDests;

    /**
     * These listeners are created during field initialisation, before onCreate has bound any view,
     * and each holds this activity so it can call its package-private methods.
     */
    private View.OnClickListener clickListener = new AddCityClickListener(this);

    private View.OnFocusChangeListener focusListener = new AddCityFocusListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new AddCityItemClickListener(this);

    private TextWatcher textWatcher = new SearchTextWatcher(this);

    /**
     * Handles a tap on search result pos. The duplicate check depends on Dest equality with a Dest
     * built from the result's cid and name. size() > 11 means 12 are already chosen: for example,
     * 12 > 11 shows the too-many message, so at most 12 destinations are allowed.
     */
    void addCityAt(int pos)
    {
        if (!travel.getSelectedDests().contains(new Dest(searchResults.get(pos).getCid(), searchResults.get(pos).getName())))
        {

            if (travel.getSelectedDests().size() > 11)
            {
                UserApplication.getInstance().showMessage(
                        getResources().getString(R.string.trip_edit_tour_toomuch));
            }
            else
            {

                // Puts the screen back into country-list mode before returning, with the same
                // steps as exitSearch.
                searchEditText.setText("");
                searchEditText.clearFocus();
                searchPanel.setVisibility(View.VISIBLE);
                clearView.setVisibility(View.GONE);
                resultList.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                countryList.setVisibility(View.VISIBLE);
                searchPanel.requestFocus();

                // Hides the keyboard using the window token of whichever view has focus after
                // searchPanel.requestFocus().
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Only the city name is returned under "addcity", whereas onActivityResult returns
                // the whole Dest under the same key.
                Intent data = new Intent();
                data.putExtra("addcity", searchResults.get(pos).getName());

                setResult(RESULT_OK, data);

                finish();
            }
        }
        else
        {
            UserApplication.getInstance().showMessage(
                    getResources().getString(R.string.trip_edit_tour_exist));
        }
    }

    /**
     * Opens the city picker for one country. The row position is sent as a string, and
     * AddCityselectActivity parses it back to index the config model's city groups, so this list's
     * order must match getAllCities. Request code 202 is the code onActivityResult filters on.
     */
    void openCitySelector(int position)
    {
        Intent intent = new Intent(AddCityActivity.this,
                AddCityselectActivity.class);

        intent.putExtra("country", countryNames.get(position));
        intent.putExtra("position", String.valueOf(position));

        BrimeliaDialogByAtyWithBlur.startForResult(this, intent, 202);
        overridePendingTransition(R.anim.select_tip_in,R.anim.select_tip_out);

    }

    /**
     * Binds views and listeners. The confirm button is hidden, so the choice goes back to the
     * caller from addCityAt or onActivityResult.
     */
    private void initViews()
    {
        confirmButton = (TextView) findViewById(R.id.txt_confirm);
        confirmButton.setVisibility(View.GONE);

        searchEditText = (EditText) findViewById(R.id.search);
        clearView = (TextView) findViewById(R.id.clear);
        searchPanel = (RelativeLayout) findViewById(R.id.search_panel);
        resultList = (ListView) findViewById(R.id.list);
        countryList = (ListView) findViewById(R.id.citylist);
        emptyView = (TextView) findViewById(R.id.empty);
        backButton = (TextView) findViewById(R.id.back);

        backButton.setText(R.string.city_cancle);

        searchResults = new ArrayList<ListData>();
        countryNames = new ArrayList<String>();
        // Country names keep the config model's order, so a row position is also the index the
        // city picker uses in getAllCities.
        for (AllCity cit : ConfigModel.getInstance().getAllCities())
        {
            countryNames.add(cit.getCountry());
        }

        countryAdapter = new StringListAdapter(this, countryNames);

        countryList.setAdapter(countryAdapter);
        // The same itemClickListener is also attached to resultList below, so one listener serves
        // both lists.
        countryList.setOnItemClickListener(itemClickListener);

        confirmButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        clearView.setOnClickListener(clickListener);

        resultAdapter = new SearchResultAdapter(this, searchResults);
        resultList.setAdapter(resultAdapter);

        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnFocusChangeListener(focusListener);

        resultList.setOnItemClickListener(itemClickListener);
    }

    /**
     * Clears the query and returns to the country list with the keyboard hidden; onBackPressed and
     * the clear button use it.
     */
    final void exitSearch()
    {
        searchEditText.setText("");
        searchEditText.clearFocus();
        searchPanel.setVisibility(View.VISIBLE);
        clearView.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        countryList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        searchPanel.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Appends pendingDest to the manager's trip plan and saves it with AddCityTripPlanTask. The
     * new entry goes into the list from getDest, which is then set back. The duration is set to -1
     * and the order to 1 before saving. This limit check uses == 12, so it refuses only when
     * exactly 12 are selected.
     */
    final void addPendingDest()
    {

        if (!pendingDest.equals("null"))
        {

            if (travel.getSelectedDests().size() == 12)
            {

                UserApplication.getInstance().showMessage(
                        getResources().getString(R.string.trip_edit_tour_toomuch));
            }
            else
            {

                tripJson = JsonUtils.toJsonString(travel.getTripPlan());
                tripPlan = travel.getTripPlan();

                List<Dest> selectedDests = tripPlan.getDest();

                // A fresh Dest holding only place and name is added, not the object the picker
                // returned.
                Dest sure = new Dest(pendingDest.getPlace(),pendingDest.getName());

                selectedDests.add(sure);
                tripPlan.setDest(selectedDests);
                tripPlan.setDur(-1);
                tripPlan.setOrder(Integer.valueOf(1));

                AddCityTripPlanTask savetrip = new AddCityTripPlanTask(this);
                savetrip.execute(tripPlan);
            }
        }
    }

    @Override
    public String getPageName()
    {
        return "添加城市-国家";
    }

    /**
     * Runs the select_tip animations after super.finish() so they apply to this exit; the back
     * button and the result paths all end here.
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.select_tip_in, R.anim.select_tip_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker's reply (request 202) with RESULT_OK is handled. The picker always
        // answers RESULT_OK, even when nothing was chosen.
        if (resultCode == RESULT_OK && requestCode == 202)
        {
            Serializable newCity = data.getExtras().getSerializable("newcity");

            // 未选择城市时返回的是字符串 "null"
            if (newCity instanceof Dest)
            {
                pendingDest = (Dest) newCity;

                if (!pendingDest.equals("null"))
                {
                    // Refuses when exactly 12 are selected; otherwise the whole Dest goes back
                    // under "addcity".
                    if (travel.getSelectedDests().size() == 12)
                    {

                        UserApplication.getInstance().showMessage(
                                getResources().getString(R.string.trip_edit_tour_toomuch));
                    }
                    else
                    {
                        Intent databack = new Intent();
                        databack.putExtra("addcity", pendingDest);
                        setResult(RESULT_OK, databack);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // A visible clear button marks search mode. In that mode, back leaves the search first,
        // and a second press closes the screen.
        if (clearView.getVisibility() == View.VISIBLE)
        {
            exitSearch();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_destination);

        travel = TravelPlanManager.getInstance();
        // Snapshot of the current picks, taken before the views are built.
        selectedDests = new ArrayList<Dest>();
        selectedDests.addAll(travel.getSelectedDests());

        initViews();

    }
}
