/*
 * Binds the order summary panel: contact, traveler name tags, adult and child ticket counts,
 * prices with any discount, the first coupon, guarantee card state and remark. The constructor
 * looks up every view once and leaves exactly one of the two pay button rows visible, chosen by
 * locale; callers then push data through the show and set methods. Each method updates only its
 * own views, except that showPrices can write cardStatusText, which setCardInfo also writes, so
 * whichever runs last decides that text.
 */
package co.brimelia.ui.order;

import com.brimelia.R;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import co.brimelia.api.query.entry.OrderContact;
import co.brimelia.api.response.OrderChargeDetails;
import co.brimelia.api.response.entry.Traveler;
import co.brimelia.common.util.IconSpanFactory;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.StringResourceHelper;

import com.brimelia.common.application.UserApplication;
import com.brimelia.widget.MyTagLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are plain view references; the card, remark and pay row views are public so the owning
 * screen can change them directly.
 */
public class OrderSummaryViewHolder {
    // root view
    private View rootView;
    // contact
    private TextView contactText;
    // travelers
    private MyTagLinearLayout tagLayout;
    private View contactDivider;
    // price
    private TextView adultCountText;
    private TextView adultPriceText;
    /**
     * Child ticket row, shown only for a positive child count.
     */
    private View childRow;
    private TextView childCountText;
    private TextView totalPriceText;
    /**
     * Bound to the adult ticket row, which showCounts hides when there are no adults.
     */
    private View couponRow;
    // discount
    private View discountRow;
    private TextView discountText;
    private TextView discountAmountText;
    private TextView totalAmountText;
    /**
     * Hidden by showPrices whenever a discount is shown; nothing in this class makes it visible
     * again.
     */
    private View creditRow;
    //coupon
    private View couponContainer;
    private TextView couponDescText;
    private TextView couponValueText;
    // card and remark row
    public View cardRow;
    public TextView cardNumberText;
    public TextView cardStatusText;
    public TextView cardExpiryText;
    public TextView remarkText;

    /**
     * Pay button rows; the constructor leaves exactly one visible.
     */
    public View primaryRow;
    public View secondaryRow;

    /**
     * The travelers tag layout must be in the root layout, since it is styled right away before
     * any tags are set.
     */
    public OrderSummaryViewHolder(View root) {
        rootView = root;
        // bind travelers
        tagLayout = (MyTagLinearLayout) rootView.findViewById(R.id.travelers_tag_layout);
        contactDivider = root.findViewById(R.id.contact_divider);
        tagLayout.setTagBackground(R.drawable.contact);
        tagLayout.setTagTextSize(12);
        tagLayout.setTagTextColor(0xFF5B6D7F);
        contactText = (TextView) root.findViewById(R.id.contact_text);
        // bind counts
        couponRow = root.findViewById(R.id.adult_coupon_row);
        adultCountText = (TextView) root.findViewById(R.id.adult_count_text);
        adultPriceText = (TextView) root.findViewById(R.id.adult_price_text);
        childRow = root.findViewById(R.id.child_coupon_row);
        childCountText = (TextView) root.findViewById(R.id.child_count_text);
        totalPriceText = (TextView) root.findViewById(R.id.total_amount_text);
        // bind discount
        discountRow = root.findViewById(R.id.discount_row);
        discountText = (TextView) root.findViewById(R.id.discount_text);
        discountAmountText = (TextView) root.findViewById(R.id.discount_amount_text);
        totalAmountText = (TextView) root.findViewById(R.id.total_price_text);
        // bind coupon
        couponContainer = root.findViewById(R.id.coupon_container);
        couponDescText = (TextView) root.findViewById(R.id.coupon_desc_text);
        couponValueText = (TextView) root.findViewById(R.id.coupon_value_text);
        // bind card and remark
        cardRow = root.findViewById(R.id.card_row);
        cardNumberText = (TextView) root.findViewById(R.id.card_number_text);
        cardStatusText = (TextView) root.findViewById(R.id.card_status_text);
        cardExpiryText = (TextView) root.findViewById(R.id.card_expiry_text);
        remarkText = (TextView) root.findViewById(R.id.remark_text);

        // credit
        creditRow = root.findViewById(R.id.credit_amount_row);
        //bind Button
        primaryRow = root.findViewById(R.id.paypal_pay_wayview_button);
        secondaryRow = root.findViewById(R.id.paypal_pay_wayview_button_en);

        // Overseas locales get the secondary pay row, all others the primary.
        if (LocaleUtils.isOverseas()) {
            primaryRow.setVisibility(View.GONE);
            secondaryRow.setVisibility(View.VISIBLE);

        } else {
            secondaryRow.setVisibility(View.GONE);
            primaryRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Amounts show as the default text plus the value truncated to int, so 199.5 shows as 199. A
     * pre-discount wins over a post-discount: with 20 and 30, only the credit description for 20
     * appears, with a blank amount.
     */
    public void showPrices(float total, float adult, float totalAmount, String remark, float preDiscount, float postDiscount) {
        //设置单价信息
        totalPriceText.setText(StringResourceHelper.getDefaultText() + (int) total);
        adultPriceText.setText(StringResourceHelper.getDefaultText() + (int) adult);
        totalAmountText.setText(StringResourceHelper.getDefaultText() + (int) totalAmount);

        if (preDiscount > 0) {
            String text = String.format(UserApplication.getInstance().getString(R.string.descript_order_discount_credit), (int) preDiscount);
            SpannableString desc = IconSpanFactory.createIconSpan(UserApplication.getInstance().getBaseContext(), text, R.drawable.reduction_icon);
            discountText.setText(desc);
            discountAmountText.setText("");
            discountRow.setVisibility(View.VISIBLE);
            creditRow.setVisibility(View.GONE);
        } else if (postDiscount > 0) {
            //如果有返券
            String text = UserApplication.getInstance().getString(R.string.descript_order_discount_coupon);
            SpannableString desc = IconSpanFactory.createIconSpan(UserApplication.getInstance().getBaseContext(), text, R.drawable.reduction_icon);
            discountText.setText(desc);
            // With only a post-discount of 30, the amount reads -￥30 and the card status line gets
            // the coupon mention for 30.
            discountAmountText.setText("-￥" + (int) postDiscount);
            cardStatusText.setText(String.format(UserApplication.getInstance().getString(R.string.descript_order_discount_coupon_mention), (int) postDiscount));
            discountRow.setVisibility(View.VISIBLE);
            creditRow.setVisibility(View.GONE);
        } else {
            // With no discount the row is hidden and the visibility of creditRow is left as it
            // was.
            discountRow.setVisibility(View.GONE);
        }

        // A null or empty remark clears the text.
        remarkText.setText(TextUtils.isEmpty(remark) ? "" : remark);
    }

    /**
     * Each row is shown with its formatted count only when that count is positive; zero or a
     * negative count hides it.
     */
    public void showCounts(int child, int adult) {
        if (adult > 0) {
            adultCountText.setText(String.format(UserApplication.getInstance().getString(R.string.ticket_count_order_recom), adult));
            couponRow.setVisibility(View.VISIBLE);
        } else {
            couponRow.setVisibility(View.GONE);
        }
        if (child > 0) {
            childCountText.setText(String.format(UserApplication.getInstance().getString(R.string.ticket_count_order_recom_child), child));
            childRow.setVisibility(View.VISIBLE);
        } else {
            childRow.setVisibility(View.GONE);
        }
    }

    /**
     * One listener serves all these views, so it has to tell them apart by view id.
     */
    public void setClickListener(View.OnClickListener listener) {
        rootView.findViewById(R.id.contacts_container).setOnClickListener(listener);
        rootView.findViewById(R.id.travelers_container).setOnClickListener(listener);
        rootView.findViewById(R.id.child_coupon_row).setOnClickListener(listener);
        rootView.findViewById(R.id.adult_coupon_row).setOnClickListener(listener);
        rootView.findViewById(R.id.discount_row).setOnClickListener(listener);
        rootView.findViewById(R.id.add_coupon_text).setOnClickListener(listener);
        couponContainer.setOnClickListener(listener);
    }

    /**
     * A null contact shows a fixed prompt instead of the name and phone.
     */
    public void setContact(OrderContact contact) {
        if (null != contact) {
            contactText.setText(contact.getName() + "，" + contact.getTel());
        } else {
            contactText.setText("确认联系人");
        }
    }

    /**
     * One tag per traveler, in list order, using the full name.
     */
    public void setTravelers(List<Traveler> travelers) {
        List<String> names = new ArrayList<>();
        for (Traveler t : travelers) {
            names.add(t.getFullName());
        }
        tagLayout.setTags(names);
    }

    /**
     * Passing true makes the divider INVISIBLE, which keeps its space, and false shows it.
     */
    public void setDividerVisible(boolean visible) {
        contactDivider.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * There are three states. Not required disables the row and shows the not-required icon.
     * Required with no number blanks both texts and shows the no-input icon. Required with a
     * number shows it after a fixed label with the given icon and leaves cardStatusText as it was.
     */
    public void setCardInfo(boolean guaranteeNeeded, String number, int icon) {
        if (!guaranteeNeeded) {
            cardNumberText.setText("");
            cardStatusText.setText(R.string.not_required_credit_card);
            cardNumberText.setEnabled(false);
            cardStatusText.setEnabled(false);
            cardRow.setEnabled(false);
            cardNumberText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.not_required_icon, 0, 0, 0);
        } else {
            cardRow.setEnabled(true);
            cardNumberText.setEnabled(true);
            cardStatusText.setEnabled(true);
            if (TextUtils.isEmpty(number)) {
                cardStatusText.setText("");
                cardNumberText.setText("");
                cardNumberText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.no_input_card_icon, 0, 0, 0);
            } else {
                cardNumberText.setText(" 尾号" + number);
                cardNumberText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
        }
    }

    /**
     * Only the first coupon is shown, with its value truncated to int; a null or empty list hides
     * the container.
     */
    public void showCoupons(List<OrderChargeDetails.Coupon> coupons) {
        if (null == coupons || coupons.isEmpty()) {
            couponContainer.setVisibility(View.GONE);
        } else {
            couponContainer.setVisibility(View.VISIBLE);
            couponDescText.setText(coupons.get(0).desc);
            couponValueText.setText("-￥" + (int) coupons.get(0).val);
        }
    }
}
