/*
 * Filter screen for a hotel search. It receives a serialized HotelQuery in the "hotelQuery" extra,
 * shows checkable star and service lists plus a sort choice, and returns the edited query as the
 * activity result. onCreate loads the string arrays first, because initData builds the Stars and
 * Service lists from them and then pre-checks entries from the query's '|'-separated strings. Item
 * taps toggle checked flags in place, and the sort dialog writes its code into the query at once.
 * confirmClick joins the checked items back into strings and finishes with RESULT_OK; back
 * finishes without setting a result.
 */
package com.brimelia.route.hotel.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.dialog.BrimeliaSingleChooseDialog;
import com.brimelia.route.hotel.entity.HotelQuery;
import com.brimelia.route.hotel.entity.Service;
import com.brimelia.route.hotel.entity.Stars;
import com.brimelia.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Arrays;

import testmioji.DebugLog;

public class HotelSelectActivity extends BaseActivity {

    HotelStarAdapter starAdapter;
    HotelServiceAdapter serviceAdapter;
    ListViewForScrollView starList;
    ListViewForScrollView serviceList;
    HotelQuery hotelQuery;
    ArrayList<Stars> stars;
    ArrayList<Service> services;
    TextView hotelSortingSelectText;

    String[] hotelSt_str;
    String[] hotel_star_select_name;
    String[] hotel_service_select_name;
    String[] hotel_service_select_eng;
    /**
     * Sort codes in the same order as the hotel_sorting_select labels: picking label k stores
     * hotelSt[k] in the query.
     */
    Integer[] hotelSt = { 6, 0, 1, 4 };
    /**
     * Inverse of hotelSt, indexed by sort code and giving the label index, so
     * hotelSt_Hash[hotelSt[k]] == k. For example, code 6 gives 0, 0 gives 1, 1 gives 2 and 4 gives
     * 3; every other code maps to -1.
     */
    Integer[] hotelSt_Hash = { 1, 2, -1, -1, 3, -1, 0, -1, -1, -1 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_select_activity);
        // These arrays must be loaded before init runs, because initData indexes them.
        hotelSt_str = getResources()
                .getStringArray(R.array.hotel_sorting_select);
        hotel_star_select_name = getResources().getStringArray(
                R.array.hotel_star_select_name);
        hotel_service_select_name = getResources().getStringArray(
                R.array.hotel_service_select_name);
        hotel_service_select_eng = getResources().getStringArray(
                R.array.hotel_service_select_eng);

        init();
    }

    /**
     * The order matters: views are found before initData sets adapters on them, and listeners are
     * attached last.
     */
    private void init() {
        initLayout();
        initData();
        initListener();
    }

    private void initLayout() {
        backBtn = (TextView) findViewById(R.id.back);
        confirmBtn = (TextView) findViewById(R.id.selected);
        ll_sort = (LinearLayout) findViewById(R.id.hotel_sorting_ways);
        hotelSortingSelectText = (TextView) findViewById(R.id.hotel_sorting_select_text);

        starList = (ListViewForScrollView) findViewById(R.id.hotel_stars_select);
        serviceList = (ListViewForScrollView) findViewById(R.id.hotel_service_select);

    }

    private void initData() {
        // The launching intent must carry extras holding a HotelQuery under "hotelQuery".
        hotelQuery = (HotelQuery) getIntent().getExtras().getSerializable(
                "hotelQuery");
        stars = new ArrayList<Stars>();
        services = new ArrayList<Service>();
        // Star i takes name i and image resource i from parallel arrays; a missing image entry
        // yields -1.
        TypedArray ta = getResources().obtainTypedArray(
                R.array.hotel_star_select_img);
        for (int i = 0; i < hotel_star_select_name.length; i++) {
            Stars star = new Stars();
            star.setStarName(hotel_star_select_name[i]);
            star.setStarImg(ta.getResourceId(i, -1));
            stars.add(star);
        }
        ta.recycle();
        TypedArray ta1 = getResources().obtainTypedArray(
                R.array.hotel_service_select_img);
        // The name, image and code arrays are read by the same index, so hotel_service_select_eng
        // must be at least as long as the name array.
        for (int i = 0; i < hotel_service_select_name.length; i++) {
            Service service = new Service();
            service.setServiceName(hotel_service_select_name[i]);
            service.setServiceImg(ta1.getResourceId(i, -1));
            service.setSerivceEng(hotel_service_select_eng[i]);
            services.add(service);
        }
        ta1.recycle();
        // Pre-checking has to follow list building, because initStars and initServices index into
        // the filled lists.
        initStars();
        starAdapter = new HotelStarAdapter(this, stars);
        starList.setAdapter(starAdapter);
        initServices();
        serviceAdapter = new HotelServiceAdapter(this, services);
        serviceList.setAdapter(serviceAdapter);

        // A query without a sort code defaults to 6, which hotelSt_Hash maps to label 0.
        if (hotelQuery.getSt() == null) {
            hotelQuery.setSt(6);
        }
        hotelSortingSelectText
                .setText(hotelSt_str[hotelSt_Hash[hotelQuery.getSt()]]);
    }

    private void initListener() {
        starList.setOnItemClickListener(onItemClickListener);
        serviceList.setOnItemClickListener(onItemClickListener);
        ll_sort.setOnClickListener(onClickListener);
        backBtn.setOnClickListener(onClickListener);
        confirmBtn.setOnClickListener(onClickListener);

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.back:

                finish();
                break;

            case R.id.selected:
                confirmClick();
                break;
            case R.id.hotel_sorting_ways:
                showSortWays();
                break;
            default:
                break;
            }

        }

    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position,
                long id) {
            switch (parent.getId()) {
            case R.id.hotel_stars_select:
                // Flips the tapped row's flag, then passes the same list back to the adapter and
                // redraws it.
                if (stars.get(position).isChecked()) {
                    stars.get(position).setChecked(false);

                } else {
                    stars.get(position).setChecked(true);

                }
                starAdapter.setStars(stars);
                starAdapter.notifyDataSetChanged();
                break;
            case R.id.hotel_service_select:
                if (services.get(position).isChecked()) {
                    services.get(position).setChecked(false);
                } else {
                    services.get(position).setChecked(true);
                }
                serviceAdapter.setServices(services);
                serviceAdapter.notifyDataSetChanged();

            default:
                break;
            }

        }
    };

    private TextView backBtn, confirmBtn;
    private LinearLayout ll_sort;



    private void initStars() {
        // The stars string holds 1-based indexes: "2|4" checks stars[1] and stars[3]. Each token
        // must parse as an integer within the list's range.
        if (hotelQuery.getStars() != null && !hotelQuery.getStars().equals("")) {
            String[] starStrings = hotelQuery.getStars().split("\\|");
            if (starStrings != null) {
                for (int i = 0; i < starStrings.length; i++) {
                    stars.get(Integer.valueOf(starStrings[i]) - 1).setChecked(
                            true);
                }
            }
        }
    }

    private void initServices() {
        if (hotelQuery.getServices() != null
                && !hotelQuery.getServices().equals("")) {
            // Each code in the query is compared with the service codes, the first match is
            // checked, and codes with no match are skipped.
            String[] serviceP = hotelQuery.getServices().split("\\|");
            if (serviceP != null) {
                for (int i = 0; i < serviceP.length; i++) {
                    for (int j = 0; j < services.size(); j++) {
                        if (serviceP[i].equals(services.get(j).getSerivceEng())) {
                            DebugLog.e("name:" + serviceP[i] + "      Eng:"
                                    + services.get(j).getSerivceEng());
                            services.get(j).setChecked(true);
                            break;
                        }
                    }

                }
            }
        }
    }

    @Override
    public String getPageTitleFonUMeng() {
        return "酒店筛选项";
    }

    private void showSortWays() {
        final BrimeliaSingleChooseDialog singleDialog = new BrimeliaSingleChooseDialog(
                HotelSelectActivity.this);
        singleDialog.setTitle("排序方式");
        // The dialog preselects the entry whose label equals the text currently shown.
        singleDialog.setItems(Arrays.asList(hotelSt_str),
                hotelSortingSelectText.getText().toString());
        singleDialog
                .setOnClickListener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        hotelSortingSelectText.setText(hotelSt_str[which]);
                        // The dialog's position indexes both arrays, so the shown label and the
                        // stored code stay aligned.
                        hotelQuery.setSt(hotelSt[which]);

                    }
                });
        singleDialog.show();
    }

    private void confirmClick() {
        // Checked stars are rebuilt as 1-based indexes: checked indexes 0 and 2 give "1|3", the
        // form initStars reads back. If nothing is checked, the result is an empty string.
        StringBuffer star = new StringBuffer();
        for (int i = 0; i < stars.size(); i++) {
            if (stars.get(i).isChecked()) {
                if (star.length() != 0) {
                    star.append("|" + (i + 1));
                } else {
                    star.append(i + 1);
                }
            }
        }
        StringBuffer service = new StringBuffer();
        // Checked services are joined by their codes in list order, for example "wifi|parking",
        // matching what initServices parses.
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).isChecked()) {
                if (service.length() != 0) {
                    service.append("|" + services.get(i).getSerivceEng());
                } else {
                    service.append(services.get(i).getSerivceEng());
                }
            }
        }
        hotelQuery.setServices(service.toString());
        hotelQuery.setStars(star.toString());
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The whole query, with the edited stars, services and sort code, is sent back under the
        // same "hotelQuery" key it arrived with.
        bundle.putSerializable("hotelQuery", hotelQuery);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
