/*
 * Binds a restaurant's basic details into one list row: price, tag lines, memo, service and
 * suitability rows, and a seven-line opening-hours block. The constructor looks up all views and
 * wires the memo button to MemoEditClickListener, which reads memoText, memoContent, context and
 * restaurantKey from this holder. bind decides visibility section by section from the
 * RestaurantDetail and hands the hours list to bindBizHours, which formats each entry as colored
 * spans. The hasMemo flag ties bind to refreshMemoButton, which picks the button label.
 */
package co.brimelia.ui.cityview.holder;

import com.brimelia.R;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.api.response.RestaurantDetail;
import co.brimelia.api.response.entry.VSBizhour;

import com.brimelia.incity.main.viewutil.InCityUtils;

/**
 * 餐馆基本信息Holder
 */
public class RestaurantInfoHolder extends RecyclerView.ViewHolder {

    Context context;
    /**
     * Key under which a bound memo is stored through InCityUtils.addMemo and which is passed to
     * the memo editor.
     */
    String restaurantKey;

    /**
     * Written by MemoEditClickListener just before it opens the editor; starts empty.
     */
    String memoContent = "";
    private boolean hasMemo = false;

    /**
     * When true, hour entries with a non-empty description are drawn entirely in the highlight
     * color.
     */
    boolean highlightOpen;

    private TextView priceText;
    private TextView brimeliaTagText;
    private TextView tagsText;
    private TextView memoEditButton;
    TextView memoText; // 尚未设置备注时，这一段设置为GONE
    private LinearLayout servicesLayout;
    RelativeLayout serviceRow;
    TextView serviceText;
    RelativeLayout suitRow;
    TextView suitText;
    LinearLayout bizHourLayout;
    private TextView hoursMon;
    private TextView hoursTue;
    private TextView hoursWed;
    private TextView hoursThu;
    private TextView hoursFri;
    private TextView hoursSat;
    private TextView hoursSun;

    public RestaurantInfoHolder(Context context, View itemView, String restaurantKey, boolean highlightOpen) {
        super(itemView);

        this.context = context;
        this.restaurantKey = restaurantKey;
        this.highlightOpen = highlightOpen;

        findViews(itemView);
    }

    /**
     * Maps an English weekday name to its short label; for example "Thursday" gives "Thur". Any
     * other text returns null so the caller falls back to the raw name. The input must not be
     * null, because a switch on a null String throws.
     */
    private String dayAbbreviation(final String day) {
        String dayAbbr = null;
        switch (day) {
            case "Monday":
                dayAbbr = "Mon";
                break;
            case "Tuesday":
                dayAbbr = "Tue";
                break;
            case "Wednesday":
                dayAbbr = "Wed";
                break;
            case "Thursday":
                dayAbbr = "Thur";
                break;
            case "Friday":
                dayAbbr = "Fri";
                break;
            case "Saturday":
                dayAbbr = "Sat";
                break;
            case "Sunday":
                dayAbbr = "Sun";
                break;
        }
        return dayAbbr;
    }

    /**
     * Both branches set the same icon and differ only in the label chosen from hasMemo; call this
     * after hasMemo changes.
     */
    private void refreshMemoButton() {
        // 有备注
        if (hasMemo) {
            memoEditButton.setText(R.string.incity_modify_memo);
            memoEditButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_confused, 0, 0, 0);
        } else {
            memoEditButton.setText(R.string.incity_btn_memo);
            memoEditButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_confused, 0, 0, 0);
        }
    }

    private void findViews(View itemView) {
        priceText = (TextView) itemView.findViewById(R.id.restaurant_price_text_view);
        brimeliaTagText = (TextView) itemView.findViewById(R.id.restaurant_miojitag_text_view);
        tagsText = (TextView) itemView.findViewById(R.id.restaurant_tags_text_view);
        memoEditButton = (TextView) itemView.findViewById(R.id.restaurant_memo_edit_button);
        memoEditButton.setOnClickListener(new MemoEditClickListener(this));
        memoText = (TextView) itemView.findViewById(R.id.restaurant_memo_text_view);
        // The row starts with an empty memo and the add-memo label until bind supplies data.
        memoText.setText("");
        refreshMemoButton();
        servicesLayout = (LinearLayout) itemView.findViewById(R.id.restaurant_services_layout);
        serviceRow = (RelativeLayout) itemView.findViewById(R.id.restaurant_service_row);
        suitRow = (RelativeLayout) itemView.findViewById(R.id.restaurant_suit_row);
        serviceText = (TextView) itemView.findViewById(R.id.restaurant_services_text_view);
        suitText = (TextView) itemView.findViewById(R.id.restaurant_suits_text_view);
        bizHourLayout = (LinearLayout) itemView.findViewById(R.id.restaurant_biz_hour_layout);
        hoursMon = (TextView) itemView.findViewById(R.id.restaurant_hours_mon);
        hoursTue = (TextView) itemView.findViewById(R.id.restaurant_hours_tue);
        hoursWed = (TextView) itemView.findViewById(R.id.restaurant_hours_wed);
        hoursThu = (TextView) itemView.findViewById(R.id.restaurant_hours_thu);
        hoursFri = (TextView) itemView.findViewById(R.id.restaurant_hours_fri);
        hoursSat = (TextView) itemView.findViewById(R.id.restaurant_hours_sat);
        hoursSun = (TextView) itemView.findViewById(R.id.restaurant_hours_sun);
    }

    /**
     * Reads up to seven entries. Entry i fills the i-th view (Monday first) by position,
     * whatever its week name. Each entry's desc and stime must be non-null.
     */
    private void bindBizHours(RestaurantDetail detail) {
        boolean[] todayHourHasContent = new boolean[7];
        String[] bizHoursStrings = new String[7];
        boolean[] todayHourClosed = new boolean[7];
        TextView[] bizHourTextViews = new TextView[]{
                hoursMon,
                hoursTue,
                hoursWed,
                hoursThu,
                hoursFri,
                hoursSat,
                hoursSun
        };
        // When the list holds fewer than seven entries, the remaining day views are not written
        // and keep whatever text they had.
        for (int i = 0; i < 7 && i < detail.getBizHour().size(); i++) {

            VSBizhour hour = detail.getBizHour().get(i);
            todayHourHasContent[i] = (hour.getDesc().length() > 0);

            // Either the Chinese or the English closed marker suppresses the end time.
            todayHourClosed[i] = hour.getStime().equals("不开门") || hour.getStime().equals("Closed");
            String weekDay = dayAbbreviation(hour.getWeek());
            if (weekDay == null) {
                weekDay = hour.getWeek();
            }
            // Example: week "Monday", stime "09:00" and etime "21:00" give "Mon：09:00-21:00". A
            // closed day gives "Mon：Closed" with no dash.
            bizHoursStrings[i] = weekDay + "："
                    + hour.getStime()
                    + (todayHourClosed[i] ? "" :
                    ("-" + hour.getEtime()));

            SpannableStringBuilder ssb = new SpannableStringBuilder(bizHoursStrings[i]);

            int startLength = 0;
            // Covers the day label plus the single full-width colon after it, so "Mon：" spans 0 to
            // 4 and takes the muted color.
            int endLength = weekDay.length() + 1 + startLength;
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#8d919c"))
                    , startLength, endLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int wholeLength = bizHoursStrings[i].length();
            // 包含文字内容，需要高亮
            if (highlightOpen && todayHourHasContent[i]) {
                // This span covers the whole string, day label included, on top of the label span.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#486cdc"))
                        , 0, wholeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            bizHourTextViews[i].setText(ssb);

        }
    }

    /**
     * 绑定餐馆数据
     */
    public void bind(RestaurantDetail detail) {
        // A null or empty price hides the price view; a present price only sets the text and
        // leaves visibility as it is.
        if (detail.getShowPrice() != null && !detail.getShowPrice().equals("")) {
            priceText.setText(detail.getShowPrice());
        } else {
            priceText.setVisibility(View.GONE);
        }

        if (detail.getBrimeliaTag() != null && detail.getBrimeliaTag().length() > 0) {
            brimeliaTagText.setVisibility(View.VISIBLE);
            brimeliaTagText.setText(detail.getBrimeliaTag());
        } else {
            brimeliaTagText.setVisibility(View.GONE);
        }

        // Each tag is followed by two spaces, so the tags "a" and "b" become "a  b  ", with
        // trailing spaces.
        if (detail.getTag() != null && detail.getTag().size() > 0) {
            tagsText.setVisibility(View.VISIBLE);
            String sTags = "";
            for (int i = 0; i < detail.getTag().size(); i++) {
                sTags += detail.getTag().get(i) + "  ";
            }
            tagsText.setText(sTags);
        } else {
            tagsText.setVisibility(View.GONE);
        }

        // 设置备注部分是否显示
        // 编辑备注的按钮，是否是编辑还是添加 / 编辑
        if (!detail.getMemo().equals("")) {
            // getMemo() must not be null for the check above. A non-empty memo is shown and also
            // stored through InCityUtils.addMemo under restaurantKey.
            hasMemo = true;
            memoText.setVisibility(View.VISIBLE);
            memoText.setText(detail.getMemo());
            InCityUtils.addMemo(restaurantKey, detail.getMemo());
        } else {
            memoText.setText("");
            memoText.setVisibility(View.GONE);
        }
        // Runs after both branches so the button label follows hasMemo after every bind.
        refreshMemoButton();


        // The services block shows when either string has at least one character; each row inside
        // is then toggled on its own.
        if ((detail.getSvc() != null && detail.getSvc().length() >= 1)
                || (detail.getSuit() != null && detail.getSuit().length() >= 1)) {
            servicesLayout.setVisibility(View.VISIBLE);
            if (detail.getSvc() != null && detail.getSvc().length() > 0) {
                serviceRow.setVisibility(View.VISIBLE);
                String sString = detail.getSvc();
                serviceText.setText(sString);
            } else {
                serviceRow.setVisibility(View.GONE);
            }

            if (detail.getSuit() != null && detail.getSuit().length() > 0) {
                suitRow.setVisibility(View.VISIBLE);
                String sString = detail.getSuit();
                // Suitability entries arrive joined by "|" and are shown separated by two spaces,
                // so "a|b" becomes "a  b".
                suitText.setText(sString.replace("|", "  "));
            } else {
                suitRow.setVisibility(View.GONE);
            }
        } else {
            servicesLayout.setVisibility(View.GONE);
        }

        // A null or empty hours list hides the block.
        if (detail.getBizHour() == null || detail.getBizHour().isEmpty()) {
            bizHourLayout.setVisibility(View.GONE);
        } else {

            boolean isBizhoursStringsInvalid = false;
            for (int i = 0; i < detail.getBizHour().size(); i++) {
                // A null entry stops the scan; the block is then neither shown nor bound.
                if (detail.getBizHour().get(i) == null
                        || detail.getBizHour().get(i).equals("")) {
                    isBizhoursStringsInvalid = true;
                    break;
                }
            }

            if (!isBizhoursStringsInvalid) {
                bizHourLayout.setVisibility(View.VISIBLE);
                // bindBizHours reads at most indexes 0 to 6.
                bindBizHours(detail);
            }

        }

    }


}
