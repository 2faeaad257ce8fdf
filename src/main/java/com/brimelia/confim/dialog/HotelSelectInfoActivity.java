/*
 * Shows a blurred dialog screen with a hotel room's cancellation and change terms, its room type,
 * source logo, price and a low-stock hint. A caller uses start to put a RecommdRoom, a price
 * string and a show-price flag into the launch Intent. onCreate inflates the layout, then binds
 * the views, fills them from that Intent and attaches the close listener, in that order. Change
 * terms come either as a structured list, shown as up to three tag labels and four detail lines,
 * or as one free-text sentence with a fallback that names the source. Tapping the back label or
 * the background closes the screen.
 */
package com.brimelia.confim.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.confim.util.ImageloadDisplayUtil;
import com.brimelia.dialog.BrimeliaDialogByAtyWithBlur;
import com.brimelia.verification.entity.FormatChangeInfo;
import com.brimelia.verification.entity.RecommdRoom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotelSelectInfoActivity extends BrimeliaDialogByAtyWithBlur
{
    private TextView image_back;

    private LinearLayout formattedChangeInfoLl;
    private LinearLayout unformattedChangeInfoLl;
    private TextView tv_changeinfo;
    private TextView tv_price;
    private TextView tv_roomtype;
    private TextView tv_restcount;
    private ImageView iv_sourceimage;
    private ImageView divider;
    private ImageView bg;
    private LinearLayout ll_select;
    private RelativeLayout rl_content;
    /**
     * The caps equal the number of tag and detail TextViews bound in initlayout. Raising them
     * without binding matching views leaves null slots that setText or setVisibility would
     * dereference.
     */
    private static final int TAGS_COUNT_MAX = 3;
    private static final int DETAILS_COUNT_MAX = 4;
    private TextView tags[] = new TextView[TAGS_COUNT_MAX];
    private TextView tags_detail[] = new TextView[DETAILS_COUNT_MAX];
    private LinearLayout tags_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_select);
        init();
    }

    /**
     * initdata reads these extras back by the same keys, so the key strings must match in both
     * places. FLAG_ACTIVITY_SINGLE_TOP reuses an instance that is already on top instead of
     * stacking another one.
     */
    public static void start(Activity context, View blurView, RecommdRoom recommdRoom, String price, boolean showPrice)
    {
        Intent intent = new Intent(context, HotelSelectInfoActivity.class);
        intent.putExtra("recommdRoom", recommdRoom);
        intent.putExtra("price", price);
        intent.putExtra("showprice", showPrice);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    private void init()
    {
        // Views must be bound before initdata writes to them and before initlistener attaches to
        // them, because both dereference the view fields.
        initlayout();
        initdata();
        initlistener();
    }

    private void initdata()
    {
        Intent intent = getIntent();
        // Requires the extra set by start and a non-null structured list on the room, since both
        // are dereferenced with no check.
        RecommdRoom recommdRoom = (RecommdRoom) intent.getSerializableExtra("recommdRoom");

        String changeInfo = recommdRoom.getChangeInfo();
        int rest_count = recommdRoom.getRest_count();
        tv_roomtype.setText(recommdRoom.getRoomtype());

        List<FormatChangeInfo> formatChangeInfos = recommdRoom.getFormatChangeInfos();//获取结构化退改签信息集合
        List<FormatChangeInfo> formatChangeInfosShow = new ArrayList<>();//展示的文字的集合
        // Copies every entry unchanged, so the shown list holds the same items as the source list.
        // Any skipping happens later, per loop.
        Iterator<FormatChangeInfo> formatChangeInfoiIterator = formatChangeInfos.iterator();
        while (formatChangeInfoiIterator.hasNext())
        {
            FormatChangeInfo temp = formatChangeInfoiIterator.next();
            formatChangeInfosShow.add(temp);
        }

        // Both counters start at zero, so in the free-text branch the hiding loops below hide
        // every tag and every detail line.
        int tagIndex=0,detailIndex=0;
        // An empty structured list selects the free-text block and hides the structured one.
        if (formatChangeInfosShow.size() == 0)//判断是否是结构化数据
        {
            unformattedChangeInfoLl.setVisibility(View.VISIBLE);
            formattedChangeInfoLl.setVisibility(View.GONE);
            if (TextUtils.isEmpty(changeInfo))
            {
                // Empty or null text falls back to a sentence naming the room's source.
                tv_changeinfo.setText("请以" + recommdRoom.getSource_name() + "及酒店相关规定为准。");
            }
            else
            {
                // The full stop is appended only when it is missing, so text that already ends
                // with it is left unchanged.
                if (!changeInfo.endsWith("。"))
                {
                    changeInfo += "。";
                }
                tv_changeinfo.setText(changeInfo);
            }
        }
        else
        {

            //处理tag
            for(int i=0;i<formatChangeInfosShow.size()&&tagIndex!=TAGS_COUNT_MAX;i++){
                // Booking-type tags are skipped for the labels only. The loop stops after three
                // labels or at the end of the list, so tags [reserve_free, A, B, C, D] give labels
                // A, B, C and leave tagIndex at 3.
                if (formatChangeInfosShow.get(i).getTag().equals("reserve_free")||formatChangeInfosShow.get(i).getTag().equals("reserve_charge"))
                {
                    continue;
                }
                tags[tagIndex].setText(formatChangeInfosShow.get(i).getTagName());
                tagIndex++;
            }
            //处理详细内容
            for (detailIndex=0;detailIndex<formatChangeInfosShow.size()&&detailIndex!=4;detailIndex++){
                // Detail lines take the first four entries with no skipping. In the example above
                // they show reserve_free, A, B and C, each as the name, a full-width colon, then
                // the detail.
                tags_detail[detailIndex].setText(formatChangeInfosShow.get(detailIndex).getTagName()+"："+formatChangeInfosShow.get(detailIndex).getDetail());
            }
        }
        //隐藏多余的tag 和 详情
        for(;tagIndex<TAGS_COUNT_MAX;tagIndex++){
            // Hides the slots from the first unfilled index up to the cap. With two labels filled,
            // only tags[2] is hidden.
            tags[tagIndex].setVisibility(View.GONE);
        }
        for(;detailIndex<DETAILS_COUNT_MAX;detailIndex++){
            tags_detail[detailIndex].setVisibility(View.GONE);
        }
        // Only counts of 2 and 3 show the low-stock label, while 0, 1 and anything above 3 hide
        // it. INVISIBLE keeps the label's space, so the layout does not shift.
        if (rest_count > 1 && rest_count <= 3)
        {
            tv_restcount.setText("数量少");
        }
        else
        {
            tv_restcount.setVisibility(View.INVISIBLE);
        }
        String price = intent.getStringExtra("price");
        tv_price.setText("¥" + price);

        // A missing extra defaults to showing the price and the selection row.
        boolean showPrice = intent.getBooleanExtra("showprice", true);//是否显示价格和选择按钮
        ImageloadDisplayUtil.DisplayImage(iv_sourceimage, ImageloadDisplayUtil.getImageloadURL280X80(recommdRoom.getShowSource()));
        // Hiding both the divider and the selection row leaves only the terms visible.
        if (!showPrice)
        {
            divider.setVisibility(View.GONE);
            ll_select.setVisibility(View.GONE);
        }
    }

    private void initlistener()
    {
        View.OnClickListener onClickListener = new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The back label and the background both close the dialog, and any other id is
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

    private void initlayout()
    {
        image_back = (TextView) findViewById(R.id.image_back);
        // The free-text terms view is bound through the tv_not_formed id.
        tv_changeinfo = (TextView) findViewById(R.id.tv_not_formed);
        tv_roomtype = (TextView) findViewById(R.id.tv_roomtype);
        iv_sourceimage = (ImageView) findViewById(R.id.iv_sourceimage);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_restcount = (TextView) findViewById(R.id.tv_restcount);
        divider = (ImageView) findViewById(R.id.hotel_select_divider);
        ll_select = (LinearLayout) findViewById(R.id.ll_select);
        bg = (ImageView) findViewById(R.id.bg);

        tags[0] = (TextView) findViewById(R.id.tag_one);
        tags[1] = (TextView) findViewById(R.id.tag_two);
        tags[2] = (TextView) findViewById(R.id.tag_three);

        tags_detail[0] = (TextView) findViewById(R.id.tv_tag_one_detail);
        tags_detail[1] = (TextView) findViewById(R.id.tv_tag_two_detail);
        tags_detail[2] = (TextView) findViewById(R.id.tv_tag_three_detail);
        tags_detail[3] = (TextView) findViewById(R.id.tv_tag_four_detail);
        tags_ll = (LinearLayout) findViewById(R.id.ll_tags);

        rl_content = (RelativeLayout) findViewById(R.id.content);
        formattedChangeInfoLl = (LinearLayout) findViewById(R.id.ll_formatted_change_info);
        unformattedChangeInfoLl = (LinearLayout) findViewById(R.id.ll_unformatted_change_info);
    }

    /**
     * These overrides give the base dialog class the ids of the background, root and panel views
     * in activity_hotel_select.
     */
    @Override
    public int getBackgroundViewId()
    {
        return R.id.bg;
    }

    @Override
    public int getContentViewId()
    {
        return R.id.re_root;
    }

    @Override
    public int getPanelViewId()
    {
        return R.id.ll_dialog;
    }

    @Override
    public String getPageName()
    {
        return "酒店退改条款-查看";
    }

}
