/*
 * Collects an overseas credit card for an order: the holder's first and last name, the card number
 * and a month-year expiry picked from a dialog. Text watchers and a required-fields watcher react
 * while the user types, and showCardIcon puts a brand logo at the right of the number field. On
 * submit, onClick first refuses an expiry earlier than the trip's end date. buildCreditCard then
 * checks the number with a Luhn test and the supported brand patterns, and saveCard stores the
 * card in the order manager's guarantee state and closes the page. onResume reads that same state
 * back, so a stored card refills the form.
 */
package co.brimelia.ui.order;

import com.brimelia.R;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.NameTextWatcher;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 海外卡单 填写信用卡页面
 */
public class OrderCreditCard4EnAty extends BaseOrderAty implements View.OnClickListener {
    /**
     * Expiry text is parsed with this pattern in buildCreditCard, so it must match what the date
     * picker writes into the field, e.g. "08/27".
     */
    static String EXPIRE_DATE_FORMAT = "MM/yy";  //有效期-日期格式 ，默认到月。
    private EditText firstNameEdit, lastNameEdit; // 名-姓
    EditText cardNumberEdit, expireDateEdit; // 卡号-有效期
    private SpringCheckBox defaultCheckBox; //设为默认
    private TextView paymentText, depositText;
    Button submitButton;
    /**
     * Expiry compared with the trip end date on submit; it is null until assigned (onResume sets
     * it from a stored card), and while it is null the submit click does nothing.
     */
    Date selectedExpireDate = null;
    //检查 表单输入
    private FilledListener formChangeListener = new CreditCardEnabledListener(this);
    //根据卡号选择卡图标
    private TextWatcher cardNumberWatcher = new CardIconWatcher(this);
    // 限制卡号输入位数
    private TextWatcher cardIconWatcher = new CreditCardNumberWatcher(this);

    @Override
    protected void onStepChanged(int currentStep) {
    }

    @Override
    protected void onVerifyUpdated(VerGroup newVerify) {
    }

    @Override
    protected void onPendingAction() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_close_layer:
                finish();
                break;

            case R.id.order_privilege_add:
                try {
                    // 信用卡有效期不能早于行程结束日期
                    Date expire = getOrderManager().getTrip().getTripPlan().getToDate();
                    // A missing expiry or a missing trip end date ends the click silently: no card
                    // is built and no message is shown.
                    if (selectedExpireDate == null || expire == null) break;
                    // Date.before is strict, so an expiry on the same instant as the trip end
                    // passes and any earlier instant is refused with a message.
                    if (selectedExpireDate.before(expire)) {
                        UserApplication.getInstance().showMessage(getString(R.string.brimelia_5350));
                        break;
                    }
                    // buildCreditCard runs first and throws EditException on bad input, so
                    // saveCard only ever sees a validated card.
                    saveCard(buildCreditCard(), defaultCheckBox.isChecked());
                } catch (EditException e) {
                    // Validation messages from buildCreditCard are shown as they are, and the page
                    // stays open for correction.
                    UserApplication.getInstance().showMessage(e.getMessage());
                }
                break;
            case R.id.card_expire_date_text://点击弹出日期
                showExpiryPicker();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_order_pay_card_info_2);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.button_close_layer).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.brimelia_4638);
        firstNameEdit = (EditText) findViewById(R.id.card_firstname_text);
        lastNameEdit = (EditText) findViewById(R.id.card_lastname_text);
        cardNumberEdit = (EditText) findViewById(R.id.card_number_text);
        expireDateEdit = (EditText) findViewById(R.id.card_expire_date_text);
        defaultCheckBox = (SpringCheckBox) findViewById(R.id.default_checkbox);
        submitButton = (Button) findViewById(R.id.order_privilege_add);
        paymentText = (TextView) findViewById(R.id.name_third_holder);
        depositText = (TextView) findViewById(R.id.name_four_holder);

        Intent intent = getIntent();
        // The payment line is filled only when the extra is present, with its int value formatted
        // into the string resource.
        if (intent.hasExtra("payment")) {
            paymentText.setText(String.format(getString(R.string.brimelia_5345), intent.getIntExtra("payment", 0)));
        }
        if (intent.hasExtra("deposit")) {
            int deposit = intent.getIntExtra("deposit", 0);
            // A zero deposit leaves the deposit line in its layout state; only a non-zero amount
            // is written and made visible.
            if (deposit != 0) {
                depositText.setText(String.format(getString(R.string.brimelia_4569), deposit));
                depositText.setVisibility(View.VISIBLE);
            }
        }

        submitButton.setOnClickListener(this);
        expireDateEdit.setOnClickListener(this);
        firstNameEdit.addTextChangedListener(new NameTextWatcher());
        lastNameEdit.addTextChangedListener(new NameTextWatcher());//名和姓 不输入数字

        //添加必填项的输入检测
        new RequiredFieldsWatcher(firstNameEdit, lastNameEdit, cardNumberEdit, expireDateEdit)
                .setListener(formChangeListener);
        //设置卡号变化的图标提示
        cardNumberEdit.addTextChangedListener(cardNumberWatcher);
        cardNumberEdit.addTextChangedListener(cardIconWatcher);//限制卡号位数
    }

    /**
     * Compiles the pattern on every call and requires the whole string to match, so the pattern
     * must cover every character of the input.
     */
    public static boolean matchesPattern(String control, String patternStr) {
        return Pattern.compile(patternStr).matcher(control).matches();
    }

    /**
     * AE卡：以37、34开头，共15位
     *
     * @param number 卡号
     */
    public static boolean isAmex(String number) {
        return Pattern.compile("^(34|37)\\d{13}$").matcher(number).matches();
    }

    /**
     * MASTER卡：以51、52、53、54、55开头，共16位
     *
     * @param number 卡号
     */
    public static boolean isMasterCard(String number) {
        return Pattern.compile("^5[1-5]\\d{14}$").matcher(number).matches();
    }

    /**
     * Visa卡：以4开头，共16位
     *
     * @param number 卡号
     */
    public static boolean isVisa(String number) {
        return Pattern.compile("^4\\d{15}$").matcher(number).matches();
    }

    /**
     * JCB卡：以1800或2131开头共15位，或以3528至3589开头共16位
     *
     * @param number 卡号
     */
    public static boolean isJcb(String number) {
        // matches() needs the full input, so each alternative fixes the length: "3530" followed by
        // 12 digits (16 in all) passes, and "2131" followed by 11 digits (15 in all) passes.
        return Pattern.compile("^(1800|2131)\\d{11}$|^(352[8-9]|35[3-8][0-9])\\d{12}").matcher(number).matches();
    }

    /**
     * 卡号是否属于支持的卡种
     */
    private boolean isValidCardNumber(String cardNumber) {
        // A number passes if any of the four brand checks accepts it; other brands, and right
        // prefixes with wrong lengths, are rejected.
        return isVisa(cardNumber) || isMasterCard(cardNumber)
                || isJcb(cardNumber) || isAmex(cardNumber);
    }

    /**
     * 验证并生成填写的信用卡信息
     *
     * @return 信用卡实体
     */
    private CreditCard buildCreditCard() throws EditException {
        CreditCard savedCard = new CreditCard();
        savedCard.setFirstName(firstNameEdit.getText().toString().trim());
        savedCard.setLastName(lastNameEdit.getText().toString().trim());

        // Spaces are removed before checking, so digits typed in groups are tested and stored as
        // one unbroken number.
        String cardNumber = cardNumberEdit.getText().toString().replace(" ", "");
        // The Luhn check runs before the brand check, so a mistyped number gets a different
        // message from an unsupported brand.
        if (!RegexUtils.isLuhnValid(cardNumber)) {
            throw new EditException(getString(R.string.brimelia_4671));
        }

        if (!isValidCardNumber(cardNumber)) {
            throw new EditException(getString(R.string.brimelia_5304));
        }
        savedCard.setNo(cardNumber);

        // For the month text "11", Calendar.MONTH is 10 and setExpire receives 11; the year comes
        // from the two-digit yy part.
        Date expireDate = DateUtils.parseDateWithPattern(EXPIRE_DATE_FORMAT, expireDateEdit.getText().toString());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(expireDate);
        //calendar的月份 是从零开始的。
        savedCard.setExpire(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        return savedCard;
    }

    /**
     * 保存用户填写的信用卡到 内存中
     *
     * @param savedCard 保存的信用卡对象
     * @param cardAsDefault 是否设为默认
     */
    private void saveCard(CreditCard savedCard, boolean cardAsDefault) {
        //是否设为默认信用卡
        getOrderManager().getGuaranteeState().setRemember(cardAsDefault);
        getOrderManager().getGuaranteeState().setCreditCard(savedCard);
        getOrderManager().getGuaranteeState().setGuaranteeEnabled(true);
        // Marks the order manager as submitting before the page closes, alongside the card,
        // remember flag and guarantee switch written just above.
        getOrderManager().setSubmitting(true);
        // The state is filled in on the order manager before finish(), so the page that resumes
        // shows the card entered here (index 1).
        getOrderManager().setSelectedIndex(1);
        finish();
    }



    /**
     * 显示选择有效期日期
     */
    private void showExpiryPicker() {
        // Bounds handed to the picker are the current moment as the minimum and 50 years later as
        // the maximum.
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 50);
        ExpiryDatePickerDialog dialogHelper = new ExpiryDatePickerDialog(this, minDate, maxDate, null);
        // The day column is hidden so that only a month and year are picked, matching the MM/yy
        // field format.
        dialogHelper.setShowDay(false);
        dialogHelper.setTitle(getString(R.string.brimelia_4574));
        AlertDialog noticeDialog = new AlertDialogBuilder(getSelfActivity())
                .setView(dialogHelper.getContentView())
                .create();
        // The picker is attached to the dialog before show(), with CreditCardDateListener holding
        // this page.
        dialogHelper.attach(new CreditCardDateListener(this), noticeDialog);
        noticeDialog.show();
    }

    //根据卡号显示卡的图标
    final void showCardIcon() {
        Drawable drawable;
        //Amex的卡号不能超过15位
        String cardNumber = cardNumberEdit.getText().toString().replace(" ", "");
        // Prefix patterns allow partial lengths so the logo appears while typing: "37" already
        // shows Amex, but an Amex-prefixed number longer than 15 digits gets no logo, because no
        // later pattern starts with 34 or 37.
        if (cardNumber.length() <= 15 && OrderCreditCard4EnAty.matchesPattern(cardNumber, "^(34|37)\\d{0,13}$")) {
            drawable = getResources().getDrawable(R.drawable.logo_amex);
        } else if (OrderCreditCard4EnAty.matchesPattern(cardNumber, "^(1800|2131)\\d{0,11}$|^(352[8-9]|35[3-8][0-9])\\d{0,12}")) {
            drawable = getResources().getDrawable(R.drawable.logo_jcb);
        } else if (OrderCreditCard4EnAty.matchesPattern(cardNumber, "^5[1-5]\\d{0,14}$")) {
            drawable = getResources().getDrawable(R.drawable.logo_mastercard);
        } else if (OrderCreditCard4EnAty.matchesPattern(cardNumber, "^4\\d{0,15}$")) {
            drawable = getResources().getDrawable(R.drawable.logo_visa);
        } else {
            // An unrecognised prefix clears the logo, because a null right drawable is passed
            // below.
            drawable = null;
        }

        // 卡图标显示在输入框右侧
        cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CreditCard resume = getOrderManager().getGuaranteeState().getCreditCard();
        // Fields are refilled only for a stored card with a non-empty number; otherwise they keep
        // whatever they hold.
        if (resume != null && !TextUtils.isEmpty(resume.getNo())) {
            firstNameEdit.setText(resume.getFirstName());
            lastNameEdit.setText(resume.getLastName());
            cardNumberEdit.setText(resume.getNo());
            expireDateEdit.setText(resume.getExpire().getMonthString() + "/" + resume.getExpire().getYearString());
            Calendar calendar = Calendar.getInstance();
            // Day 1 of the stored year and month becomes the selected expiry, so the trip-end
            // check on submit works without reopening the picker.
            calendar.set(resume.getExpire().year, resume.getExpire().month, 1);
            selectedExpireDate = calendar.getTime();
            boolean defaultChecked = getOrderManager().getGuaranteeState().isRemember();
            // The default checkbox mirrors the remember flag that saveCard stored.
            defaultCheckBox.setChecked(defaultChecked);
        }
    }
}
