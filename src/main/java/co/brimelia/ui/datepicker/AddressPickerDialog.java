/*
 * Builds a three-column province, city and district wheel picker from a list of Province objects
 * and reports the chosen names. loadAddresses flattens the list into an AddressMap, and each
 * adapter shows one slice of it. When a wheel stops, AddressFlingListener posts a delayed message
 * to AddressHandler, which calls onWheelMessage to refill the columns to its right.
 * AddressConfirmListener then reads the three selections. attach must run before confirm is
 * pressed, because the confirm listener dismisses the stored dialog.
 */
package co.brimelia.ui.datepicker;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lee.wheel.widget.WheelView;
import com.brimelia.R;
import com.brimelia.city.entity.Province;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 省市区选择dialog
 */
public class AddressPickerDialog {

    private View rootView;

    WheelView provinceWheel, cityWheel, districtWheel;

    Context context;

    AlertDialog dialog;
    AddressCallback callback;
    AddressHandler handler;
    AddressWheelAdapter provinceAdapter, cityAdapter, districtAdapter;
    private List<Province> provinces;
    private List<String> provinceNames;
    private Map<String, List<String>> addressMap;

    private TextView titleView;

    /**
     * Order matters: the handler exists before any fling, and initViews must create the adapters
     * before loadAddresses fills them. provinces needs at least one named province, and the first
     * one must have a city, or the initial fill throws.
     */
    public AddressPickerDialog(Context context, List<Province> provinces) {
        this.provinces = provinces;
        this.context = context;
        this.handler = new AddressHandler(this);
        initViews();
        loadAddresses();
    }

    /**
     * msg is the view id of the wheel that stopped. A province change reloads cities and resets
     * the city and district to their first entries. A city change reloads only the districts. A
     * district change just redraws, so the highlight follows the selection.
     */
    void onWheelMessage(int msg) {

        switch (msg) {
            case R.id.ADPDialog_provinceWheel:
                provinceAdapter.notifyDataSetChanged();
                String selectedProvince = provinceAdapter.getItemAt(provinceWheel.getSelectedItemPosition());
                cityAdapter.setItems(addressMap.get(selectedProvince));
                cityWheel.setSelection(0);
                // getItemAt(0) throws if the selected province has no cities.
                String selectedCity = cityAdapter.getItemAt(0);
                // District lists are keyed by province and city joined with a comma, for example
                // "A,B".
                districtAdapter.setItems(addressMap.get(selectedProvince + "," + selectedCity));
                districtWheel.setSelection(0);
                break;
            case R.id.ADPDialog_cityWheel:
                cityAdapter.notifyDataSetChanged();
                selectedProvince = provinceAdapter.getItemAt(provinceWheel.getSelectedItemPosition());
                selectedCity = cityAdapter.getItemAt(cityWheel.getSelectedItemPosition());
                districtAdapter.setItems(addressMap.get(selectedProvince + "," + selectedCity));
                districtWheel.setSelection(0);
                break;
            case R.id.ADPDialog_districtWheel:
                districtAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_address_picker, null);
        provinceWheel = (WheelView) rootView.findViewById(R.id.ADPDialog_provinceWheel);
        cityWheel = (WheelView) rootView.findViewById(R.id.ADPDialog_cityWheel);
        districtWheel = (WheelView) rootView.findViewById(R.id.ADPDialog_districtWheel);

        titleView = (TextView) rootView.findViewById(R.id.base_dialog_title);
        rootView.findViewById(R.id.base_dialog_confirm).setOnClickListener(new AddressConfirmListener(this));

        AddressFlingListener listener = new AddressFlingListener(this);
        provinceWheel.setOnEndFlingListener(listener);
        cityWheel.setOnEndFlingListener(listener);
        districtWheel.setOnEndFlingListener(listener);

        provinceAdapter = new AddressWheelAdapter(this, 0);
        cityAdapter = new AddressWheelAdapter(this, 1);
        districtAdapter = new AddressWheelAdapter(this, 2);
        provinceWheel.setAdapter(provinceAdapter);
        cityWheel.setAdapter(cityAdapter);
        districtWheel.setAdapter(districtAdapter);
    }

    private void loadAddresses() {
        provinceNames = new ArrayList<>();
        addressMap = new AddressMap(this);
        for (Province province : provinces) {
            // A province with a null or empty name is dropped along with all its cities.
            if (TextUtils.isEmpty(province.name))
                continue;
            provinceNames.add(province.name);
            List<String> cityNames = new ArrayList<>();
            for (Province.City city : province.city) {
                cityNames.add(city.name);
                List<String> districtNames = new ArrayList<>();
                // A city with null districts still gets an empty list, so the confirm listener
                // reports an empty district for it.
                if (city.distinct != null) {
                    districtNames.addAll(city.distinct);
                }
                addressMap.put(province.name + "," + city.name, districtNames);
            }
            addressMap.put(province.name, cityNames);
        }
        provinceAdapter.setItems(provinceNames);
        // The columns start on the first named province and its first city.
        cityAdapter.setItems(addressMap.get(provinceNames.get(0)));
        districtAdapter.setItems(addressMap.get(provinceNames.get(0) + "," + cityAdapter.getItemAt(0)));
    }

    public View getContentView() {
        return rootView;
    }

    public AddressPickerDialog attach(AddressCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
        return this;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
