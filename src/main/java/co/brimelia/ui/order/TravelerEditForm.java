/*
 * Binds a traveler's name, sex, birthday, nation and certificate into a form and rebuilds a new
 * Traveler from it. Text fields hold what is shown, while the sex, nation and certificate-type
 * views also keep their value in the view tag, set by bindTraveler or by the select listeners
 * through setTextAndTag. Dates travel as text in dateFormat: pickers and listeners format them in,
 * and buildTraveler parses them out. A click on a picker view goes through onClick to a dialog
 * whose listener writes back into these package-private fields.
 */
package co.brimelia.ui.order;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.brimelia.api.response.entry.CertifiCate;
import co.brimelia.api.response.entry.Traveler;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.RegexUtils;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.base.EditException;
import co.brimelia.ui.datepicker.DatePickerDialog;

import com.brimelia.R;
import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.city.entity.Configurableparameters.Place;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.dialog.ChoiceDialog;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.TripPlan;
import com.brimelia.uitls.NameTextWatcher;
import com.brimelia.uitls.PassportTextWatcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TravelerEditForm implements View.OnClickListener {


    private EditText firstNameEdit;
    private EditText lastNameEdit;
    TextView birthdayText;
    TextView sexText;
    TextView nationText;
    TextView certTypeText;
    TextView expireText;
    private EditText certNoEdit;

    private Traveler traveler;

    /**
     * Read once per form from resources and shared by both date listeners and every parse below,
     * so formatting and parsing agree.
     */
    String dateFormat = UserApplication.getInstance().getString(R.string.date_format);

    /**
     * Package-private so that ExpireDatePickListener can read strings through it.
     */
    Activity activity;

    TravelerEditForm(Activity activity, View parent, Traveler traveler) {

        this.traveler = traveler;
        this.activity = activity;

        lastNameEdit = (EditText) parent.findViewById(R.id.lastName);
        lastNameEdit.addTextChangedListener(new NameTextWatcher());

        firstNameEdit = (EditText) parent.findViewById(R.id.firstName);
        firstNameEdit.addTextChangedListener(new NameTextWatcher());

        sexText = (TextView) parent.findViewById(R.id.sexText);
        sexText.setOnClickListener(this);

        birthdayText = (TextView) parent.findViewById(R.id.birthdayText);
        birthdayText.setOnClickListener(this);

        nationText = (TextView) parent.findViewById(R.id.nationText);
        nationText.setOnClickListener(this);

        certTypeText = (TextView) parent.findViewById(R.id.certTypeText);
        certTypeText.setOnClickListener(this);

        certNoEdit = (EditText) parent.findViewById(R.id.certNoEdit);
        certNoEdit.addTextChangedListener(new PassportTextWatcher());

        expireText = (TextView) parent.findViewById(R.id.expiryTimeText);
        expireText.setOnClickListener(this);

        // Runs after every view is found, because binding writes into them.
        bindTraveler();
    }

    private String emptyIfNull(String article) {
        // Null and empty both become "".
        return TextUtils.isEmpty(article) ? "" : article;
    }

    /**
     * Null or empty text leaves both the previous text and the tag unchanged, so a blank
     * description never clears an earlier choice.
     */
    final void setTextAndTag(TextView view, String text, Object tag) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setTag(tag);
        }
    }

    private void bindTraveler() {

        // A null traveler means a new one, so the form stays blank and every tag stays unset.
        if (traveler != null) {

            lastNameEdit.setText(emptyIfNull(traveler.getLastName()));
            firstNameEdit.setText(emptyIfNull(traveler.getFirstName()));

            setTextAndTag(sexText, traveler.getSexDes(), traveler.getSex());

            // Reads the same resource as the dateFormat field into a local that shadows it.
            String dateFormat = UserApplication.getInstance().getString(R.string.date_format);
            String birth = DateUtils.formatDate(dateFormat, traveler.getBirthdayDate());
            birthdayText.setText(birth);

            Configurableparameters pars = ConfigModel.getInstance().getData();
            Place country = pars.findPlaceById(traveler.getCountry());
            // An unknown country id leaves the nation view untagged.
            if (country != null) {
                setTextAndTag(nationText, country.name, traveler.getCountry());
            }

            // Only the first certificate is shown, and any others are ignored when editing.
            if (traveler.getCertifiCates() != null && !traveler.getCertifiCates().isEmpty()) {
                CertifiCate certifiCate = traveler.getCertifiCates().get(0);
                setTextAndTag(certTypeText, certifiCate.getTypeDes(), certifiCate.getType());
                certNoEdit.setText(certifiCate.getNo());
                expireText.setText(DateUtils.formatDate(dateFormat, certifiCate.getExpireDate()));
            }

        }
    }

    private void showSexDialog() {
        // The item order of SEX_DES matches the index that SexSelectListener uses for SEX_VALUE.
        new AlertDialogBuilder(activity).setItems(Traveler.SEX_DES, new SexSelectListener(this)).show();
    }

    private void showBirthdayPicker() {

        // 生日的最小值为1915－1－1
        Calendar minDate = Calendar.getInstance();
        minDate.set(1915, 0, 1);

        // The upper bound is the current moment.
        Calendar maxDate = Calendar.getInstance();

        Calendar defaultDate = Calendar.getInstance();
        defaultDate.set(1986, 0, 1);

        // Reopening the picker starts from the date already in the field, parsed with the same
        // format it was written in.
        if (!TextUtils.isEmpty(birthdayText.getText().toString())) {
            Date date = DateUtils.parseDateWithPattern(dateFormat, birthdayText.getText().toString());
            defaultDate.setTime(date);
        }

        DatePickerDialog picker =
            new DatePickerDialog(activity, minDate, maxDate, defaultDate, LocaleUtils.isOverseas());
        picker.setTitle(activity.getString((R.string.label_birthday)));

        AlertDialog dialog = new AlertDialogBuilder(activity, R.style.app_theme).setView(picker.getContentView())
            .create();
        // The listener is attached to the dialog built around the picker's content view before
        // that dialog is shown.
        picker.attach(new BirthdayPickListener(this), dialog);
        dialog.show();

    }

    private void showExpiryPicker() {

        // The allowed range depends on the current trip, running from its end date to fifty years
        // after it.
        TripPlan tripPlan = TravelPlanManager.getInstance().getTripPlan();

        Calendar minDate = Calendar.getInstance();
        minDate.setTime(tripPlan.getToDate());

        Calendar maxDate = Calendar.getInstance();
        maxDate.setTime(tripPlan.getToDate());
        maxDate.add(Calendar.YEAR, 50);

        // With an empty field, the picker starts at the current date.
        Calendar defaultDate = Calendar.getInstance();

        if (!TextUtils.isEmpty(expireText.getText().toString())) {
            Date date = DateUtils.parseDateWithPattern(dateFormat, expireText.getText().toString());
            defaultDate.setTime(date);
        }

        DatePickerDialog picker =
            new DatePickerDialog(activity, minDate, maxDate, defaultDate, LocaleUtils.isOverseas());
        picker.setTitle(activity.getString((R.string.label_cert_expire)));

        AlertDialog dialog = new AlertDialogBuilder(activity, R.style.app_theme).setView(picker.getContentView())
            .create();
        // The trip plan is handed over so that the listener can warn about expiry dates close to
        // the trip end.
        picker.attach(new ExpireDatePickListener(this, tripPlan), dialog);
        dialog.show();

    }

    private void showNationDialog() {

        Configurableparameters pars = ConfigModel.getInstance().getData();
        List<Place> places = pars.getNationPlace();
        // The names are built in the same order as places, so NationSelectListener can map the
        // chosen index back to its place.
        String[] nations = new String[places.size()];
        for (int i = 0; i < nations.length; i++) {
            nations[i] = places.get(i).name;
        }

        ChoiceDialog dialog = new ChoiceDialog(activity);
        dialog.setTitle(activity.getString(R.string.label_nation));
        dialog.setClickListener(new NationSelectListener(this, places));
        // The current nation text is passed along with the item names.
        dialog.withItems(nations, nationText.getText().toString());
        dialog.show2();
    }

    private void showCertTypeDialog() {

        // The same array feeds both the dialog items and the listener, so the clicked index maps
        // to its name.
        String[] certs = CertifiCate.TYPE;
        new AlertDialogBuilder(activity).setTitle(R.string.label_cert_type).setItems(certs, new CertTypeSelectListener(this, certs)).
            show();

    }

    private CertifiCate buildCertificate() throws EditException {

        CertifiCate cert = new CertifiCate();

        cert.setExpireDate(DateUtils.parseDateWithPattern(dateFormat, expireText.getText().toString()));

        String no = certNoEdit.getText().toString();
        // A number that fails the alphanumeric check aborts the build with an EditException
        // carrying a user-facing message.
        if (!RegexUtils.isAlphaNumericCode(no)) {
            throw new EditException(activity.getString(R.string.msg_cert_no_format));
        }

        cert.setNo(no);
        // The tag is cast to Integer; CertTypeSelectListener stores the chosen index in that form.
        cert.setType((Integer) certTypeText.getTag());

        return cert;
    }

    public Traveler buildTraveler() throws EditException {

        Traveler traveler = new Traveler();
        // Editing keeps the original id, while a new traveler gets null.
        traveler.setId(this.traveler == null ? null : this.traveler.getId());
        traveler.setLastName(lastNameEdit.getText().toString());
        traveler.setFirstName(firstNameEdit.getText().toString());
        // Reads tags, not text, so sex and nation must have been bound or picked first.
        traveler.setCountry(nationText.getTag().toString());
        traveler.setSex(sexText.getTag().toString());

        Date bd = DateUtils.parseDateWithPattern(dateFormat, birthdayText.getText().toString());
        traveler.setBirthdayAsDate(bd);

        List<CertifiCate> certs = new ArrayList<CertifiCate>();
        // The certificate is built last, so if it throws, the half-filled traveler is dropped and
        // the caller gets the EditException.
        certs.add(buildCertificate());

        // The result always holds exactly one certificate.
        traveler.setCertifiCates(certs);

        return traveler;
    }

    /**
     * Returns all eight input views, editable and picker-backed alike, in form order.
     */
    public TextView[] getEditViews() {
        return new TextView[] { lastNameEdit, firstNameEdit, sexText, birthdayText, 
            nationText, certTypeText,certNoEdit, expireText };
    }

    @Override
    public void onClick(View v) {
        // Only the five views registered in the constructor reach this switch; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.birthdayText:
                showBirthdayPicker();
                break;
            case R.id.sexText:
                showSexDialog();
                break;
            case R.id.nationText:
                showNationDialog();
                break;
            case R.id.certTypeText:
                showCertTypeDialog();
                break;
            case R.id.expiryTimeText:
                showExpiryPicker();
                break;

        }

    }

}
