/*
 * Collects a billing address, email and phone for the order contact, and hands the result back to
 * the calling activity. onResume refills the fields from any contact already stored in the order
 * manager. initViews binds the views, attaches input filters and registers a required fields
 * watcher. On confirm, buildContact validates the fields one at a time and throws EditException at
 * the first failure, and that message is shown. Only a fully valid form is saved, together with
 * the remember choice, and then the screen returns RESULT_OK and finishes.
 */
package co.brimelia.ui.pay_merge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.brimelia.api.query.entry.Address;
import co.brimelia.api.query.entry.OrderContact;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.util.RequiredFieldsWatcher;
import co.brimelia.common.util.FilledListener;
import co.brimelia.common.util.RegexUtils;
import co.brimelia.common.widget.SpringCheckBox;
import co.brimelia.ui.base.EditException;
import co.brimelia.ui.base.TitleBarHolder;
import co.brimelia.ui.order.BaseOrderAty;
import co.brimelia.ui.order.OrderCreateContactAty;

import com.brimelia.R;
import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.dialog.ChoiceDialog;

import java.util.List;

public class BillingAddressAty extends BaseOrderAty implements View.OnClickListener {
    EditText countryEdit;
    TextView confirmButton;
    private EditText addressLine1Edit;
    private EditText addressLine2Edit;
    private EditText cityEdit;
    private EditText provinceEdit;
    private EditText zipEdit;
    private EditText emailEdit;
    private SpringCheckBox rememberCheckBox;
    private EditText phoneEdit;
    private String emptyPattern = "";
    private String addressPattern = "";
    /**
     * Matches one or more digits, plus signs or hyphens; the phone filter checks each typed or
     * pasted chunk against it.
     */
    private String phonePattern = "[0-9+\\-]+";
    /**
     * Given to the RequiredFieldsWatcher in initViews, which reports to it about the eight fields
     * it watches.
     */
    private FilledListener validationListener = new ContactFormListener(this);

    public String getPageName() {
        return "填写账单地址页--英文";
    }

    /**
     * The cast needs an Activity; any other Context throws ClassCastException here.
     */
    public static void startForResult(Context context, int requestCodeToStartForResult) {
        Intent intent = new Intent(context, BillingAddressAty.class);
        ((Activity) context).startActivityForResult(intent, requestCodeToStartForResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_address);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so when a stored contact exists, any unsaved edits are replaced
        // with the stored values.
        if (getOrderManager().getContact() != null) {
            OrderContact contact = getOrderManager().getContact();
            String adr1 = contact.getAddress().getDetail();
            String adr2 = contact.getAddress().getDetail2();
            // Null address lines become empty text. City and province are emptied when isEmptyText
            // says so, while zip, email and phone are set as stored.
            adr1 = adr1 == null ? "" : adr1;
            adr2 = adr2 == null ? "" : adr2;

            addressLine1Edit.setText(adr1);
            addressLine2Edit.setText(adr2);
            cityEdit.setText(OrderCreateContactAty.isEmptyText(contact.getAddress().getCity()) ? "" : contact.getAddress().getCity());
            provinceEdit.setText(OrderCreateContactAty.isEmptyText(contact.getAddress().getProv()) ? "" : contact.getAddress().getProv());
            // The visible text is the place name, but the tag holds the country value itself;
            // buildContact reads the tag, not the text.
            String countryStr = OrderCreateContactAty.findPlaceName(contact.getAddress().getCountry());
            countryEdit.setText(countryStr);
            countryEdit.setTag(contact.getAddress().getCountry());
            zipEdit.setText(contact.getAddress().getZip());
            emailEdit.setText(contact.getEmail());
            phoneEdit.setText(contact.getTel());
            rememberCheckBox.setChecked(getOrderManager().getGuaranteeState().isRemember());
        }
    }

    private void initViews() {
        TitleBarHolder holder = new TitleBarHolder(findViewById(R.id.title_bar));
        holder.titleText.setText("Billing Address");
        holder.imageView.setOnClickListener(this);

        addressLine1Edit = (EditText) findViewById(R.id.et_addressline_1);
        addressLine2Edit = (EditText) findViewById(R.id.et_addressline_2);
        cityEdit = (EditText) findViewById(R.id.et_city);
        provinceEdit = (EditText) findViewById(R.id.et_spr);
        countryEdit = (EditText) findViewById(R.id.et_country);
        zipEdit = (EditText) findViewById(R.id.et_zip);
        emailEdit = (EditText) findViewById(R.id.et_email);
        phoneEdit = (EditText) findViewById(R.id.et_phonenumber);
        rememberCheckBox = (SpringCheckBox) findViewById(R.id.cb_remember_card);

        // Tapping the country field opens the picker, so the country comes from the list rather
        // than from typing.
        countryEdit.setOnClickListener(this);

        addressLine1Edit.setFilters(new InputFilter[]{new RegexInputFilter(addressPattern)});
        addressLine2Edit.setFilters(new InputFilter[]{new RegexInputFilter(addressPattern)});
        cityEdit.setFilters(new InputFilter[]{new RegexInputFilter(emptyPattern)});
        provinceEdit.setFilters(new InputFilter[]{new RegexInputFilter(emptyPattern)});
        phoneEdit.setFilters(new InputFilter[]{new RegexInputFilter(phonePattern)});

        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        // Watches all eight fields, including the second address line, and reports to
        // validationListener.
        RequiredFieldsWatcher validator = new RequiredFieldsWatcher(
                addressLine1Edit,
                addressLine2Edit,
                cityEdit,
                provinceEdit,
                countryEdit,
                zipEdit,
                emailEdit,
                phoneEdit
        );
        validator.setListener(validationListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_country:
                showCountryPicker();
                break;
            case R.id.btn_confirm:
                try {
                    // Saving, storing the remember choice and setting RESULT_OK happen only after
                    // buildContact returns. Any EditException skips them all and leaves the screen
                    // open.
                    OrderContact contact = buildContact();
                    getOrderManager().saveContact(contact);
                    getOrderManager().getGuaranteeState().setRemember(rememberCheckBox.isChecked());
                    setResult(Activity.RESULT_OK);
                    finish();
                } catch (EditException e) {
                    UserApplication.getInstance().showMessage(e.getMessage());
                }
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    private OrderContact buildContact() throws EditException {
        OrderContact contact = new OrderContact();
        String telText = requireText(phoneEdit.getText().toString().trim(), getString(R.string.pay_contact_phonenum_tips));
        contact.setTel(telText);
        // The email check uses the untrimmed text, and that same untrimmed text is then saved.
        if (!RegexUtils.isEmail(emailEdit.getText().toString())) {
            throw new EditException(getString(R.string.pay_contact_email_tips));
        }
        contact.setEmail(emailEdit.getText().toString());
        contact.setName(UserApplication.getInstance().getCurrentUser().getNickname());
        // The country for both the contact and its address comes from the field's tag, set in
        // onResume or by the picker.
        contact.setCountry((String) countryEdit.getTag());

        Address address = new Address();
        address.setCountry((String) countryEdit.getTag());
        address.setProv(requireText(provinceEdit.getText().toString().trim(), getString(R.string.pay_contact_spr_tips)));
        address.setCity(requireText(cityEdit.getText().toString().trim(), getString(R.string.pay_contact_city_tips)));
        String detailAddr = requireText(addressLine1Edit.getText().toString().trim(), getString(R.string.pay_contact_address_tips));
        // Both address lines are required and share the same error message.
        String detail2 = requireText(addressLine2Edit.getText().toString().trim(), getString(R.string.pay_contact_address_tips));
        address.setDetail(detailAddr);
        address.setDetail2(detail2);
        address.setZip(requireText(zipEdit.getText().toString().trim(), getString(R.string.pay_contact_zip_tips)));
        contact.setAddress(address);
        return contact;
    }

    /**
     * Returns the text unchanged when it is non-empty; null or empty text throws with the given
     * message.
     */
    private String requireText(String text, String errorText) throws EditException {
        if (TextUtils.isEmpty(text)) {
            throw new EditException(errorText);
        }
        return text;
    }

    private void showCountryPicker() {
        List<Configurableparameters.Place> places = ConfigModel.getInstance().getData().getNationPlace();
        // The names are built in the same order as places, so a picked index maps straight back to
        // its entry in the list given to CountryPickListener.
        String[] nations = new String[places.size()];
        for (int i = 0; i < nations.length; i++) {
            nations[i] = places.get(i).name;
        }
        ChoiceDialog picker = new ChoiceDialog(this);
        picker.setTitle(getString(R.string.pay_traveler_country));
        picker.setClickListener(new CountryPickListener(this, places));
        // Passes the current field text so the picker can mark the country already chosen.
        picker.withItems(nations, countryEdit.getText().toString());
        picker.show();
    }

    /**
     * This override, onPendingAction and onStepChanged have empty bodies, so this screen takes no
     * action on those callbacks.
     */
    @Override
    protected void onVerifyUpdated(VerGroup verGroup) {

    }

    @Override
    protected void onPendingAction() {

    }


    // Rejects any non-empty input that does not fully match the pattern
    private class RegexInputFilter implements InputFilter {
        private String pattern;

        public RegexInputFilter(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only the inserted chunk is tested, not the whole resulting text. Returning source
            // keeps the input, while returning an empty string drops it. For example, with the
            // phone pattern, pasting "+1-555" is kept, and typing "a" is dropped.
            return (source.equals("") || source.toString().matches(pattern)) ? source : "";
        }
    }

    @Override
    protected void onStepChanged(int remainingSeconds) {

    }
}
