/*
 * Shows one restaurant's details, loaded in the background from a query passed in the launching
 * intent, and lets the user either pick the restaurant or leave. onCreate runs init (views, then
 * data, then listeners) and starts a loadRestaurant task with the query. Its onResult cleans up
 * the tag text and hands the InfoDetail to setViewDataByResult, which fills each section or hides
 * it when its data is missing. The comments list is shared with the review adapter, and the "look
 * all" checkbox's visibility is recomputed both after tags are set and from the tag layouts'
 * measure callback. Leaving through back sets RESULT_CANCELED; the select button sets result code
 * 2.
 */
package com.brimelia.incity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.map.OsMapView;
import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.common.adapter.BrimeliaSpeakAdapter;
import com.brimelia.incity.LoadInfo;
import com.brimelia.incity.entity.InfoDetail;
import com.brimelia.incity.entity.InfoDetailQuery;
import com.brimelia.map.MapDetailsActivity;
import com.brimelia.map.MapRoute;
import com.brimelia.route.hotel.entity.Comment;
import com.brimelia.route.hotel.ui.MyPagerAdapter;
import com.brimelia.widget.ListViewForScrollView;
import com.brimelia.widget.MyTagLinearLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class RestaurantDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the query; initData reads it with getSerializable and casts to
     * InfoDetailQuery, so callers must store an InfoDetailQuery under this key.
     */
    public static final String INFO_DETAIL_QUERY = "info_detail_query";

    /**
     * Mode written into the query in initData before the load is started.
     */
    public static final Integer VIEW_MODE = 2;

    /**
     * Assigned in initData from the intent extras and then passed as the argument of the
     * loadRestaurant task in onCreate.
     */
    InfoDetailQuery infoDetailQuery;

    LinearLayout detailHolePageLayout;
    ScrollView restaurantScrollview;
    TextView restaurantName, restaurantTag, restaurantPrice;
    LinearLayout restaurantOpenTime;
    LinearLayout detailCommentLayout;
    TextView restaurantCommNum, restaurantCommTscore;
    ProgressBar restaurantServiceBar, restaurantFoodBar, restaurantCostBar, restaurantEnvironmentBar;
    TextView restaurantService, restaurantFood, restaurantCost, restaurantEnvironment;
    LinearLayout goodSpeakLayout, badSpeakLayout;
    MyTagLinearLayout goodTags, badTags;
    CheckBox lookAllTags;
    RelativeLayout brimeliaMasterLayout;
    ListViewForScrollView restaurantListSpeak;
    TextView phoneNum;
    TextView restaurantLocation;
    TextView commDivider;
    private OsMapView mapView;

    BrimeliaSpeakAdapter brimeliaSpeakAdapter;
    /**
     * Backing list shared with brimeliaSpeakAdapter; setViewDataByResult appends each loaded
     * review to it.
     */
    ArrayList<Comment> comments;

    MyPagerAdapter myPagerAdapter;
    ArrayList<String> imgs;

    DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restaurant_detail_activity);
        // init must run before the task starts, because infoDetailQuery is only assigned inside
        // initData; swapping the two lines would pass null to the loader.
        init();
        new loadRestaurant().execute(infoDetailQuery);
    }

    private void init() {
        // initLayout comes first because initData attaches the adapter to restaurantListSpeak and
        // initListener uses lookAllTags, both found here.
        initLayout();
        initData();
        initListener();
    }

    private void initLayout() {
        detailHolePageLayout = (LinearLayout) findViewById(R.id.detail_hole_page_layout);
        restaurantScrollview = (ScrollView) findViewById(R.id.restaurant_scrollview);
        restaurantName = (TextView) findViewById(R.id.restaurant_name);
        restaurantTag = (TextView) findViewById(R.id.restaurant_tag);
        restaurantPrice = (TextView) findViewById(R.id.restaurant_price);
        restaurantOpenTime = (LinearLayout) findViewById(R.id.restaurant_open_time);
        detailCommentLayout = (LinearLayout) findViewById(R.id.detail_comment_layout);
        restaurantCommNum = (TextView) findViewById(R.id.restaurant_comm_num);
        restaurantCommTscore = (TextView) findViewById(R.id.restaurant_comm_tscore);
        restaurantServiceBar = (ProgressBar) findViewById(R.id.restaurant_servicef_bar);
        restaurantService = (TextView) findViewById(R.id.restaurant_servicef);
        restaurantFoodBar = (ProgressBar) findViewById(R.id.restaurant_food_bar);
        restaurantFood = (TextView) findViewById(R.id.restaurant_food);
        restaurantCostBar = (ProgressBar) findViewById(R.id.restaurant_cost_bar);
        restaurantCost = (TextView) findViewById(R.id.restaurant_cost);
        restaurantEnvironmentBar = (ProgressBar) findViewById(R.id.restaurant_environmentf_bar);
        restaurantEnvironment = (TextView) findViewById(R.id.restaurant_environmentf);
        goodSpeakLayout = (LinearLayout) findViewById(R.id.good_speak_layout);
        goodTags = (MyTagLinearLayout) findViewById(R.id.mylinearlayout_good);
        badSpeakLayout = (LinearLayout) findViewById(R.id.bad_speak_layout);
        badTags = (MyTagLinearLayout) findViewById(R.id.mylinearlayout_bad);
        lookAllTags = (CheckBox) findViewById(R.id.hotel_look_all_tags);
        brimeliaMasterLayout = (RelativeLayout) findViewById(R.id.brimelia_master_layout);
        restaurantListSpeak = (ListViewForScrollView) findViewById(R.id.restaurant_list_speak);
        restaurantLocation = (TextView) findViewById(R.id.restaurant_location);
        commDivider = (TextView) findViewById(R.id.comm_divider);

        // Registered before any tags are set, so every later measure pass of either tag layout can
        // update the "look all" checkbox.
        goodTags.setOnTagMeasureListener(onTagMeasureListener);
        badTags.setOnTagMeasureListener(onTagMeasureListener);

        mapView = (OsMapView) findViewById(R.id.mapview);

    }

    private void initData() {
        // getExtras() returns null when the intent carries no extras, so launching this screen
        // without the query extra fails here or on setMode.
        infoDetailQuery = (InfoDetailQuery) getIntent().getExtras().getSerializable(INFO_DETAIL_QUERY);
        infoDetailQuery.setMode(VIEW_MODE);
        // When the query is flagged by isCheckInfo, the select button is disabled, so result code
        // 2 cannot be sent from this screen.
        if (infoDetailQuery.isCheckInfo())
            findViewById(R.id.restaurant_selected).setEnabled(false);
        comments = new ArrayList<Comment>();
        brimeliaSpeakAdapter = new BrimeliaSpeakAdapter(this, comments);
        restaurantListSpeak.setAdapter(brimeliaSpeakAdapter);
    }

    @Override
    public void onBackPressed() {
        back();
    };

    private void back() {
        Intent intent = new Intent();
        // Both the toolbar back button and the system back key end here, returning RESULT_CANCELED
        // with an empty intent.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                back();
            }
        });
        findViewById(R.id.restaurant_selected).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logEvent("tra_city_act_food_add");
                Intent intent = new Intent();
                // Result code 2, unlike RESULT_CANCELED from back(), tells the caller the
                // restaurant was selected; the intent carries no data.
                setResult(2, intent);
                finish();
            }
        });
        // Both branches toggle the two tag layouts together; only the label differs, so the text
        // always matches the checked state: checked shows the collapse label, unchecked shows the
        // look-all label.
        lookAllTags.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    goodTags.toggle();
                    badTags.toggle();
                    lookAllTags.setText(getResources().getString(R.string.view_look_put_away));
                } else {

                    goodTags.toggle();
                    badTags.toggle();
                    lookAllTags.setText(getResources().getString(R.string.hotel_look_all_tags));
                }
            }
        });
    }

    /**
     * The page layout is made visible only when the result has a name; without one nothing is
     * filled and only the scroll reset below runs. Each later section is hidden when its field is
     * null or empty.
     */
    private void setViewDataByResult(InfoDetail infoDetail) {
        if (infoDetail.getName() != null) {

            detailHolePageLayout.setVisibility(View.VISIBLE);

            restaurantName.setText(infoDetail.getName());

            // When the data comes through loadRestaurant.onResult, tag_class has already been
            // replaced by a non-null string (possibly empty), so this check passes and an empty
            // tag is shown rather than hidden.
            if (infoDetail.getTag_class() != null) {
                restaurantTag.setText(infoDetail.getTag_class());
            } else {
                restaurantTag.setVisibility(View.GONE);
            }

            if (infoDetail.getCost() != null) {
                restaurantPrice.setText(infoDetail.getCost());
            } else {
                restaurantPrice.setVisibility(View.GONE);
            }

            if (infoDetail.getOpen_desc() != null) {
                // One inflated row per opening entry is appended; rows are added without clearing
                // the container, so a second call would add duplicates.
                for (int i = 0; i < infoDetail.getOpen_desc().size(); i++) {
                    RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(
                            R.layout.item_restaurant_detail_opening_time, null);
                    TextView dayOfWeek = (TextView) view.findViewById(R.id.open_time_day_of_week);
                    TextView timeOfDay = (TextView) view.findViewById(R.id.open_time_time_of_day);
                    // Each opening entry is split on single spaces into day and time, e.g. "Mon
                    // 10:00-22:00" gives "Mon" and "10:00-22:00"; an entry with no space leaves the
                    // time empty.
                    String[] timeDetailString = infoDetail.getOpen_desc().get(i).trim().split(" ");
                    dayOfWeek.setText(timeDetailString[0]);
                    timeOfDay.setText(timeDetailString.length > 1 ? timeDetailString[1] : "");
                    restaurantOpenTime.addView(view);
                }
            } else {
                restaurantOpenTime.setVisibility(View.GONE);
            }

            // A null or zero review count shows the fixed no-reviews text and hides the whole
            // score block.
            if (infoDetail.getComm_num() != null && infoDetail.getComm_num() > 0) {
                restaurantCommNum.setText("来自全网" + infoDetail.getComm_num() + "位用户评论"); // 写死的

                // The sub-scores are read from getComm_score() whenever the total score exists;
                // intValue() drops any fractional part for the progress bars, so a score of 4.7
                // fills to 4.
                if (infoDetail.getComm_tscore() != null) {
                    restaurantCommTscore.setText(String.valueOf(infoDetail.getComm_tscore()));

                    restaurantServiceBar.setProgress(infoDetail.getComm_score().getSrv().intValue());
                    restaurantService.setText(infoDetail.getComm_score().getSrv_s());
                    restaurantFoodBar.setProgress(infoDetail.getComm_score().getFood().intValue());
                    restaurantFood.setText(infoDetail.getComm_score().getFood_s());
                    restaurantCostBar.setProgress(infoDetail.getComm_score().getCost().intValue());
                    restaurantCost.setText(infoDetail.getComm_score().getCost_s());
                    restaurantEnvironmentBar.setProgress(infoDetail.getComm_score().getEnv().intValue());
                    restaurantEnvironment.setText(infoDetail.getComm_score().getEnv_s());
                } else {
                    findViewById(R.id.evaluation).setVisibility(View.GONE);
                }
            } else {
                restaurantCommNum.setText("暂无评价"); // 写死的
                detailCommentLayout.setVisibility(View.GONE);
            }

            // The tag section stays visible if either list has entries; an empty side hides only
            // its own layout, and the divider is hidden only when both are empty.
            if (infoDetail.getComm_good() != null && infoDetail.getComm_good().size() > 0
                    || infoDetail.getComm_bad() != null && infoDetail.getComm_bad().size() > 0) {
                if (infoDetail.getComm_good() != null && infoDetail.getComm_good().size() > 0) {
                    goodTags.setTags(infoDetail.getComm_good());
                } else {
                    goodSpeakLayout.setVisibility(View.GONE);
                }

                if (infoDetail.getComm_bad() != null && infoDetail.getComm_bad().size() > 0) {
                    badTags.setTags(infoDetail.getComm_bad());
                } else {
                    badSpeakLayout.setVisibility(View.GONE);
                }

                // First check right after setTags; the tag layouts may not be measured yet, so
                // onTagMeasureListener repeats this check once measuring finishes.
                boolean hasMoreTags = goodTags.isHasMoreToShow() || badTags.isHasMoreToShow();
                lookAllTags.setVisibility(hasMoreTags ? View.VISIBLE : View.GONE); // 还有未显示的tag时，显示“查看全部”按钮
            }else {
                goodSpeakLayout.setVisibility(View.GONE);
                badSpeakLayout.setVisibility(View.GONE);
                lookAllTags.setVisibility(View.GONE);
                commDivider.setVisibility(View.GONE);
            }


            // Loaded reviews are appended to the shared list and pushed back into the adapter
            // before the list is redrawn.
            if (infoDetail.getComm_content() != null && infoDetail.getComm_content().size() > 0) {
                comments.addAll(infoDetail.getComm_content());
                brimeliaSpeakAdapter.setData(comments);
                brimeliaSpeakAdapter.notifyDataSetChanged();
            } else {
                brimeliaMasterLayout.setVisibility(View.GONE);
            }
            // The map section depends on getPoi() being non-null, but the route itself comes from
            // getMapRoute(); the single route is given view type 8 and the same list is both drawn
            // and stored as the click view's tag.
            if (infoDetail.getPoi() != null) {
                List<MapRoute> routes = new ArrayList<MapRoute>();
                routes.add(infoDetail.getMapRoute());
                if (routes != null) {
                    for (MapRoute r : routes) {
                        r.setViewType(8);
                    }
                }
                mapView.setRoute(routes);
                View mapClickView = findViewById(R.id.mapClickView);
                mapClickView.setTag(routes);
                mapClickView.setOnClickListener(mapViewClicked);
            } else {
                findViewById(R.id.mapview_layout).setVisibility(View.GONE);
            }

            if (infoDetail.getAddr() != null) {
                restaurantLocation.setText(infoDetail.getAddr());
            } else {
                findViewById(R.id.restaurant_location).setVisibility(View.GONE);
            }

        }
        // Runs on every result, including one without a name, so the page starts at the top after
        // rows and lists have been added.
        restaurantScrollview.smoothScrollTo(0, 0);
    }

     /**
      * Each load builds a new instance; the constructor hands this activity to LoadInfo.
      */
     class loadRestaurant extends LoadInfo {

        public loadRestaurant() {
            super(RestaurantDetailActivity.this);
        }

        @Override
        protected void onResult(InfoDetail result) {
            // Rebuilds the tag text: spaces are dropped and '|', '\\', '/' and the full-width '｜'
            // each become '、'; for example "Noodles | Dumplings" becomes "Noodles、Dumplings", and
            // a null tag becomes the empty string.
            StringBuilder tag = new StringBuilder();
            String originTag = result.getTag_class();
            if (originTag != null) {
                for (int i = 0; i < originTag.length(); i++) {
                    if (originTag.charAt(i) != ' ') {
                        if (originTag.charAt(i) == '|' || originTag.charAt(i) == '\\' || originTag.charAt(i) == '/'
                                || originTag.charAt(i) == '｜') {
                            tag.append("、");
                        } else {
                            tag.append(originTag.charAt(i));
                        }
                    }
                }
            }
            // Always stores a non-null string before the view is filled, which setViewDataByResult
            // then treats as a present tag.
            result.setTag_class(tag.toString());
            setViewDataByResult(result);
        }
    }

    private MyTagLinearLayout.OnTagMeasureListener onTagMeasureListener = new MyTagLinearLayout.OnTagMeasureListener() {

        @Override
        public void onMeasureDone(View target, boolean hasMore) {
            boolean hasMoreTags = !(!goodTags.isHasMoreToShow() && !badTags.isHasMoreToShow());
            lookAllTags.setVisibility(hasMoreTags ? View.VISIBLE : View.GONE); // 还有未显示的tag时，显示“查看全部”按钮

        }
    };

    @Override
    public String getPageTitleFonUMeng() {
        return "餐厅详情";
    }

    private View.OnClickListener mapViewClicked = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // The tag holds the route list stored in setViewDataByResult; only that view gets this
            // listener, so the unchecked cast matches what was stored.
            @SuppressWarnings("unchecked")
            List<MapRoute> routes = (List<MapRoute>) arg0.getTag();
            MapDetailsActivity.start(RestaurantDetailActivity.this, routes, 5);
        }
    };

}
