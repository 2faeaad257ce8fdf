/*
 * A hotel detail screen built around a HotelDetailResult. onCreate sets the layout and runs
 * initAll, which finds the views, reads the position, viewDetail, nights and adults extras,
 * attaches adapters that start with empty data, and then wires the listeners. It then reads the
 * optional list or history parameters from the intent and starts a HotelDetailResultHandler with
 * them. confirmSelection returns the current result to the caller as "selectedHotel", and
 * onCancelled builds the room-and-price line from its recommended rooms.
 */
package com.brimelia.route.hotel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import co.brimelia.base.BaseAppCompatActivity;
import co.brimelia.ui.cityview.MyPagerAdapter;

import com.brimelia.R;
import com.brimelia.common.adapter.BrimeliaSayAdapter;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.CustomAlertDialog;
import com.brimelia.route.hotel.HotelServiceLabels;
import com.brimelia.route.hotel.adapter.CommentAdapter;
import com.brimelia.route.hotel.entity.newapi.HotelDetailComment;
import com.brimelia.route.hotel.entity.newapi.HotelDetailQueryFromHistoryDetailAty;
import com.brimelia.route.hotel.entity.newapi.HotelDetailQueryFromHotelListAty;
import com.brimelia.route.hotel.entity.newapi.HotelDetailResult;
import com.brimelia.route.hotel.entity.newapi.HotelBrimeliaSay;
import com.brimelia.route.hotel.entity.newapi.HotelRoom;
import com.brimelia.uitls.SpannedHelper;
import com.brimelia.widget.ListViewForScrollView;
import com.telneza.webmap.GoogleWebMap;
import com.telneza.webmap.MapRoute;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@SuppressWarnings("deprecation")
public class HotelDetailActivity extends BaseAppCompatActivity
{
    public static int VIEW_MODE_PREVIEW = 1;
    public static int VIEW_MODE_BOOK = 2;


    /**
     * Passed to setOffscreenPageLimit, so the pager keeps three pages on each side of the current
     * one.
     */
    private static int PAGER_LIMIT = 3;

    ViewPager photoPager;
    private TextView selectButton;
    private TextView bookView;
    private UserApplication userApp;
    HotelDetailResult detailResult;

    /**
     * Set from the "viewDetail" extra, which defaults to 0. isViewMode treats only 1 and 2 as view
     * modes.
     */
    int viewDetail = 0;
    private RelativeLayout photoContainer;
    private LinearLayout contentLayout;
    private TextView nameView;
    private TextView priceView;
    private TextView viewCountView;
    private TextView distanceView;
    private TextView commentCountView;
    private TextView checkinView;
    private TextView checkoutView;
    private TextView cardInfoView;
    private TextView selectView;

    MyPagerAdapter pagerAdapter;

    CheckBox selectCheckBox;
    private TextView closeView;

    /**
     * Set from the "position" extra, and -1 when that extra is absent.
     */
    private int position = -1;
    TextView serviceSummaryView;
    private TextView scoreView;
    private ScrollView scrollView;
    private LinearLayout serviceItemsLayout;
    private View mapContainer;
    TextView pageTitleView;

    private ArrayList<String> photoUrls;

    private ListViewForScrollView sayListView;
    private ListViewForScrollView commentListView;
    private BrimeliaSayAdapter brimeliaSayAdapter;

    private CommentAdapter commentAdapter;

    private ArrayList<HotelRoom> recRooms;

    /**
     * Both are set from intent extras, and each is -1 when its extra is absent.
     */
    int nights;
    int adults;

    private HotelDetailQueryFromHotelListAty listParams;
    private HotelDetailQueryFromHistoryDetailAty historyParams;

    private View.OnClickListener clickListener = new HotelDetailClickListener(this);

    private CompoundButton.OnCheckedChangeListener checkedListener = new HotelDetailCheckedListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new HotelDetailPageChangeListener(this);


    private void bindDetail(HotelDetailResult result) {
        detailResult = result;
        ((TextView) findViewById(R.id.tmp_data_show)).setText("临时数据: "+detailResult.toString());

        contentLayout.setVisibility(View.VISIBLE);
        pagerAdapter.setImages(detailResult.getImg(), detailResult.getImgPrefix(),
                detailResult.getImgSuffix());
        pagerAdapter.notifyDataSetChanged();

        SpannedHelper helper = new SpannedHelper();
        CharSequence name = helper.append(detailResult.getName()).append(
                "\n").append(Integer.toString(detailResult.getStar())).append("星级").build();
        nameView.setText(name);

        if (detailResult.getBrimeliaSay() != null) {
            scoreView.setText(String.valueOf(detailResult.getBrimeliaSay()
                    .getScore()));
            brimeliaSayAdapter.setSayData(detailResult.getBrimeliaSay());
            brimeliaSayAdapter.notifyDataSetChanged();
            viewCountView.setText(detailResult.getBrimeliaSay().getPosition()
                    .getViewCnt());
            distanceView.setText(detailResult.getBrimeliaSay().getPosition()
                    .getDist());
            findViewById(R.id.hotel_detail__no_brimelia_say_view).setVisibility(
                    View.GONE); // 隐藏没有评论的提示
            sayListView.setVisibility(View.VISIBLE);
        } else {
            scoreView.setClickable(false);
        }

        priceView.setText(onCancelled());

        if (detailResult.getComment() != null) {
            commentCountView.setText("共"
                    + String.valueOf(detailResult.getComment().getTotal())
                    + "条评论");
            commentAdapter.setComment(detailResult.getComment());
            commentAdapter.notifyDataSetChanged();
        }


        checkinView.setText(detailResult.getSummary().getCheckin());

        checkoutView.setText(detailResult.getSummary().getCheckout());

        cardInfoView.setText(detailResult.getSummary().getCardString());

        serviceSummaryView.setText(getServiceSummary(false)); // 显示前6个服务

        recRooms = detailResult.getRecRoom();

        if (detailResult.getCoord() != null) {

            // 设置地图
            List<MapRoute> routes = new ArrayList<MapRoute>();
            routes.add(detailResult.getMapRoute());
            GoogleWebMap showarea = (GoogleWebMap) findViewById(R.id.map);
            showarea.setRoute(routes, "details_dot");
            View addressView = findViewById(R.id.hotel_detail_gotomap);
            addressView.setTag(routes);
            addressView.setOnClickListener(clickListener);
        } else {
            findViewById(R.id.hotel_detail_gotomap_container).setVisibility(
                    View.GONE);
        }

        scrollView.smoothScrollTo(0, 0);
    }

    private void hideServiceItems(boolean showAll) {
        if (serviceItemsLayout.getChildCount() <= 6) {
            return;
        }
        for (int i = 6; i < serviceItemsLayout.getChildCount(); i++) {
            serviceItemsLayout.getChildAt(i).setVisibility(
                    showAll ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Joins the labels of the svc codes, then the fac codes, separated by "、". A code that has no
     * label adds nothing itself, but its separator is still appended. When showDot is false, the
     * method returns as soon as six labels are collected, without a trailing separator. Otherwise
     * every item, including the last, is followed by "、". For example, with svc labels A and B and
     * fac label C, showDot true gives "A、B、C、".
     */
    final String getServiceSummary(boolean showDot) {
        StringBuilder builder = new StringBuilder();
        int itemCount = 0;

        for (String item : detailResult.getSummary().getSvc()) {
            String label = HotelServiceLabels.getLabel(this, item);
            if (label != null) {
                builder.append(label);
                itemCount++;
            }

            if (!showDot && itemCount == 6) {
                return builder.toString();
            }

            builder.append("、");
        }

        for (String item : detailResult.getSummary().getFac()) {
            String label = HotelServiceLabels.getLabel(this, item);
            if (label != null) {
                builder.append(label);
                itemCount++;
            }

            if (!showDot && itemCount == 6) {
                return builder.toString();
            }

            builder.append("、");
        }

        return builder.toString();
    }


    /**
     * Returns true only for 1 or 2. With the default 0, the title select view stays visible.
     */
    final boolean isViewMode() {
        return viewDetail == VIEW_MODE_PREVIEW || viewDetail == VIEW_MODE_BOOK;
    }


    /**
     * findViews must run first, because initData and bindListeners use the views it finds.
     */
    private void initAll() {
        findViews();

        initData();

        bindListeners();
    }


    private void findViews() {
        nameView = (TextView) findViewById(R.id.hotel_name);
        priceView = (TextView) findViewById(R.id.hotel_price);
        selectButton = (TextView) findViewById(R.id.hotel_option_select);
        viewCountView = (TextView) findViewById(R.id.hotel_view_count);
        distanceView = (TextView) findViewById(R.id.hotel_position);
        commentCountView = (TextView) findViewById(R.id.hotel_comment_count);
        commentListView = (ListViewForScrollView) findViewById(R.id.hotel_detail_comment_listview);
        bookView = (TextView) findViewById(R.id.hotel_book);
        checkinView = (TextView) findViewById(R.id.hotel_detail_checkin);
        checkoutView = (TextView) findViewById(R.id.hotel_detail_checkout);
        cardInfoView = (TextView) findViewById(R.id.hotel_card_info);
        selectView = (TextView) findViewById(R.id.hotel_title_select);
        contentLayout = (LinearLayout) findViewById(R.id.hotel_detail_content);

        photoPager = (ViewPager) findViewById(R.id.hotel_detail_img_pager);
        photoPager.setOffscreenPageLimit(PAGER_LIMIT);

        pageTitleView = (TextView) findViewById(R.id.hotel_photo_title);
        photoContainer = (RelativeLayout) findViewById(R.id.hotel_img_container);

        closeView = (TextView) findViewById(R.id.common_titlebar_opt2);
        scoreView = (TextView) findViewById(R.id.hotel_detail_score);
        sayListView = (ListViewForScrollView) findViewById(R.id.hotel_detail_miojisay_listview);

        serviceItemsLayout = (LinearLayout) findViewById(R.id.hotel_service_layout);
        scrollView = (ScrollView)findViewById(R.id.miojiai_scrollview);
        selectCheckBox = (CheckBox) findViewById(R.id.hotel_detail_select_checkbox);
        mapContainer = findViewById(R.id.hotel_detail_gotomap);
        serviceSummaryView = (TextView) findViewById(R.id.hotel_service_summary);
    }

    private void initData() {
        position = getIntent().getIntExtra("position", -1);
        viewDetail = getIntent().getIntExtra("viewDetail", 0);
        nights = getIntent().getIntExtra("nights", -1);
        adults = getIntent().getIntExtra("adults", -1);

        if (isViewMode()) {
            selectView.setVisibility(View.GONE);
        }

        userApp = (UserApplication) getApplication();
        // The adapters start with an empty say object, an empty photo list and an empty comment
        // object, so the lists show nothing until data is set.
        brimeliaSayAdapter = new BrimeliaSayAdapter(this, new HotelBrimeliaSay());
        sayListView.setAdapter(brimeliaSayAdapter);

        photoUrls = new ArrayList<String>();
        pagerAdapter = new MyPagerAdapter(this, photoUrls, R.drawable.default_d,
                R.drawable.default_e, photoContainer);
        photoPager.setAdapter(pagerAdapter);

        commentAdapter = new CommentAdapter(this, new HotelDetailComment());
        commentListView.setAdapter(commentAdapter);
    }

    private void bindListeners() {
        closeView.setOnClickListener(clickListener);
        photoPager.setOnPageChangeListener(pageChangeListener);
        selectView.setOnClickListener(clickListener);
        selectButton.setOnClickListener(clickListener);
        bookView.setOnClickListener(clickListener);
        selectCheckBox.setOnCheckedChangeListener(checkedListener);
        scoreView.setOnClickListener(clickListener);
        mapContainer.setOnClickListener(clickListener);
    }

    /**
     * The dialog can be cancelled. OK goes to HotelDetailDialogConfirmListener, and cancel goes to
     * HotelDetailDialogDismissListener.
     */
    final void showSelectDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setCancelable2(true);
        dialog.setMessage(getString(R.string.hotel_select_dialog_msg));
        dialog.setPositiveButton(getString(R.string.common_ok),
                new HotelDetailDialogConfirmListener(this));
        dialog.setNegativeButton(getString(R.string.common_cancel),
                new HotelDetailDialogDismissListener(this));
        dialog.show2();
    }

    /**
     * Logs two MobclickAgent events. It then returns detailResult as a Serializable under
     * "selectedHotel" with RESULT_OK and finishes.
     */
    final void confirmSelection() {
        com.umeng.analytics.MobclickAgent.onEvent(userApp, "tra_detail_hotel_selected");
        com.umeng.analytics.MobclickAgent.onEvent(userApp, "tra_detail_hotel_selected_ok");

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedHotel", detailResult);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds "type*num+type*num=total". For example, rooms A×2 at 100 and B×1 at 50 give
     * "A*2+B*1=250.0". The last "+" is replaced by "=". With no rooms, only the total is
     * returned.
     */
    public String onCancelled()
	{
		StringBuilder builder = new StringBuilder();
		float totalPrice = 0;
		// Each room adds num times price to the float total.
		for (HotelRoom room : detailResult.getRecRoom())
		{
			builder.append(room.getType()).append("*").append(room.getNum()).append("+");
			float cost = (float)room.getNum() * room.getPrice();
			totalPrice += cost;
		}

		if (builder.length() > 0)
		{
			builder.replace(builder.length() - 1, builder.length(), "=");
		}
		builder.append(totalPrice);
		return builder.toString();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. Request code 101 carries a "currentPhoto" index, and the
        // pager jumps to it, defaulting to 0. Other request codes are ignored.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 101:
                int currentPhoto = data.getIntExtra("currentPhoto", 0);
                photoPager.setCurrentItem(currentPhoto);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miojiai_hotel_detail_layout);

        // initAll runs first so that the views and adapters exist before the handler starts.
        initAll();

        Intent intent = getIntent();
        listParams = (HotelDetailQueryFromHotelListAty) intent.getSerializableExtra("listParams");
        // Either parameter object may be absent, which gives null. Both are passed to the handler.
        historyParams = (HotelDetailQueryFromHistoryDetailAty) intent.getSerializableExtra("historyParams");

        new HotelDetailResultHandler(this, this, listParams, historyParams).execute();

    }
}
