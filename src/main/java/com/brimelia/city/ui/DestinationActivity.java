/*
 * Screen for choosing the destinations of a new trip. The user can browse countries and pick
 * cities in SelectCityActivity, or type a query that SearchCityTimer turns into a
 * DestinationSearchTask. Chosen cities are shown in a SelectedCitiesBar. They are written to
 * TravelPlanManager on pause and before a country is opened, and read back on resume, which is how
 * picks made in the city dialog return here. submitDestinations either hands the cities to a
 * caller that passed "selectCities" or stores a new TripPlan and opens TravelInfoActivity.
 * Config-model events reload the country list and show or hide a loading dialog.
 */
package com.brimelia.city.ui;

import com.brimelia.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util2.NavigationUtils;
import co.brimelia.ui.routeplan.SelectCities;

import com.brimelia.city.entity.AllCity;
import com.brimelia.city.entity.ListData;
import com.brimelia.common.ErrorHandler;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.dialog.CustomAlertDialog;
import com.brimelia.dialog.BrimeliaDialogByAtyWithBlur;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.TripPlan;
import com.brimelia.travel.preference.TravelInfoActivity;
import com.brimelia.widget.BrimeliaCheckNetTextView;

import common.model.DataUpdateEvent;
import common.model.ModelRefreshEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地列表页
 */
public class DestinationActivity extends BaseActivity
{

    private BrimeliaCheckNetTextView confirmButton;
    private TextView titleView;

    private LinearLayout selectedContainer;
    private HorizontalScrollView selectedScroll;

    private EditText searchInput;
    private InputMethodManager inputManager;
    TextView searchButton;
    private RelativeLayout searchPanel;
    ListView resultList;
    List<ListData> searchResults;
    private List<String> countryNames;
    ListView countryList;
    /**
     * Assigned in onResume from selectedManager.getSelected(); it is null until then.
     */
    List<Dest> selectedDests;
    private StringListAdapter countryAdapter;
    SearchResultAdapter resultAdapter;
    TextView emptyView;
    SelectedCitiesBar selectedManager;
    private TextView selectedHint;

    /**
     * Trimmed text of the last query sent by SearchCityTimer, passed to the result adapter as its
     * keyword.
     */
    String lastQuery = "";
    private TravelPlanManager travel;
    private TripPlan tripPlan = null;

    private View.OnClickListener clickListener = new DestinationClickListener(this);

    private ChangeListener selectListener = new DestinationChangeCallback(this);

    // 设置选择目的地
    private AdapterView.OnItemClickListener itemClickListener = new DestinationItemClickListener(this);

    // 点击键盘“搜索”按钮
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    // 设置search 的焦点
    private View.OnFocusChangeListener focusListener = new DestinationFocusListener(this);

    // 文字输入监听,输入时进行动态搜索
    private TextWatcher textWatcher = new DestinationTextWatcher(this);


    /**
     * Toggles search result pos: adds it if it is not selected, otherwise removes it by name. With
     * 12 already selected (12 > 11), adding is refused and the search stays open; in every other
     * case the search closes.
     */
    void onResultSelected(int pos)
    {
        if (!selectedDests.contains(new Dest(searchResults.get(pos).getCid(), searchResults.get(pos).getName())))
        {
            if (selectedDests.size() > 11)
            {
                UserApplication.getInstance().showMessage(getString(R.string.trip_edit_tour_toomuch));
            }
            else
            {
                selectedManager.addDest(new Dest(searchResults.get(pos).getCid(), searchResults.get(pos).getName()));

                // Shows the bar in case this was the first pick.
                updateSelectedVisibility();

                exitSearch();
            }
        }
        else
        {
            // Removal goes by name, while the check above compares a Dest built from cid and name.
            String cityName = searchResults.get(pos).getName();

            selectedManager.removeDest(cityName);
            exitSearch();
        }
    }

    /**
     * 选择国家
     */
    void openCountrySelect(int position)
    {
        trackPageStart("tra_dest_country_click");

        Intent intent = new Intent(DestinationActivity.this, SelectCityActivity.class);
        // Picks are written to the manager first, because SelectCityActivity loads its selection
        // from travel.getSelectedDests and writes it back when it finishes.
        travel.setDests(selectedDests);

        intent.putExtra("country", countryNames.get(position));
        intent.putExtra("position", position + "");

        // Started without a result; onResume reads the updated picks back from the manager.
        BrimeliaDialogByAtyWithBlur.start(this, intent);
        overridePendingTransition(R.anim.select_tip_in, R.anim.select_tip_out);

    }

    /**
     * 初始化参数
     */
    private void initViews()
    {

        // The R.id.back view is used as the back control, drawn with the back icon and no
        // background.
        titleView = (TextView) findViewById(R.id.back);
        titleView.setBackgroundDrawable(null);

        Drawable draw = getResources().getDrawable(R.drawable.icon_lighted_back);
        titleView.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);

        confirmButton = (BrimeliaCheckNetTextView) findViewById(R.id.txt_confirm);
        searchInput = (EditText) findViewById(R.id.search);
        searchButton = (TextView) findViewById(R.id.clear);
        searchPanel = (RelativeLayout) findViewById(R.id.search_panel);
        resultList = (ListView) findViewById(R.id.list);
        selectedContainer = (LinearLayout) findViewById(R.id.city_container);
        selectedScroll = (HorizontalScrollView) findViewById(R.id.selected_scroll);
        countryList = (ListView) findViewById(R.id.citylist);
        selectedHint = (TextView) findViewById(R.id.txt_hint);
        emptyView = (TextView) findViewById(R.id.empty);

        searchResults = new ArrayList<>();
        // countryNames starts empty; loadCountries fills it after initViews.
        countryNames = new ArrayList<>();
        countryAdapter = new StringListAdapter(this, countryNames);

        countryList.setAdapter(countryAdapter);
        countryList.setOnItemClickListener(itemClickListener);

        confirmButton.setShowNetDialog(false);
        confirmButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);

        resultAdapter = new SearchResultAdapter(this, searchResults);
        resultList.setAdapter(resultAdapter);

        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnFocusChangeListener(focusListener);
        searchInput.setOnEditorActionListener(editorActionListener);

        resultList.setOnItemClickListener(itemClickListener);

        // The bar starts empty until onResume reloads it from the manager.
        selectedManager = new SelectedCitiesBar(this, selectedScroll, selectedContainer, selectedHint);
        selectedManager.setChangeListener(selectListener);

    }

    /**
     * Hides the country list and the selection bar and shows searchButton. Its visibility is the
     * search-mode flag read by onBackPressed and DestinationSearchTask. Adjust-resize makes the
     * window shrink for the keyboard.
     */
    final void enterSearch()
    {
        countryList.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        selectedContainer.setVisibility(View.GONE);
        searchPanel.setVisibility(View.GONE);
        selectedScroll.setVisibility(View.GONE);
        selectedScroll.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Returns to browsing: clears the query, shows the chip container only if something is
     * selected, hides the keyboard and restores adjust-pan. Unlike cancelSearch, it does not touch
     * emptyView or call updateSelectedVisibility.
     */
    final void exitSearch()
    {
        searchInput.setText("");
        searchInput.clearFocus();

        if (selectedManager.getSelected().size() > 0)
        {
            selectedContainer.setVisibility(View.VISIBLE);
        }

        searchPanel.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        countryList.setVisibility(View.VISIBLE);
        searchPanel.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Has three cases. With picks and a "selectCities" extra, the picks go back to the caller.
     * With picks only, a new TripPlan holding copies of each Dest's place and name becomes the
     * manager's plan, and TravelInfoActivity opens while this screen stays. With no picks, a
     * message is shown.
     */
    final void submitDestinations()
    {
        trackPageStart("tra_dest_ok");

        if (selectedDests.size() > 0 && getIntent().hasExtra("selectCities"))
        {
            // Opened for a result (SelectDestActivity): the chosen cities go back to the caller.
            SelectCities cities = new SelectCities();
            cities.setCityList(new ArrayList<>(selectedDests));
            Intent data = new Intent();
            data.putExtra("selectCities", cities);
            setResult(RESULT_OK, data);
            finish();
        }
        else if (selectedDests.size() > 0)
        {
            tripPlan = new TripPlan();
            List<Dest> selected = new ArrayList<>();

            for (int i = 0; i < selectedDests.size(); i++)
            {
                Dest dest = new Dest();
                dest.setPlace(selectedDests.get(i).getPlace());
                dest.setName(selectedDests.get(i).getName());
                selected.add(dest);
            }

            tripPlan.setDest(selected);
            travel.setTripPlan(tripPlan);

            Intent intent = new Intent(DestinationActivity.this, TravelInfoActivity.class);
            startActivity(intent);

        }
        else
        {
            UserApplication.getInstance().showMessage(getString(R.string.trip_dest_nosel));
        }
    }

    /**
     * Back-button way of leaving search; it hides the keyboard with the inputManager obtained in
     * onCreate.
     */
    final void cancelSearch()
    {
        searchInput.setText("");
        searchInput.clearFocus();
        searchPanel.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        updateSelectedVisibility();
        if (selectedManager.getSelected().size() > 0)
        {
            selectedContainer.setVisibility(View.VISIBLE);
        }
        countryList.setVisibility(View.VISIBLE);
        searchPanel.requestFocus();

        inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    final void confirmExit()
    {
        // With picks, asks first through a dialog whose buttons are handled by ExitConfirmListener
        // and DestinationBackListener; with none, the screen closes at once.
        if (selectedDests.size() > 0)
        {
            final CustomAlertDialog back = new CustomAlertDialog(this);

            back.setMessage("");
            back.setPositiveButton("确定", new ExitConfirmListener(this, back));
            back.setNegativeButton("取消", new DestinationBackListener(this, back));
            back.show2();

        }
        else
        {
            finish();
        }
    }

    private void loadCountries()
    {
        ConfigModel configModel = ConfigModel.getInstance();

        // Rebuilt in the config model's order, so a row position matches the index
        // SelectCityActivity uses; a null city list leaves it empty.
        countryNames.clear();

        final List<AllCity> allCity = configModel.getAllCities();

        if (allCity != null)
        {
            for (AllCity cit : allCity)
            {
                countryNames.add(cit.getCountry());
            }
        }

        countryAdapter.notifyDataSetChanged();
    }

    /**
     * 根据选中，显示和隐藏选中布局
     */
    final void updateSelectedVisibility()
    {
        if (selectedDests.size() > 0)
        {
            selectedScroll.setVisibility(View.VISIBLE);
        }
        else
        {
            selectedScroll.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName()
    {
        return "目的地选择-国家";
    }

    @Override
    public void onBackPressed()
    {

        // searchButton visible means search mode: back leaves the search first, and only then goes
        // to confirmExit.
        if (searchButton.getVisibility() == View.VISIBLE)
        {
            cancelSearch();
        }
        else
        {
            confirmExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_destination);

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        travel = TravelPlanManager.getInstance();
        // If building the views or loading countries throws, the user is sent to the home screen
        // instead.
        try
        {
            initViews();
            loadCountries();
        }
        catch (Exception e)
        {
            NavigationUtils.startHomeActivity(this);
        }
    }

    public void onEventMainThread(DataUpdateEvent event)
    {
        // Reloads the country list only when the update concerns the config model.
        if (event.getModel().equals(ConfigModel.getInstance()))
        {
            loadCountries();
        }
    }

    public void onEventMainThread(ModelRefreshEvent event)
    {
        ConfigModel config = ConfigModel.getInstance();

        if (event.getModel().equals(config))
        {
            // Busy shows the loading dialog and Nor hides it. Error shows the error and closes the
            // screen. Other states are ignored.
            switch (config.getStatus())
            {
                case Busy:
                    getDefaultLoadingDialog().show2();
                    break;
                case Nor:
                    getDefaultLoadingDialog().dismiss();
                    break;
                case Error:
                    ErrorHandler.showError(this, config.getError(), true);
                    finish();
                    getDefaultLoadingDialog().dismiss();
                    break;
                default:
                    return;
            }
        }
    }

    @Override
    protected void onPause()
    {
        // Saves the bar's picks before leaving, so SelectCityActivity and a later onResume see
        // them.
        travel.setDests(selectedManager.getSelected());
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Copied first so that clearing the bar's list below cannot empty the source if both refer
        // to the same list.
        List<Dest> temp = new ArrayList<Dest>();
        temp.addAll(travel.getSelectedDests());

        selectedDests = selectedManager.getSelected();
        selectedDests.clear();

        // Clears the old entries from the container before addDest refills it, so none appear
        // twice.
        selectedContainer.removeAllViews();

        for (Dest tmp : temp)
        {
            selectedManager.addDest(tmp);
        }

        if (selectedDests.size() != 0)
        {
            selectedHint.setVisibility(View.VISIBLE);
        }
        else
        {
            selectedScroll.setVisibility(View.GONE);
            selectedHint.setVisibility(View.GONE);
        }
    }

}
