/*
 * Drives the hotel list's type-and-price filter: eight toggleable type views, the last being
 * anyTypeView, plus a price range seek bar. onEventMainThread takes the options data, keeps a JSON
 * round-trip copy of its type-price data, points checkBoxTypePrices at the live list and calls
 * restoreState to redraw the views and the seek bar. selectType clears the index-7 default, while
 * deselectType and resetSelection bring it back when no other type is checked. Styling is done by
 * hand, so the checked state and the appearance of each view are set separately.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.hotel.options.HotelOptionsEvent;
import com.brimelia.route.hotel.entity.newapi.HotelCheckBoxTypePrice;
import com.brimelia.route.hotel.entity.newapi.HotelListQuery;
import com.brimelia.route.hotel.entity.newapi.HotelOptionsShowData;
import com.brimelia.route.hotel.entity.newapi.HotelTypePriceShowData;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.base.SimpleFragment;
import com.brimelia.widget.RangeChangeListener;
import com.brimelia.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店列表页类型价格fragment
 */
public class HotelTypePriceFragment extends SimpleFragment<HotelOptionsEvent<HotelOptionsShowData, HotelListQuery>> {

    private TextView resetView;
    private TextView confirmView;

    private RangeSeekBar<Integer> priceSeekBar;

    CheckedTextView economyView;
    CheckedTextView budgetView;
    CheckedTextView standardView;
    CheckedTextView luxuryView;
    CheckedTextView comfortView;
    CheckedTextView deluxeView;
    CheckedTextView suiteView;
    CheckedTextView anyTypeView;
    /**
     * Holds the seven type views but not anyTypeView; isAllUnchecked scans only this list.
     */
    private List<CheckedTextView> checkedViews = new ArrayList<>();

    HotelListQuery listQuery;
    HotelOptionsShowData optionsData;
    HotelTypePriceShowData typePriceData;
    HotelTypePriceShowData typePriceCopy;
    /**
     * After an event this is the live list inside typePriceData, so edits made through it change
     * the shared options data.
     */
    List<HotelCheckBoxTypePrice> checkBoxTypePrices;

    private ArrayList<Integer> checkedTypes;
    private int rowIndex;
    private View priceContainer;

    private void initViews(View rootView) {
        // The unchecked cast relies on the layout holding a RangeSeekBar at this id.
        priceSeekBar = (RangeSeekBar<Integer>) rootView.findViewById(R.id.sort_price_range_seek_bar);
        priceContainer = rootView.findViewById(R.id.stay_container);
        resetView = (TextView) rootView.findViewById(R.id.clearBtn);
        economyView = (CheckedTextView) rootView.findViewById(R.id.type_economy);
        budgetView = (CheckedTextView) rootView.findViewById(R.id.type_budget);
        standardView = (CheckedTextView) rootView.findViewById(R.id.type_standard);
        luxuryView = (CheckedTextView) rootView.findViewById(R.id.type_luxury);
        comfortView = (CheckedTextView) rootView.findViewById(R.id.type_comfort);
        deluxeView = (CheckedTextView) rootView.findViewById(R.id.type_deluxe);
        suiteView = (CheckedTextView) rootView.findViewById(R.id.type_suite);
        anyTypeView = (CheckedTextView) rootView.findViewById(R.id.type_any);
        confirmView = (TextView) rootView.findViewById(R.id.option_finish_btn);

        checkedViews.add(economyView);
        checkedViews.add(budgetView);
        checkedViews.add(standardView);
        checkedViews.add(luxuryView);
        checkedViews.add(comfortView);
        checkedViews.add(deluxeView);
        checkedViews.add(suiteView);

        // Runs before any listener is attached, so the restored checks and seek bar values are set
        // while no range listener is registered; with no event yet it does nothing.
        restoreState();

        resetView.setOnClickListener(clickListener);  //RESET
        priceSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);//PRICE
        // Formats the seek bar's displayed values through a formatter that holds this fragment.
        priceSeekBar.setValueDisplayer(new HotelTypePriceFormatter(this));//$PRICE
        //多选
        economyView.setOnClickListener(typeClickListener);
        budgetView.setOnClickListener(typeClickListener);
        standardView.setOnClickListener(typeClickListener);
        luxuryView.setOnClickListener(typeClickListener);
        comfortView.setOnClickListener(typeClickListener);
        deluxeView.setOnClickListener(typeClickListener);
        suiteView.setOnClickListener(typeClickListener);
        // anyTypeView shares the type click listener with the seven other views.
        anyTypeView.setOnClickListener(typeClickListener);

        confirmView.setOnClickListener(clickListener);
        priceContainer.setOnClickListener(clickListener);
    }

    /**
     * Changes only the color and background; callers set the checked flag separately with
     * setChecked.
     */
    void applyUnselectedStyle(CheckedTextView checkedTextView) {
        checkedTextView.setTextColor(Color.parseColor("#8d919c"));
        checkedTextView.setBackgroundResource(R.drawable.hotel_type_unselected);
    }

    void applySelectedStyle(CheckedTextView checkedTextView) {
        checkedTextView.setTextColor(Color.parseColor("#ffffff"));
        checkedTextView.setBackgroundResource(R.drawable.hotel_type_selected);
    }

    private View.OnClickListener clickListener = new HotelTypePriceClickListener(this);

    public static HotelTypePriceFragment newInstance() {
        return new HotelTypePriceFragment();
    }

    @Override
    public String getPageName() {
        return "酒店列表页类型价格fragment";
    }

    /**
     * Public, so code outside this class can reach the same range listener instance.
     */
    public RangeChangeListener<Integer> rangeChangeListener = new HotelTypePriceRangeListener(this);

    private View.OnClickListener typeClickListener = new HotelTypePriceCheckClickListener(
            this);

    /**
     * Needs an event first, since optionsData is only set in onEventMainThread. Only anyTypeView
     * gets the selected style here; the seven other views are unchecked and restyled as
     * unselected.
     */
    final void resetSelection() {
        optionsData.clearHotelListTypePriceCheck();
        optionsData.setHotelListTypePriceCheck(7);
        // 不限效果
        applySelectedStyle(anyTypeView);
        // 选项清除
        economyView.setChecked(false);
        budgetView.setChecked(false);
        standardView.setChecked(false);
        comfortView.setChecked(false);
        suiteView.setChecked(false);
        deluxeView.setChecked(false);
        luxuryView.setChecked(false);

        applyUnselectedStyle(economyView);
        applyUnselectedStyle(budgetView);
        applyUnselectedStyle(standardView);
        applyUnselectedStyle(comfortView);
        applyUnselectedStyle(suiteView);
        applyUnselectedStyle(deluxeView);
        applyUnselectedStyle(luxuryView);
    }


    /**
     * Starts true and turns false at the first checked view, never back; for example, economy
     * checked with the rest unchecked gives false.
     */
    private boolean isAllUnchecked() {
        boolean allUnchecked = true;
        for (CheckedTextView checkedTextView : checkedViews) {
            allUnchecked = checkedTextView.isChecked() ? false : allUnchecked;
        }
        return allUnchecked;
    }

    /**
     * Index i of the checkbox list drives the view at the same position: 0 economy, 1 budget, 2
     * standard, 3 luxury, 4 comfort, 5 deluxe, 6 suite, 7 anyTypeView. Entries past 7 are ignored.
     */
    private void restoreState() {
        if (typePriceData != null) {
            checkBoxTypePrices = typePriceData.getHotelCheckBoxTypePrices();
            for (int i = 0; i < checkBoxTypePrices.size(); i++) {
                boolean isCheck = checkBoxTypePrices.get(i).isCheck();
                if (0 == i) {
                    economyView.setChecked(isCheck);
                    if (isCheck) {
                        applySelectedStyle(economyView);
                    } else {
                        applyUnselectedStyle(economyView);
                    }
                } else if (1 == i) {
                    budgetView.setChecked(isCheck);
                    if (isCheck) {
                        applySelectedStyle(budgetView);
                    } else {
                        applyUnselectedStyle(budgetView);
                    }
                } else if (2 == i) {
                    standardView.setChecked(isCheck);
                    if (isCheck) {
                        applySelectedStyle(standardView);
                    } else {
                        applyUnselectedStyle(standardView);
                    }
                } else if (3 == i) {
                    luxuryView.setChecked(isCheck);
                    if (isCheck) {
                        applySelectedStyle(luxuryView);
                    } else {
                        applyUnselectedStyle(luxuryView);
                    }
                } else if (4 == i) {
                    comfortView.setChecked(isCheck);
                    if (isCheck) {
                        applySelectedStyle(comfortView);
                    } else {
                        applyUnselectedStyle(comfortView);
                    }
                } else if (5 == i) {
                    deluxeView.setChecked(isCheck);
                    if (isCheck) {
                        applySelectedStyle(deluxeView);
                    } else {
                        applyUnselectedStyle(deluxeView);
                    }
                } else if (6 == i) {
                    suiteView.setChecked(isCheck);
                    if (isCheck) {
                        applySelectedStyle(suiteView);
                    } else {
                        applyUnselectedStyle(suiteView);
                    }
                } else if (7 == i) {
                    anyTypeView.setChecked(isCheck);
                    if (isCheck) {
                        applySelectedStyle(anyTypeView);
                    } else {
                        applyUnselectedStyle(anyTypeView);
                    }
                }

                //---SEEBAR RESTORE
                priceSeekBar.setRangeValues(typePriceData.getPriceMin(), typePriceData.getPriceMax());
                // The seek bar is set inside the loop, so an empty checkbox list leaves it
                // untouched; the selected max is set before the selected min.
                priceSeekBar.setSelectedMaxValue(typePriceData.getSelectPriceMax());
                priceSeekBar.setSelectedMinValue(typePriceData.getSelectPriceMin());
            }
        }
    }

    /**
     * Marks entry idx as selected in the live model, then clears the index-7 default; for example,
     * selectType(2) leaves entry 2 at 1 and entry 7 at 0. It does not change any view style.
     */
    public void selectType(int idx) {
        checkBoxTypePrices.get(idx).setIsSelected(1);
        clearDefaultSelection();
    }

    /*处理全不选的情况*/
    public void deselectType(int idx) {
        // The all-unchecked test reads the seven views' checked flags, not the model's isSelected
        // values, so it reflects the views as they are at this call. If none is checked, entry 7
        // is set back to 1 and resetSelection redraws.
        checkBoxTypePrices.get(idx).setIsSelected(0);
        if (isAllUnchecked()) {
            typePriceData.getHotelCheckBoxTypePrices().get(7).setIsSelected(1);
            resetSelection();
        }
    }

    /**
     * When typePriceData's list has entries, clears entry 7, the same entry restoreState shows on
     * anyTypeView.
     */
    public void clearDefaultSelection() {
        boolean check = typePriceData != null;
        check &= typePriceData.getHotelCheckBoxTypePrices().size() > 0;
        if (check) {
            typePriceData.getHotelCheckBoxTypePrices().get(7).setIsSelected(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt gives 0 when "ridx" is absent.
            rowIndex = getArguments().getInt("ridx");
        }
        // Rebuilt with the same five values on each onCreate.
        checkedTypes = new ArrayList<Integer>();
        checkedTypes.add(1);
        checkedTypes.add(2);
        checkedTypes.add(3);
        checkedTypes.add(4);
        checkedTypes.add(7);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_type_price, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onEventMainThread(HotelOptionsEvent<HotelOptionsShowData, HotelListQuery> event) {
        listQuery = event.getResult();
        optionsData = event.getData();
        typePriceData = optionsData.getHotelTypePriceShowData();

        //DEEP COPY原实体
        typePriceCopy = JsonUtils.parseObject(JsonUtils.toJsonString(typePriceData), HotelTypePriceShowData.class);

        // Taken after the copy, so typePriceCopy keeps the values as they arrived while later
        // edits go through this live list.
        checkBoxTypePrices = typePriceData.getHotelCheckBoxTypePrices();
        // Redraws every type view and the seek bar from the newly received data.
        restoreState();
    }
}
