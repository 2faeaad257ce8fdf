/*
 * A feedback form: the user types a message and an optional contact. submitFeedback packs these
 * into AndroidPhoneInfo along with the device model, OS release, screen size and, when available,
 * a "latitude,longitude" pair, then posts it through ApiManager. A GPS fix is read once at
 * startup, and at submit time a network-provider fix, if there is one, replaces it. Listener
 * objects built with this activity handle back, submit, text changes and the hint image.
 */
package com.brimelia.user.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.base.BaseActivity;
import co.brimelia.common.util2.AppUtils;
import co.brimelia.common.util2.StringUtils;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogManager;
import com.brimelia.net.NetworkUtils;
import com.brimelia.user.entity.AndroidPhoneInfo;

/**
 * 用户中心-意见反馈
 * */
public class PersonalCenterSuggestionActivity extends BaseActivity {

    EditText contentEdit;
    TextView submitButton;
    TextView countView;
    EditText contactEdit;
    LocationManager locationManager;
    UserApplication app;

    Location lastLocation;
    /**
     * Null until a location is found; both must be non-null for coordinates to be sent.
     */
    private Double latitude = null, longitude = null;
    private ApiCallback<Void> feedbackCallback = new SuggestionSubmitCallback(this);

    final Html.ImageGetter imageGetter = new SuggestionImageGetter(this);

    private void initViews() {
        findViews();
        readLocation();
        bindListeners();
    }

    private void findViews() {
        contentEdit = (EditText) findViewById(R.id.content);
        // The img src is the drawable's resource id written as decimal text, so imageGetter
        // receives that id string rather than a file or URL.
        String hint = "<img src=\"" + R.drawable.ic_vip + "\" />  "
                + getResources().getString(R.string.brimelia_mobile_tip);
        contentEdit.setHint(Html.fromHtml(hint, imageGetter, null));
        countView = (TextView) findViewById(R.id.text_count);
        contactEdit = (EditText) findViewById(R.id.mobile);
        submitButton = (TextView) findViewById(R.id.submit);
    }

    private void readLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The last GPS fix is read only when the GPS provider is enabled. A null fix leaves
        // latitude and longitude null.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (lastLocation != null) {
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
            }
        }
        // The counter starts at "0/500" to match the empty message.
        countView.setText("0" + "/500");
    }

    private void bindListeners() {
        findViewById(R.id.button_back).setOnClickListener(new SuggestionBackListener(this));
        submitButton.setOnClickListener(new SuggestionSubmitListener(this));
        contentEdit.addTextChangedListener(new SuggestionTextWatcher(this));
    }

    final void submitFeedback() {
        trackEvent("about_feedback_ok", java.util.Collections.<String, String>emptyMap());
        AndroidPhoneInfo phoneInfo = new AndroidPhoneInfo();
        phoneInfo.setMsg(contentEdit.getText().toString());

        // The contact is included only if it passes StringUtils.isValidContact. Otherwise it is
        // left out and the feedback is still sent.
        if (StringUtils.isValidContact(contactEdit.getText().toString())) {
            phoneInfo.setContact(contactEdit.getText().toString());
        }
        phoneInfo.setModel(String.valueOf(android.os.Build.MODEL));
        phoneInfo.setOsVer(String.valueOf(android.os.Build.VERSION.RELEASE));
        // When a network fix exists, it overrides the startup GPS values. For example, a fix at
        // 31.2, 121.5 gives the coordinate text "31.2,121.5".
        Location location = locationManager
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        // If neither provider gave a fix, no coordinate is set.
        if (latitude != null && longitude != null) {
            phoneInfo.setCoord(latitude + "," + longitude);
        }

        phoneInfo.setDpi(AppUtils.getScreenSize(this));

        System.out.println("feedback");
        // Without a network the request is not queued and a network-error dialog is shown instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The response, typed as Void, is handled by feedbackCallback.
            ApiManager.getClient().feedback(phoneInfo).enqueue(Void.class, feedbackCallback);
        } else DialogManager.getInstance().showNetworkError(PersonalCenterSuggestionActivity.this);
    }

    @Override
    public String getPageName() {
        return "意见反馈";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_layout_suggestion);
        // The application is cached before initViews, which uses the layout set just above.
        app = (UserApplication) getApplication();
        initViews();
    }
}
