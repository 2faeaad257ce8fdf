/*
 * Shows a blurred dialog screen with the refund and change terms for a flight, train or bus ticket
 * source, along with its price, cabin text, source logo and a low-stock hint. start puts one
 * TrafficDialogData into the Intent. onCreate inflates the layout, binds the views, fills them
 * from that object and attaches the close listener, in that order. The transport type picks the
 * operator word used in the fallback terms text and, only for flights, sets the title. Tapping the
 * back label or the background closes the screen.
 */
package com.brimelia.confim.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.confim.entity.TrafficDialogData;
import com.brimelia.confim.util.ImageloadDisplayUtil;
import com.brimelia.dialog.BrimeliaDialogByAtyWithBlur;
import com.brimelia.uitls.BrimeliaTextUtils;

public class TrafficSelectSourceActivity extends BrimeliaDialogByAtyWithBlur
{
    private TextView image_back;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_cabinca;
    private TextView tv_restcount;
    private TextView tv_content;
    private ImageView iv_sourceimage;
    private ImageView divider;
    private ImageView bg;
    private String changeInfo;
    /**
     * Holds the ticket count from the launch data, which initdata overwrites with -1 for trains.
     */
    private int restTicket;
    private String traffictype;
    private RelativeLayout rl_bottom;
    private String cabin_cn;
    private String sourcename;
    private boolean showPrice = true;
    private boolean isStructuredData = false;
    private String source;

    /**
     * initdata reads the data object back under the same key. FLAG_ACTIVITY_SINGLE_TOP reuses an
     * instance that is already on top instead of stacking another one.
     */
    public static void start(Activity context, View blurView, TrafficDialogData data)
    {
        Intent intent = new Intent(context, TrafficSelectSourceActivity.class);
        intent.putExtra("data", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_selectsource);
        init();
    }

    private void init()
    {
        // Binding must come before initdata and initlistener, because both dereference the view
        // fields.
        initlayoout();
        initdata();
        initlistener();
    }

    private void initdata()
    {
        Intent intent = getIntent();
        // Requires the extra and a non-null transport type, both of which are dereferenced with no
        // check.
        TrafficDialogData data = (TrafficDialogData) intent.getSerializableExtra("data");
        int price = data.getPrice();
        changeInfo = data.getChangeInfo();
        traffictype = data.getTraffictype();
        restTicket = data.getRestTicket();
        // Train tickets force restTicket to -1, so the low-stock label below is always hidden for
        // trains.
        if (traffictype.equals("train"))
        {
            restTicket = -1;
        }
        cabin_cn = data.getCabin_cn();
        sourcename = data.getSourcename();
        showPrice = data.isShowPrice();
        String trafficcompany = "";
        // An unknown type leaves the operator word empty. The title keeps its layout text unless
        // the type is flight.
        switch (traffictype)
        {
            case "flight":
                trafficcompany = "航空公司";
                tv_title.setText("退改签条款");
                break;

            case "train":
                trafficcompany = "铁路公司";
                break;
            case "bus":
                trafficcompany = "大巴公司";
                break;

            default:
                break;
        }
        // The price is an int and is shown with a yen sign and no decimals, so 350 becomes "¥350".
        tv_price.setText("¥" + String.valueOf(price));

        // Counts from 1 to 5 show the label. Zero, negatives such as the trains' -1, and counts
        // above 5 hide it with GONE, which also frees its space.
        if (restTicket > 0 && restTicket <= 5)
        {
            tv_restcount.setVisibility(View.VISIBLE);
            tv_restcount.setText("数量少");
        }
        else
        {
            tv_restcount.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(changeInfo))
        {
            // The fallback names both the source and the operator word, e.g. for a bus it combines
            // sourcename with the bus-company word.
            tv_content.setText("请以" + sourcename + "及" + trafficcompany + "相关规定为准。");
        }
        else
        {
            // The full stop is appended only when it is missing.
            if (!changeInfo.endsWith("。"))
            {
                changeInfo += "。";
            }
            tv_content.setText(changeInfo);
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        // Eight fixed lines plus the scrolling movement method let long terms scroll inside the
        // view. Setting the method again below also makes the fallback text scroll.
        tv_content.setLines(8);
        tv_cabinca.setText(BrimeliaTextUtils.combineStringsWithDividers(new String[]{"_"}, "/", true, true, cabin_cn));
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        ImageloadDisplayUtil.DisplayImage(iv_sourceimage, ImageloadDisplayUtil.getImageloadURL280X80(data.getSource()));
        // When the price is not shown, the bottom selection row and its divider are removed.
        if (!showPrice)
        {
            rl_bottom.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    private void initlistener()
    {
        View.OnClickListener onClickListener = new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The back label and the background both finish the screen, and any other id is
                // ignored.
                switch (v.getId())
                {
                    case R.id.image_back:
                        finish();
                        break;
                    case R.id.bg:
                        finish();
                        break;
                    default:
                        break;
                }

            }
        };
        image_back.setOnClickListener(onClickListener);
        bg.setOnClickListener(onClickListener);
    }

    private void initlayoout()
    {
        image_back = (TextView) findViewById(R.id.image_back);
        tv_price = (TextView) findViewById(R.id.tv_price);
        iv_sourceimage = (ImageView) findViewById(R.id.iv_sourceimage);
        tv_restcount = (TextView) findViewById(R.id.tv_restcount);

        tv_content = (TextView) findViewById(R.id.tv_not_formed);
        tv_cabinca = (TextView) findViewById(R.id.tv_cabinca);
        // The ll_select id is bound as a RelativeLayout here, so this cast must match the layout.
        rl_bottom = (RelativeLayout) findViewById(R.id.ll_select);
        divider = (ImageView) findViewById(R.id.traffic_select_divider);
        bg = (ImageView) findViewById(R.id.bg);
        tv_title = (TextView) findViewById(R.id.change_title);

    }

    /**
     * These overrides give the base dialog class the ids of the background, root and panel views
     * in activity_traffic_selectsource.
     */
    @Override
    public int getBackgroundViewId()
    {
        return R.id.bg;
    }

    @Override
    public int getContentViewId()
    {
        return R.id.traffic_selectsource_re_root;
    }

    @Override
    public int getPanelViewId()
    {
        return R.id.traffic_selectsrc_ll_dialog;
    }

    @Override
    public String getPageName()
    {
        return "交通退改条款-票源确认";
    }

}
