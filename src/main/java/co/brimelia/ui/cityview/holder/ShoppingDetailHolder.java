/*
 * Binds a shopping place's detail row: tag lines, memo, a collapsible introduction, a list of rate
 * programs built at runtime and a seven-day hours block. The constructor looks up the views and
 * wires the expand icon to IntroToggleClickListener and the memo button to MemoSaveClickListener,
 * both of which work on this holder's fields. bind measures the introduction against the display
 * width to decide whether to clamp it. It stores the text and introCollapsed for the toggle
 * listener to use later. Hours are drawn only when exactly seven entries are present, each
 * labelled with a weekday taken from its date.
 */
package co.brimelia.ui.cityview.holder;

import com.brimelia.R;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.api.response.ViewShopingDetail;
import co.brimelia.api.response.entry.VSBizhour;
import co.brimelia.api.response.entry.ViewProgram;

import co.brimelia.common.util2.DateUtils;

import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.uitls.TextHelper;

import java.util.List;

/**
 * 购物详情信息Holder
 */
public class ShoppingDetailHolder extends RecyclerView.ViewHolder {

    Context context;
    /**
     * Key under which a bound memo is stored through InCityUtils.addMemo.
     */
    String restaurantKey;

    String memoContent = "";
    private boolean hasMemo = false;

    /**
     * Set to true after a long introduction is clamped to nine lines: true means the next tap
     * expands the text.
     */
    boolean introCollapsed = false;

    /**
     * Full introduction text that IntroToggleClickListener re-sets when expanding or collapsing;
     * it is only updated when the bound introduction is non-empty.
     */
    String introduction;


    private TextView brimeliaTagText;
    private TextView tagsText;
    private TextView memoEditButton;
    TextView memoText; // 尚未设置备注时，这一段设置为GONE
    ImageView expandIcon;
    TextView introText;
    LinearLayout introLayout;
    LinearLayout programSection;
    LinearLayout programLayout;
    LinearLayout hoursSection;

    /**
     * When true, entries with a non-empty description are drawn wholly in the highlight color.
     */
    private boolean highlightOpen;
    private TextView hoursMon;
    private TextView hoursTue;
    private TextView hoursWed;
    private TextView hoursThu;
    private TextView hoursFri;
    private TextView hoursSat;
    private TextView hoursSun;

    public ShoppingDetailHolder(Context context, View itemView, String restaurantKey, boolean highlightOpen) {
        super(itemView);

        this.context = context;
        this.restaurantKey = restaurantKey;
        this.highlightOpen = highlightOpen;

        findViews(itemView);
    }

    /**
     * The label depends only on hasMemo; the icon is the same in both cases.
     */
    private void refreshMemoButton() {
        // 有备注
        if (hasMemo) {
            memoEditButton.setText(R.string.view_modify_memo);
            memoEditButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_confused, 0, 0, 0);
        } else {
            memoEditButton.setText(R.string.view_add_memo);
            memoEditButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_confused, 0, 0, 0);

        }

    }

    private void findViews(View itemView) {
        brimeliaTagText = (TextView) itemView.findViewById(R.id.restaurant_miojitag_text_view);
        tagsText = (TextView) itemView.findViewById(R.id.restaurant_tags_text_view);
        memoEditButton = (TextView) itemView.findViewById(R.id.restaurant_memo_edit_button);
        introText = (TextView) itemView.findViewById(R.id.shopping_intro_text_view);
        introLayout = (LinearLayout) itemView.findViewById(R.id.shopping_intro_layout);
        programLayout = (LinearLayout) itemView.findViewById(R.id.shopping_program_layout);
        programSection = (LinearLayout) itemView.findViewById(R.id.shopping_program_section);
        expandIcon = (ImageView) itemView.findViewById(R.id.shopping_intro_expand_icon);
        // Starting invisible also makes IntroToggleClickListener ignore taps until bind finds a
        // long introduction.
        expandIcon.setVisibility(View.INVISIBLE);
        expandIcon.setOnClickListener(new IntroToggleClickListener(this));
        memoEditButton.setOnClickListener(new MemoSaveClickListener(this));
        memoText = (TextView) itemView.findViewById(R.id.restaurant_memo_text_view);
        memoText.setText("");
        refreshMemoButton();
        hoursSection = (LinearLayout) itemView.findViewById(R.id.restaurant_biz_hour_layout);
        hoursMon = (TextView) itemView.findViewById(R.id.restaurant_hours_mon);
        hoursTue = (TextView) itemView.findViewById(R.id.restaurant_hours_tue);
        hoursWed = (TextView) itemView.findViewById(R.id.restaurant_hours_wed);
        hoursThu = (TextView) itemView.findViewById(R.id.restaurant_hours_thu);
        hoursFri = (TextView) itemView.findViewById(R.id.restaurant_hours_fri);
        hoursSat = (TextView) itemView.findViewById(R.id.restaurant_hours_sat);
        hoursSun = (TextView) itemView.findViewById(R.id.restaurant_hours_sun);
    }

    /**
     * Needs exactly seven entries, because the loop reads indexes 0 to 6 without checking the
     * size; bind checks this. Each entry's desc, stime and date must be non-null and usable.
     */
    private void bindBizHours(ViewShopingDetail detail) {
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
        for (int i = 0; i < 7; i++) {

            VSBizhour hour = detail.getBizHour().get(i);
            todayHourHasContent[i] = (hour.getDesc().length() > 0);

            todayHourClosed[i] = hour.getStime().equals("不开门") || hour.getStime().equals("Closed");

            // The weekday label comes from the entry's yyyyMMdd date, formatted with the localized
            // incity_date_weekday_format pattern. So the entry's position decides the view and its
            // date decides the label.
            java.util.Date date = DateUtils.parseDateWithPattern("yyyyMMdd", hour.getDate());
            String weekDay = DateUtils.formatDate(UserApplication.getInstance().getString(R.string.incity_date_weekday_format), date);
            // Closed entries, marked in Chinese or English, drop the "-end" part; other entries
            // read label, full-width colon, start, dash, end.
            bizHoursStrings[i] = weekDay + "："
                    + hour.getStime()
                    + (todayHourClosed[i] ? "" :
                    ("-" + hour.getEtime()));


            SpannableStringBuilder ssb = new SpannableStringBuilder(bizHoursStrings[i]);

            int startLength = 0;
            // Colors the weekday label and the colon after it, whatever length the localized label
            // has.
            int endLength = weekDay.length() + 1 + startLength;
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#8d919c"))
                    , startLength, endLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int wholeLength = bizHoursStrings[i].length();
            // 包含文字内容，需要高亮
            if (highlightOpen && todayHourHasContent[i]) {
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#486cdc"))
                        , 0, wholeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            bizHourTextViews[i].setText(ssb);

        }
    }

    /**
     * 绑定购物数据
     */
    public void bind(ViewShopingDetail detail) {


        // getBrimeliaTag() and getIntroduction() must not be null here.
        if (!detail.getBrimeliaTag().equals("")) {
            brimeliaTagText.setVisibility(View.VISIBLE);
            brimeliaTagText.setText(detail.getBrimeliaTag());
        } else {
            brimeliaTagText.setVisibility(View.GONE);
        }

        // Each tag is followed by two spaces, so the tags "a" and "b" become "a  b  ".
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
        if (detail.getMemo() != null && detail.getMemo().length() > 0) {
            // hasMemo is set in both branches, so refreshMemoButton below always reflects this
            // detail.
            hasMemo = true;
            memoText.setVisibility(View.VISIBLE);
            memoText.setText(detail.getMemo());
            InCityUtils.addMemo(restaurantKey, detail.getMemo());
        } else {
            hasMemo = false;
            memoText.setText("");
            memoText.setVisibility(View.GONE);
        }
        refreshMemoButton();


        if (!detail.getIntroduction().equals("")) { // 有介绍
            introduction = detail.getIntroduction();
            introLayout.setVisibility(View.VISIBLE);

            // TextHelper.countLines is given the display width minus 40 as the available width,
            // not the text view's own width.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int windowWidth = wm.getDefaultDisplay().getWidth();

            int linesCount = TextHelper.countLines(detail.getIntroduction()
                    , introText
                    , windowWidth - 40);
            // More than nine lines: the text is clamped to nine with an ellipsis and the expand
            // icon is shown. Nine or fewer: the icon is hidden and introCollapsed keeps its
            // previous value.
            if (linesCount > 9) {
                introText.setMaxLines(9);
                introText.setEllipsize(TextUtils.TruncateAt.END);
                introText.setText(detail.getIntroduction());
                expandIcon.setImageResource(R.mipmap.others_more);
                expandIcon.setVisibility(View.VISIBLE);
                introCollapsed = true;
            } else {
                introText.setText(detail.getIntroduction());
                expandIcon.setVisibility(View.INVISIBLE);
            }

        } else {
            introLayout.setVisibility(View.GONE);
        }

        // The program layout is cleared on every bind, so a recycled row never keeps rows from an
        // earlier place.
        if (detail.getProgram() == null || detail.getProgram().isEmpty()) {
            programLayout.removeAllViews();
            programSection.setVisibility(View.GONE);
        } else {

            List<ViewProgram> viewProgrames = detail.getProgram();
            int size = viewProgrames.size();

            programSection.setVisibility(View.VISIBLE);
            programLayout.setVisibility(View.VISIBLE);
            programLayout.removeAllViews();
            programLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // One LayoutParams object is shared by every program row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            for (int i = 0; i < size; i++) {
                TextView text = new TextView(context);
                text.setLayoutParams(layoutParams);
                text.setPadding(0, 15, 0, 15);
                text.setTextSize(13);
                text.setTextColor(Color.parseColor("#41444E"));

                // getTime() is divided by 3600: 5400 gives 1.5. The result is appended as a
                // double, so 3600 prints as "1.0".
                double time = viewProgrames.get(i).getTime() / 3600D;

                // getPer() is truncated to int, so 37.9 gives "37% ". It is followed by the
                // price_rate_per text, the time and the price_rate_h text.
                String s = (int) viewProgrames.get(i).getPer() + "% "
                        + UserApplication.getInstance().getString(R.string.price_rate_per)
                        + time
                        + UserApplication.getInstance().getString(R.string.price_rate_h);

                String start = UserApplication.getInstance().getString(R.string.text_point);
                // The text_point string must occur in s; the highlight covers everything before
                // its first occurrence.
                int spot = s.indexOf(start);

                SpannableStringBuilder ssb = new SpannableStringBuilder(s);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#486cdc"))
                        , 0, spot, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                text.setText(ssb);

                // Only a rec value of exactly 1 adds a star on the right of the row.
                if (viewProgrames.get(i).getRec() == 1) {
                    text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.star, 0);
                    text.setCompoundDrawablePadding(10);
                }

                programLayout.addView(text);

            }

        }

        // 营业时间
        if (detail.getBizHour() == null || detail.getBizHour().size() != 7) {
            // Any count other than seven, such as six or eight, hides the whole block, because
            // bindBizHours reads fixed indexes 0 to 6.
            hoursSection.setVisibility(View.GONE);
        } else {
            hoursSection.setVisibility(View.VISIBLE);
            bindBizHours(detail);
        }

    }
}
