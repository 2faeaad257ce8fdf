/*
 * Shows a traveller form, prefilled from an optional passenger extra, checks it and saves it
 * through an asynchronous request. A bit mask of type flags from the intent decides whether the
 * licence field shows and whether the passport number is required. A frequent-flyer card comes
 * back from FrequentFlyerActivity, is held in airLineInfo and is sent with the save. On success
 * the server's id is set on a new Passenger, which becomes the activity result before the screen
 * finishes.
 */
package com.brimelia.pay.traveler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.brimelia.common.util.RegexUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.BaseActivity;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.pay.AirLineInfo;
import com.brimelia.pay.Passenger;

/**
 * Adds a traveller or edits the one passed as "passenger": name, passport number, e-mail, phone,
 * the driving licence when the trip rents a car, and a frequent-flyer card. A save goes to the
 * server and hands the traveller back to the caller under "passenger".
 */
public class TravelerInfoActivity extends BaseActivity {

    /** Request type of saving a traveller. */
    static final String TYPE_SAVE = "1701";
    /**
     * Request code that lets onActivityResult pick out the frequent-flyer answer.
     */
    private static final int REQUEST_FREQUENT_FLYER = 1;

    private EditText lastNameEdit, firstNameEdit, cardIdEdit, emailEdit, telEdit, licenceEdit;
    private TextView flyerText;
    /**
     * A bit mask of TravelerActivity type flags; it is tested with & so several flags can be set
     * at once.
     */
    private int travelerInfoType;
    /**
     * The traveller being edited, or null when adding. Only its id and its starting field values
     * are read, and save never changes it.
     */
    private Passenger passenger;
    /**
     * Null until a card comes back. It is kept across later edits, and when set it is sent as a
     * one-element freq array.
     */
    private AirLineInfo airLineInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveler_info);
        // Falls back to TravelerActivity.TYPE_BASE when the caller passes no type.
        travelerInfoType = getIntent().getIntExtra("traveler_info_type", TravelerActivity.TYPE_BASE);
        passenger = (Passenger) getIntent().getSerializableExtra("passenger");

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.traveler_info_title);
        lastNameEdit = (EditText) findViewById(R.id.et_last_name);
        firstNameEdit = (EditText) findViewById(R.id.et_first_name);
        cardIdEdit = (EditText) findViewById(R.id.et_card_id);
        emailEdit = (EditText) findViewById(R.id.et_email);
        telEdit = (EditText) findViewById(R.id.et_tel);
        licenceEdit = (EditText) findViewById(R.id.et_licence);
        flyerText = (TextView) findViewById(R.id.tv_frequent_flyer);
        // A non-zero AND means the TYPE_DRIVER bit is set. Hiding the field also changes what save
        // stores as the licence.
        licenceEdit.setVisibility((travelerInfoType & TravelerActivity.TYPE_DRIVER) > 0 ? View.VISIBLE : View.GONE);
        if (passenger != null) {
            lastNameEdit.setText(passenger.getLastName());
            firstNameEdit.setText(passenger.getFirstName());
            cardIdEdit.setText(passenger.getCardID());
            emailEdit.setText(passenger.getEmail());
            telEdit.setText(passenger.getTel());
            licenceEdit.setText(passenger.getLicence());
        }
        flyerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravelerInfoActivity.this, FrequentFlyerActivity.class);
                // Passes the current card, possibly null, so the next screen can show it.
                intent.putExtra("air_line_info", airLineInfo);
                startActivityForResult(intent, REQUEST_FREQUENT_FLYER);
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FREQUENT_FLYER && resultCode == RESULT_OK && data != null) {
            // Only an OK result that carries data replaces the card; a cancel keeps the previous
            // one.
            airLineInfo = (AirLineInfo) data.getSerializableExtra("airlineinfo");
            flyerText.setText(airLineInfo.getCampany() + " " + airLineInfo.getTid());
        }
    }

    /**
     * Checks the form in order (name, passport number when the trip needs one, e-mail, phone) and
     * shows the first fault; a complete form is saved.
     */
    final void save() {
        Passenger p = new Passenger();
        // A fresh Passenger is filled from the form; the edited traveller's id is copied so the
        // request names the existing record.
        p.setId(passenger == null ? null : passenger.getId());
        p.setLastName(lastNameEdit.getText().toString().trim());
        p.setFirstName(firstNameEdit.getText().toString().trim());
        p.setCardType(getString(R.string.passport));
        p.setCardID(cardIdEdit.getText().toString().trim());
        p.setEmail(emailEdit.getText().toString().trim());
        p.setTel(telEdit.getText().toString().trim());
        // When the licence field is hidden, the default licence type string is stored instead of
        // the empty text.
        p.setLicence(licenceEdit.getVisibility() == View.VISIBLE ? licenceEdit.getText().toString().trim()
                : getString(R.string.default_driving_licence_type));
        // Zero means no fault; otherwise it holds the string resource of the first check that
        // failed, so only one message shows. For example, an empty last name plus a bad e-mail
        // shows only the name message.
        int fault = 0;
        if (TextUtils.isEmpty(p.getLastName()) || TextUtils.isEmpty(p.getFirstName())) {
            fault = R.string.toast_name_incomplete;
        } else if ((travelerInfoType & TravelerActivity.TYPE_PASSPORT) > 0 && TextUtils.isEmpty(p.getCardID())) {
            fault = R.string.toast_ceirty_incomplete;
        } else if (!RegexUtils.isEmail(p.getEmail())) {
            fault = R.string.toast_email_incorect;
        } else if (TextUtils.isEmpty(p.getTel())) {
            fault = R.string.toast_contact_incomplete;
        }
        if (fault != 0) {
            UserApplication.getInstance().showToast(this, getString(fault));
            return;
        }
        // The form stays open until the task's onResult finishes the activity; a check failure
        // above returns without sending anything.
        new SaveTask(this, p).execute();
    }

    @Override
    public String getPageTitleFonUMeng() {
        return "旅客信息编辑";
    }

    private class SaveTask extends BrimeliaAsyncTask<Void, Void, String> {

        private final Passenger p;

        SaveTask(Activity activity, Passenger p) {
            super(activity);
            this.p = p;
        }

        @Override
        protected String doRequest(Void... params) throws BrimeliaInfoException {
            // Turns the passenger's bean properties into a JSON object, then adds the card, if
            // there is one, as a list under "freq".
            JSONObject query = (JSONObject) JSONObject.toJSON(p);
            if (airLineInfo != null) {
                JSONArray cards = new JSONArray();
                cards.add(JSONObject.toJSON(airLineInfo));
                query.put("freq", cards);
            }
            // An unsaved traveller has a null id, which is sent as an empty string.
            return HttpClient.getInstance().ModifyOrAddPassenger(TYPE_SAVE, getUser().getToken(),
                    query.toJSONString(), p.getId() == null ? "" : p.getId());
        }

        @Override
        protected String parseResult(JsonResult jo) {
            // The traveller's id comes from the data object of the server's answer and becomes the
            // argument of onResult.
            return jo.getDataAsJsonObject().getString("id");
        }

        @Override
        protected void onResult(String id) {
            // The returned id is set before the passenger goes back, so the caller receives the
            // saved id even when adding.
            p.setId(id);
            Intent intent = new Intent();
            intent.putExtra("passenger", p);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
