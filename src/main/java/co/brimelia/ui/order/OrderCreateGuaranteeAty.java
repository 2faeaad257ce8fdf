/*
 * Collects credit-card details that guarantee the order, checks them, and stores them in the order
 * manager's guarantee state. Typing in the card number updates the brand icon from its prefix. A
 * date-picker dialog sets the expiry, and a RequiredFieldsWatcher reports through
 * GuaranteeInputListener once the names, number and expiry are filled. On confirm, the expiry must
 * fall on or after the trip's end date, and the number must pass the Luhn check and one of the
 * brand patterns. saveCard then stores the card and finishes.
 */
package co.brimelia.ui.order;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.api.query.entry.CreditCard;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.util.FilledListener;
import co.brimelia.common.util.RegexUtils;
import co.brimelia.common.util.RequiredFieldsWatcher;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.common.widget.SpringCheckBox;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.base.EditException;
import co.brimelia.ui.datepicker.ExpiryDatePickerDialog;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.NameTextWatcher;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderCreateGuaranteeAty extends BaseOrderAty implements
        View.OnClickListener {

    EditText lastNameInput, firstNameInput, cardNumberInput, cvvInput;
    TextView expiryInput, expiryLabel, depositText;
    ImageView cardTypeIcon, cvvIcon;
    SpringCheckBox agreeCheckBox;
    TextView cancelButton;
    TextView confirmButton;
    /**
     * Stays null until a date has been picked. Confirm does nothing while it is null.
     */
    Date expiryDate = null;

    /**
     * Two-digit month, slash, two-digit year, for example "07/29". buildCreditCard parses the
     * expiry text with it.
     */
    static String DATE_PATTERN = "MM/yy";
    private TextWatcher cardNumberWatcher = new CardNumberWatcher(this);
    private TextWatcher expiryWatcher = new ExpiryWatcher(this);

    private FilledListener inputGroupListener = new GuaranteeInputListener(this);

    /**
     * Enables the guarantee with the card and flags the fee for a refresh before finishing;
     * isSave comes from the agree checkbox.
     */
    private void saveCard(CreditCard creditCard, boolean isSave) {
        getOrderManager().getGuaranteeState().setRemember(isSave);
        getOrderManager().getGuaranteeState().setCreditCard(creditCard);
        getOrderManager().getGuaranteeState().setGuaranteeEnabled(true);
        getOrderManager().setSubmitting(true);
        finish();
    }

    /**
     * Uses matches(), so the whole string must fit the pattern, not just a prefix of it.
     */
    public static boolean matchesPattern(String str, String pattern) {
        Pattern patt = Pattern.compile(pattern);
        Matcher matcher = patt.matcher(str);
        return matcher.matches();
    }

    /**
     * Exactly 16 digits starting with 4, for example "4111111111111111".
     */
    public static boolean isVisa(String cardNumber) {
        return Pattern.compile("^4\\d{15}$").matcher(cardNumber).matches();
    }


    /**
     * 16 digits that start with 51 to 55.
     */
    public static boolean isMasterCard(String cardNumber) {
        return Pattern.compile("^5[1-5]\\d{14}$").matcher(cardNumber).matches();
    }


    /**
     * 15 digits that start with 34 or 37.
     */
    public static boolean isAmex(String cardNumber) {
        return Pattern.compile("^(34|37)\\d{13}$").matcher(cardNumber).matches();
    }

    /**
     * Either 15 digits starting with 1800 or 2131, or 16 digits starting with 3528 to 3589. The
     * second alternative has no "$", but matches() still requires the whole number to fit.
     */
    public static boolean isJcb(String cardNumber) {
        return Pattern.compile("^(1800|2131)\\d{11}$|^(352[8-9]|35[3-8][0-9])\\d{12}").matcher(cardNumber).matches();
    }


    /**
     * Accepts a number only if it fits one of the four full-length brand patterns. Spaces must
     * already be removed.
     */
    private boolean isSupportedCard(String cardNumber) {
        return isVisa(cardNumber) || isMasterCard(cardNumber) || isJcb(cardNumber)|| isAmex(cardNumber);
    }


    /**
     * Binding must come first, because showDeposit and setClickListeners use the views it assigns.
     */
    private void initViews() {
        bindViews();
        showDeposit();
        setClickListeners();
    }

    private void bindViews() {
        expiryLabel = (TextView) findViewById(R.id.edit_card_expiry_label);
        depositText = (TextView) findViewById(R.id.text_credit_deposit);
        lastNameInput = (EditText) findViewById(R.id.edit_card_lastname);
        lastNameInput.addTextChangedListener(new NameTextWatcher());
        firstNameInput = (EditText) findViewById(R.id.edit_card_firstname);
        firstNameInput.addTextChangedListener(new NameTextWatcher());
        cardNumberInput = (EditText) findViewById(R.id.edit_card_number);
        cardTypeIcon = (ImageView) findViewById(R.id.img_ver_card_type);
        expiryInput = (TextView) findViewById(R.id.edit_card_expiry);
        expiryInput.setOnClickListener(this);

        cvvIcon = (ImageView) findViewById(R.id.img_ver_cvv);
        cvvInput = (EditText) findViewById(R.id.edit_card_cvv);
        agreeCheckBox = (SpringCheckBox) findViewById(R.id.check_agree_box);

        cancelButton = (TextView) findViewById(R.id.button_guarantee_cancel);
        confirmButton = (TextView) findViewById(R.id.button_guarantee_confirm);
        // CVV is not among the watched fields, and buildCreditCard does not read it.
        new RequiredFieldsWatcher(lastNameInput, firstNameInput,
                cardNumberInput, expiryInput).setListener(inputGroupListener);
        // Both watchers listen to the card number input, and each fires on every change.
        cardNumberInput.addTextChangedListener(cardNumberWatcher);
        cardNumberInput.addTextChangedListener(expiryWatcher);
    }

    // 按已输入的卡号前缀显示卡类型图标
    final void showCardIcon() {
        // Spaces are removed first, and the patterns use \d{0,n}, so partial input already gets an
        // icon. For example, "4" shows Visa and "3528" shows JCB. "5" alone shows nothing, because
        // the second digit must be 1 to 5. Amex is tried first and only up to 15 digits. A number
        // that fits no prefix clears the icon.
        String numberText = cardNumberInput.getText().toString().replace(" ", "");
        if (numberText.length() <= 15 && matchesPattern(numberText, "^(34|37)\\d{0,13}$")) {
            cardTypeIcon.setImageResource(R.drawable.ic_amex);
        } else if (matchesPattern(numberText, "^(1800|2131)\\d{0,11}$|^(352[8-9]|35[3-8][0-9])\\d{0,12}")) {
            cardTypeIcon.setImageResource(R.drawable.ic_jcb);
        } else if (matchesPattern(numberText, "^5[1-5]\\d{0,14}$")) {
            cardTypeIcon.setImageResource(R.drawable.ic_mastercard);
        } else if (matchesPattern(numberText, "^4\\d{0,15}$")) {
            cardTypeIcon.setImageResource(R.drawable.ic_visa);
        } else {
            cardTypeIcon.setImageDrawable(null);
        }
    }

    private void showDeposit() {
        // Appends the "deposit" extra, 0 when absent, to the label's existing text. For example,
        // "Deposit: " with 200 becomes "Deposit: 200".
        int deposit = getIntent().getIntExtra("deposit", 0);
        depositText.setText(depositText.getText().toString() + deposit);
    }

    private void setClickListeners() {
        findViewById(R.id.button_guarantee_back).setOnClickListener(this);
        cvvIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * The picker allows dates from today to 50 years ahead. The dialog cannot be cancelled, and
     * GuaranteeDateListener receives the chosen date.
     */
    private void showExpiryPicker() {
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 50);
        ExpiryDatePickerDialog dialog = new ExpiryDatePickerDialog(this,
                minDate, maxDate, null);
        dialog.setTitle("信用卡有效期");
        AlertDialog alertDialog = new AlertDialogBuilder(getSelfActivity())
                .setView(dialog.getContentView()).setCancelable(false).create();
        dialog.attach(new GuaranteeDateListener(this), alertDialog);
        alertDialog.show();
    }

    @Override
    protected void onVerifyUpdated(VerGroup group) {

    }

    @Override
    protected void onStepChanged(int step) {

    }

    @Override
    protected void onPendingAction() {

    }

    /**
     * Names are taken as typed. The number, with spaces removed, must pass the Luhn check before
     * the brand check, so an invalid number reports the number error rather than the brand error.
     */
    private CreditCard buildCreditCard() throws EditException {

        CreditCard creditCard = new CreditCard();
        creditCard.setFirstName(firstNameInput.getText().toString());
        creditCard.setLastName(lastNameInput.getText().toString());
        String cardNo = cardNumberInput.getText().toString().replace(" ", "");
        if (!RegexUtils.isLuhnValid(cardNo)) {
            throw new EditException("请输入正确的卡号!");
        }
        if (!isSupportedCard(cardNo)) {
            throw new EditException("只支持Visa、Master、AE和JCB信用卡");
        }
        creditCard.setNo(cardNo);
        Date expireDate = DateUtils.parseDateWithPattern(DATE_PATTERN,
                expiryInput.getText().toString());
        Calendar expire = Calendar.getInstance();
        expire.setTime(expireDate);
        // Calendar months start at 0, so a parsed "07/29" gives month 6, stored as 7, with year
        // 2029.
        creditCard.setExpire(expire.get(Calendar.YEAR),
                expire.get(Calendar.MONTH) + 1);
        return creditCard;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_guarantee_confirm:
                try {
                    // The trip plan's end date is the last day the card must remain valid.
                    Date date = getOrderManager().getTrip().getTripPlan()
                            .getToDate();
                    // If either date is missing, it returns silently, with no message.
                    if ((expiryDate == null) || (date == null)) {
                        return;
                    }

                    // Comparing expiryDate with the trip's end date rejects a card that expires
                    // before the trip ends.
                    if (expiryDate.before(date)) {
                        UserApplication
                                .getInstance()
                                .showToast(this, "该卡即将失效,请选择有效期更长的信用卡");
                        return;
                    }
                    // The agree checkbox decides whether the card is remembered.
                    saveCard(buildCreditCard(), agreeCheckBox.isChecked());
                } catch (EditException e) {
                    UserApplication.getInstance().showMessage(e.getMessage());
                }
                break;

            case R.id.button_guarantee_cancel:
            case R.id.button_guarantee_back:
                finish();
                break;
            case R.id.edit_card_expiry:

                showExpiryPicker();
                break;

            case R.id.img_ver_cvv:
                OrderCreateSecurityIntroAty.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding needs the inflated aty_order_guarantee layout, so initViews runs after
        // setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_order_guarantee);
        initViews();
    }

}
