/*
 * Collects the order's contact details on one of two forms and saves them to the order manager.
 * The domestic form takes a name, phone, email, a region picked from configured provinces and a
 * detail line; the overseas form takes split address lines, city, province, a country picked from
 * configured nations, a zip, email and phone, with regex input filters. onCreate picks the layout
 * from LocaleUtils.isOverseas() and binds its views. onPause stores an unvalidated draft and
 * onResume reloads it into the fields, so edits survive leaving the screen. The confirm button
 * validates through buildContact, saves, and then either moves on to VerSourceAty (mode 0) or
 * finishes.
 */
package co.brimelia.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.brimelia.api.query.entry.Address;
import co.brimelia.api.query.entry.OrderContact;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.util.FilledListener;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.RegexUtils;
import co.brimelia.common.util.RequiredFieldsWatcher;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.base.EditException;
import co.brimelia.ui.base.TitleBarHolder;
import co.brimelia.ui.datepicker.AddressPickerDialog;
import co.brimelia.ui.verify.VerSourceAty;

import com.brimelia.R;
import com.brimelia.city.entity.Configurableparameters.Place;
import com.brimelia.city.entity.Province;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.dialog.ChoiceDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderCreateContactAty extends BaseOrderAty implements
        View.OnClickListener {

    /**
     * Domestic-form fields; they are bound only by bindForm, so they stay null on the overseas
     * layout.
     */
    EditText nameInput, phoneInput, emailInput, detailInput;

    /**
     * Overseas-form fields; they are bound only by bindNewForm, so they stay null on the domestic
     * layout.
     */
    EditText nameInputNew, addressLineInput, addressExtraInput, cityInput,
            provinceInput, countryInput, zipInput, emailInputNew, phoneInputNew;

    TextView regionText;

    TextView nextButton;
    private int mode = 0; // 0 为下单流程
    private OrderCountdownView bottomBar;
    /**
     * Set once in onCreate from LocaleUtils.isOverseas(). onPause and onResume branch on it so
     * they only touch the fields of the layout that was actually bound.
     */
    private boolean isNewLayout = false;

    Address address;
    /**
     * Letters and spaces only. It filters the overseas name, city and province inputs.
     */
    private String nameRegex = "[a-zA-Z ]+";
    /**
     * Letters, digits, comma, period, slash, ampersand, hash, hyphen and space. It filters both
     * overseas address lines, so the comma used to join them can also be typed by the user.
     */
    private String addressRegex = "[a-zA-Z0-9,./&#\\- ]+";
    /**
     * Digits, plus and hyphen, for the overseas phone input.
     */
    private String phoneRegex = "[0-9+\\-]+";

    private FilledListener inputGroupListener = new ContactFormListener(this);

    /**
     * Returns content unchanged when it is neither null nor "". Otherwise it throws, which makes
     * buildContact stop at the first missing field and show errorMsg.
     */
    private String requireNonEmpty(String content, String errorMsg)
            throws EditException {
        if (TextUtils.isEmpty(content)) {
            throw new EditException(errorMsg);
        }
        return content;
    }

    public static final void start(@NonNull Context context, int mode) {
        Intent intent = new Intent(context, OrderCreateContactAty.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    /**
     * Linear scan of the configured nation list that returns the name of the first entry whose id
     * equals the given id. It returns "" when nothing matches, which leaves the country field
     * blank.
     */
    public static String findPlaceName(String id) {
        List<Place> countrys = ConfigModel
                .getInstance().getConfigParameters().getNationPlace();

        int len = countrys.size();
        for (int i = 0; i < len; i++) {
            if (countrys.get(i).id.equals(id))
                return countrys.get(i).name;
        }
        return "";
    }

    /**
     * True for null or "": the billing address shows such a stored value as an empty field.
     */
    public static boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * True if any character anywhere in str is in the CJK range U+4E00–U+9FA5. For example, "北京
     * Road" gives true and "Main St" gives false. fillNewForm uses it to avoid loading such text
     * into the overseas fields, whose filters accept only Latin characters.
     */
    private boolean containsChinese(String str) {
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * Binds the domestic layout. It must run only after aty_order_contact has been inflated.
     */
    private void bindForm() {
        nameInput = (EditText) findViewById(R.id.edit_traveler_name);
        phoneInput = (EditText) findViewById(R.id.edit_traveler_phone);
        emailInput = (EditText) findViewById(R.id.edit_traveler_email);
        regionText = (TextView) findViewById(R.id.box_region_show);
        regionText.setOnClickListener(this);
        detailInput = (EditText) findViewById(R.id.edit_traveler_addr_detail);
        nextButton = (TextView) findViewById(R.id.button_positive);
        nextButton.setOnClickListener(this);
        // Domestic labels are literal strings, while the overseas form uses string resources.
        nextButton.setText(mode == 0 ? "下一步" : "确认");
        // Watches the five domestic inputs, including the region text, and reports their filled
        // state to ContactFormListener.
        new RequiredFieldsWatcher(nameInput, phoneInput, emailInput,
                regionText, detailInput).setListener(inputGroupListener);

    }

    /**
     * Binds the overseas layout. It must run only after aty_order_traveler_info_new has been
     * inflated.
     */
    private void bindNewForm() {

        nameInputNew = (EditText) findViewById(R.id.edit_traveler_name_new);
        addressLineInput = (EditText) findViewById(R.id.edit_traveler_addr_line1_new);
        addressExtraInput = (EditText) findViewById(R.id.edit_traveler_addr_line2_new);
        cityInput = (EditText) findViewById(R.id.edit_traveler_addr_city_new);
        provinceInput = (EditText) findViewById(R.id.edit_traveler_addr_province_new);
        countryInput = (EditText) findViewById(R.id.edit_traveler_addr_country_new);
        zipInput = (EditText) findViewById(R.id.edit_traveler_addr_zip_new);
        emailInputNew = (EditText) findViewById(R.id.edit_traveler_email_new);
        phoneInputNew = (EditText) findViewById(R.id.edit_traveler_phone_new);
        nextButton = (TextView) findViewById(R.id.button_positive);
        nextButton.setOnClickListener(this);
        nextButton.setText(mode == 0 ? R.string.page_continue
                : R.string.page_confirmed);
        // The country field is picked from a dialog rather than typed, so a click opens
        // onCountryPick.
        countryInput.setOnClickListener(this);
        // The second address line is left out, so it is optional. The watcher is set up before the
        // input filters below.
        new RequiredFieldsWatcher(nameInputNew, addressLineInput, cityInput,
                provinceInput, countryInput, zipInput, emailInputNew,
                phoneInputNew).setListener(inputGroupListener);
        nameInputNew.setFilters(new InputFilter[]{new RegexInputFilter(
                this, nameRegex)});
        addressLineInput.setFilters(new InputFilter[]{new RegexInputFilter(
                this, addressRegex)});
        addressExtraInput.setFilters(new InputFilter[]{new RegexInputFilter(
                this, addressRegex)});
        cityInput.setFilters(new InputFilter[]{new RegexInputFilter(this,
                nameRegex)});
        provinceInput.setFilters(new InputFilter[]{new RegexInputFilter(
                this, nameRegex)});
        phoneInputNew.setFilters(new InputFilter[]{new RegexInputFilter(
                this, phoneRegex)});
    }

    /**
     * Builds a names array parallel to the nation list, so an index chosen in the dialog maps back
     * to the same Place. The dialog receives the list through PlaceSelectListener. The country
     * field's current text is passed along with the names.
     */
    private void onCountryPick() {
        final List<Place> places = ConfigModel
                .getInstance().getConfigParameters().getNationPlace();

        String[] names = new String[places.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = places.get(i).name;
        }

        final ChoiceDialog dialog = new ChoiceDialog(this);
        dialog.setTitle(getString(R.string.country_choose_def));
        dialog.setChoiceListener(new PlaceSelectListener(this, places));
        dialog.withItems(names, countryInput.getText().toString());
        dialog.show();
    }

    /**
     * Returns without showing anything when no provinces are configured. Otherwise it hosts the
     * AddressPickerDialog content in an AlertDialog and wires the pick result to
     * AddressPickListener.
     */
    private void onRegionPick() {
        final List<Province> addrs = ConfigModel
                .getInstance().getConfigParameters().getAddr();
        if (addrs == null || addrs.isEmpty()) {
            return;
        }
        final AddressPickerDialog dialog = new AddressPickerDialog(this, addrs);
        dialog.setTitle("邮寄地址");
        final AlertDialog alertDialog = new AlertDialogBuilder(this,
                R.style.dialog_with_date_picker).setView(dialog.getContentView())
                .create();
        dialog.attach(new AddressPickListener(this), alertDialog);
        alertDialog.show();
    }

    /**
     * Reloads the domestic draft stored by onPause, or a saved contact. If no contact is stored,
     * the fields are left as they are.
     */
    private void fillForm() {
        OrderContact contact = getOrderManager().getContact();
        if (contact != null) {
            nameInput.setText("" + contact.getName());
            phoneInput.setText("" + contact.getTel());
            emailInput.setText("" + contact.getEmail());
            regionText.setText(""
                    + contact.getAddress().getAddressDes().trim());
            detailInput.setText("" + contact.getAddress().getDetail());
        }
    }

    private void fillNewForm() {

        OrderContact contact = getOrderManager().getContact();
        if (contact != null) {

            nameInputNew.setText(contact.getName());
            String detail = contact.getAddress().getDetail();
            // When the detail contains Chinese characters, both address lines keep their current
            // contents instead of being overwritten.
            if (!containsChinese(detail)) {
                if (detail.contains(",")) {
                    addressLineInput.setText(detail.substring(0,
                            detail.indexOf(",")));
                    addressExtraInput.setText(detail.substring(
                            detail.indexOf(",") + 1, detail.length()));
                } else {
                    addressLineInput.setText(detail);
                    addressExtraInput.setText("");
                }
            }

            cityInput
                    .setText(containsChinese(contact.getAddress().getCity()) ? ""
                            : contact.getAddress().getCity());
            provinceInput
                    .setText(containsChinese(contact.getAddress().getProv()) ? ""
                            : contact.getAddress().getProv());

            // The field shows the country name, while its tag holds the country id. buildContact
            // and buildNewContact read the id back from the tag, not the text.
            String country = findPlaceName(contact.getAddress()
                    .getCountry());
            countryInput.setText(country);
            countryInput.setTag(contact.getAddress().getCountry());

            zipInput.setText(contact.getAddress().getZip());
            emailInputNew.setText(contact.getEmail());
            phoneInputNew.setText(contact.getTel());
        }
    }

    /**
     * In the order flow (mode 0), when the order manager reports an unsaved contact, it asks for
     * confirmation through ExitDialogListener. In every other case it closes at once.
     */
    private void onBackRequested() {
        if (mode == 0 && getOrderManager().hasUnsavedContact()) {
            final ExitDialogListener listener = new ExitDialogListener(this);

            new AlertDialogBuilder(this)
                    .setMessage(R.string.page_exit_dialog_content)
                    .setPositiveButton(R.string.page_exit_right, listener)
                    .setNegativeButton(R.string.page_exit_left, listener)
                    .show();
        } else {
            finish();
        }
    }

    /**
     * Validates first, so saveContact only ever receives a contact that passed buildContact. On a
     * validation failure the message is shown and the screen stays open.
     */
    private void submitContact() {
        try {
            final OrderContact contact = buildContact();
            getOrderManager().saveContact(contact);
            if (mode == 0) {
                VerSourceAty.startWithMode(this, 0);
            } else {
                finish();
            }
        } catch (EditException e) {
            UserApplication.getInstance().showMessage(e.getMessage());
        }

    }

    /**
     * Checks run in field order and stop at the first failure. Overseas order: name, phone, email,
     * province, city, address line, zip. Domestic order: name, phone, email, detail. The branch
     * uses the same isOverseas() test as onCreate, so it reads only the fields that were bound.
     * Overseas values are trimmed; domestic values are not.
     */
    private OrderContact buildContact() throws EditException {
        final OrderContact contact = new OrderContact();
        if (LocaleUtils.isOverseas()) {

            contact.setName(requireNonEmpty(nameInputNew.getText().toString()
                            .trim(),
                    getString(R.string.page_traveler_name_error)));

            String tel = phoneInputNew.getText().toString().trim();

            contact.setTel(requireNonEmpty(tel,
                    getString(R.string.page_traveler_phone_error)));

            if (!RegexUtils.isEmail(emailInputNew.getText().toString())) {
                throw new EditException(
                        getString(R.string.page_traveler_email_error));
            }
            contact.setEmail(emailInputNew.getText().toString());

            Address address = new Address();
            address.setCountry((String) countryInput.getTag());
            address.setProv(requireNonEmpty(provinceInput.getText().toString()
                            .trim(),
                    getString(R.string.page_traveler_province_error)));
            address.setCity(requireNonEmpty(cityInput.getText().toString()
                            .trim(),
                    getString(R.string.page_traveler_city_error)));

            String detail = requireNonEmpty(addressLineInput.getText()
                    .toString().trim(), getString(R.string.page_traveler_addressline_error));
            String extra = addressExtraInput.getText().toString().trim();

            // Joins the optional second line with a comma. For example, "12 Main St" and "Apt 4"
            // become "12 Main St,Apt 4", which fillNewForm splits again.
            if (!TextUtils.isEmpty(extra)) {

                detail += "," + extra;
            }
            address.setDetail(detail);

            address.setZip(requireNonEmpty(zipInput.getText().toString()
                    .trim(), getString(R.string.page_traveler_zip_error)));
            contact.setAddress(address);

        } else {
            contact.setName(requireNonEmpty(
                    nameInput.getText().toString(), "请填写姓名"));
            String tel = phoneInput.getText().toString();

            // Unlike the overseas branch, which only requires a non-empty phone, the domestic
            // phone must pass RegexUtils.isPhoneNumber.
            if (!RegexUtils.isPhoneNumber(tel)) {
                throw new EditException("请输入11位中国大陆手机号");
            }
            contact.setTel(tel);

            if (!RegexUtils.isEmail(emailInput.getText().toString())) {
                throw new EditException("电子邮箱格式错误");
            }
            contact.setEmail(emailInput.getText().toString());

            // The region text shown by the picker is turned back into an Address, and the typed
            // detail is then set on it.
            final Address address = Address
                    .createByDetails(regionText.getText().toString());
            address.setDetail(requireNonEmpty(
                    detailInput.getText().toString(), "请填写详细地址"));
            contact.setAddress(address);
        }
        return contact;
    }

    /**
     * Draft snapshot of the domestic form for onPause. No validation is done, so partly filled or
     * empty values are kept as typed.
     */
    private OrderContact buildOldContact() {

        OrderContact contact = new OrderContact();
        contact.setName(nameInput.getText().toString());
        contact.setTel(phoneInput.getText().toString());
        contact.setEmail(emailInput.getText().toString());
        Address address = Address.createByDetails(regionText.getText()
                .toString());
        address.setDetail(detailInput.getText().toString());
        contact.setAddress(address);
        return contact;
    }

    /**
     * Draft snapshot of the overseas form for onPause. Like buildContact, it joins the address
     * lines with a comma, but it neither trims nor validates.
     */
    private OrderContact buildNewContact() {

        OrderContact contact = new OrderContact();
        contact.setName(nameInputNew.getText().toString());

        Address address = new Address();
        String addressLine = addressLineInput.getText()
                .toString();
        String addressExtra = addressExtraInput.getText()
                .toString();

        if (!TextUtils.isEmpty(addressExtra)) {
            addressLine += "," + addressExtra;
        }
        address.setDetail(addressLine);
        address.setZip(zipInput.getText().toString());

        address.setCountry((String) countryInput.getTag());
        address.setProv(provinceInput.getText().toString());
        address.setCity(cityInput.getText().toString());

        contact.setAddress(address);

        contact.setEmail(emailInputNew.getText().toString());
        contact.setTel(phoneInputNew.getText().toString());
        return contact;

    }

    /**
     * Shows the verifier's total only when the order manager reports a price. Otherwise the bar
     * keeps whatever it showed before.
     */
    private void refreshBottomBar() {
        if (getOrderManager().isPriceAvailable()) {
            bottomBar.showPrice(getOrderManager().getVerifier()
                    .getTotalPrice2());
        }
    }

    @Override
    protected void onVerifyUpdated(VerGroup group) {
    }

    @Override
    protected void onStepChanged(int step) {
        // Shows the countdown for the new step, then overlays the price if one is known.
        bottomBar.showCountdown(step);
        refreshBottomBar();
    }

    @Override
    protected void onPendingAction() {
        bottomBar.showDefault();
    }

    @Override
    public void onBackPressed() {
        onBackRequested();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackRequested();
                break;
            case R.id.box_region_show:

                onRegionPick();
                break;
            case R.id.edit_traveler_addr_country_new:
                onCountryPick();
                break;
            // Tracks the page event before submitting, so the event is recorded even when
            // validation then fails.
            case R.id.button_positive:
                trackPageStart("40502");
                submitContact();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // A missing "mode" extra defaults to 0, the order flow.
            mode = getIntent().getIntExtra("mode", 0);
        }
        isNewLayout = LocaleUtils.isOverseas();
        // The layout must be set before binding, because the bind methods look up view ids inside
        // it.
        if(isNewLayout){
            setContentView(R.layout.aty_order_traveler_info_new);
            bindNewForm();
        } else {
            setContentView(R.layout.aty_order_contact);
            bindForm();
        }

        trackPageStart("40501");
        TitleBarHolder barHolder = new TitleBarHolder(
                findViewById(R.id.layout_title_bar));
        barHolder.titleText.setText(R.string.page_create_contact_title);
        barHolder.imageView.setOnClickListener(this);
        // Created after setContentView because it wraps a view from the chosen layout. The step
        // and pending hooks use this bar.
        bottomBar = new OrderCountdownView(
                findViewById(R.id.bottom_bar_countdown));
    }

    @Override
    protected void onDestroy() {
        // Leaving the order flow without saving discards the draft, so it is not reused the next
        // time the screen opens.
        if (mode == 0 && getOrderManager().hasUnsavedContact()) {
            getOrderManager().clearContact();
        }
        super.onDestroy();
    }

    /**
     * Runs on every pause, including before onDestroy and when VerSourceAty opens. It overwrites
     * the stored contact with the current unvalidated field values.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!isNewLayout) {
            getOrderManager().setContact(buildOldContact());
        } else {
            getOrderManager().setContact(buildNewContact());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isNewLayout) {
            fillForm();
        } else {
            fillNewForm();
        }
    }

}
