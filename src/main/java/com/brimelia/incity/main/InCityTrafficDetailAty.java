/*
 * Shows the travel plans for one in-city trip in three tabs: public transport, taxi and car. The
 * plans come from a response and a request passed in the launching Intent. loadData fills the tabs
 * from the response's plans and picks the starting tab. It then shows either a plan list through
 * TrafficListHolder or a map with a sliding detail panel through TrafficPanelHolder. The static
 * selectedIndex is shared by the activity and both holders: onCreate resets it to -1, bindPlans
 * sets it to 0, and the panel holder skips redrawing when asked for the tab it already shows. When
 * the response carries tip text, the tip slides in over the top area, waits about three seconds
 * and slides out, and the choose button stays hidden.
 */
package com.brimelia.incity.main;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.api.ApiCallback;
import co.brimelia.base.BaseAppCompatActivity;
import co.brimelia.common.utils.ClickUtils;
import co.brimelia.common.util2.DisplayUtils;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.map.vtm.TrafficMapView;
import co.brimelia.ui.base.TitleBarHolder;

import com.bumptech.glide.Glide;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.bean.reqbean.ReqS005;
import com.brimelia.incity.bean.resbean.s005.ResS005;
import com.brimelia.incity.bean.resbean.s005.Summary;
import com.brimelia.incity.bean.resbean.s005.TrafficPlanDetail;
import com.brimelia.incity.main.adapter.CarSectionAdapter;
import com.brimelia.incity.main.adapter.OnPlanSelectListener;
import com.brimelia.incity.main.adapter.PubTransportAdapter;
import com.brimelia.incity.main.adapter.TrafficPlanAdapter;
import com.brimelia.incity.util.WalkDistanceFormatter;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Every tab tap goes through onClick, which checks availability and then calls selectTab and
 * showPlan in that order, the same sequence loadData uses for the first tab.
 */
public class InCityTrafficDetailAty extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Response read from the Intent extra "traffic_detail"; it supplies the plans, the tip text
     * and the from and to places that both holders read.
     */
    public ResS005 trafficDetail;
    /**
     * Request read from the extra "reqS005"; its id is compared with plan ids to mark the already
     * chosen plan in the list adapter and on the choose button.
     */
    public ReqS005 request;
    /**
     * Set once a non-empty tip arrives and never cleared, so taps on the top area do not go back
     * even after the tip has slid away.
     */
    private boolean hasTips = false;
    /**
     * One flag per tab in the order public transport, taxi, car; 1 means the response has a plan
     * of that type and the tab may open, 0 makes a tap only show a toast.
     */
    private int[] tabAvailable = {0, 0, 0};
    /**
     * Static, so it outlives this instance; onCreate sets it back to -1 so a value left by an
     * earlier screen cannot make the panel holder skip its first drawing.
     */
    private static int selectedIndex = -1;
    /**
     * The three view lists below are indexed like tabAvailable: the text gets the plan duration
     * and the selected state, and the line under it marks the active tab.
     */
    private List<View> tabViews;
    private List<TextView> tabTexts;
    private List<View> tabLines;
    TextView tipsView;
    /**
     * The same object as topContainer's layout params: the layout listener sets its height and the
     * tip animators move its top margin, each then reapplying it.
     */
    FrameLayout.LayoutParams topLayoutParams;
    View topContainer;
    /**
     * 滑动动画所使用的距离
     */
    int tipsSlideDistance;
    int tipsOffset;
    /**
     * The tip's layout params, whose top margin the animators move between -tipsSlideDistance
     * (hidden above) and 0 (fully shown).
     */
    LinearLayout.LayoutParams tipsLayoutParams;
    TrafficListHolder listHolder;
    TrafficPanelHolder mapHolder;
    /**
     * Plans picked by type from the response: pub is type 3 on tab 0, taxi type 1 on tab 1, car
     * type 2 on tab 2; each stays null when absent.
     */
    private TrafficPlanDetail pubDetail;
    private TrafficPlanDetail taxiDetail;
    private TrafficPlanDetail carDetail;
    View rootLayout;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept so both holders can look up their views inside it.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_incity_traffic_detail, null);
        setContentView(rootView);
        // Must run before loadData, whose showPlan call would otherwise compare against an index
        // left by an earlier screen.
        selectedIndex = -1;
        // initViews comes first because loadData writes into the tab texts, the tip view and the
        // holders it creates.
        initViews();
        loadData();
    }

    private void initViews() {
        TitleBarHolder titleBar = new TitleBarHolder(findViewById(R.id.title_bar));
        titleBar.titleText.setText(R.string.incity_traffic_title);
        titleBar.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rootLayout = findViewById(R.id.root);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        tipsSlideDistance = DisplayUtils.dip2px(this, 29.0F);
        tipsLayoutParams = (LinearLayout.LayoutParams) tipsView.getLayoutParams();

        topContainer = findViewById(R.id.top_container);
        topLayoutParams = (FrameLayout.LayoutParams) topContainer.getLayoutParams();
        topContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasTips) {
                    onBackPressed();
                }
            }
        });
        // Runs after the first layout, when the width is known, so the height can be set in
        // proportion to it.
        topContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the layout pass caused by setLayoutParams
                // does not run it again; before API 16 only removeGlobalOnLayoutListener exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    topContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    topContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                int width = topContainer.getWidth();
                // Height is 0.704 of the width, truncated; for example, width 1000 px gives height
                // 704 px.
                topLayoutParams.height = (int) (width * 0.704F);
                topContainer.setLayoutParams(topLayoutParams);
            }
        });

        tabViews = new ArrayList<>();
        tabViews.add(findViewById(R.id.tab1));
        tabViews.add(findViewById(R.id.tab2));
        tabViews.add(findViewById(R.id.tab3));
        tabViews.get(0).setOnClickListener(this);
        tabViews.get(1).setOnClickListener(this);
        tabViews.get(2).setOnClickListener(this);

        tabTexts = new ArrayList<>();
        tabTexts.add((TextView) findViewById(R.id.tab_text_1));
        tabTexts.add((TextView) findViewById(R.id.tab_text_2));
        tabTexts.add((TextView) findViewById(R.id.tab_text_3));

        tabLines = new ArrayList<>();
        tabLines.add(findViewById(R.id.tab_line_1));
        tabLines.add(findViewById(R.id.tab_line_2));
        tabLines.add(findViewById(R.id.tab_line_3));

        // Both holders cast the Context back to this activity, so they only work with
        // InCityTrafficDetailAty and read its request field.
        listHolder = new TrafficListHolder(this, rootView);
        mapHolder = new TrafficPanelHolder(this, rootView);
        // The holder also stores the listener so resume can attach it to a rebuilt map view.
        mapHolder.setMapListener(mapListener);
    }

    /**
     * Reads the response, request and requested traffic type from the Intent, fills the tab texts
     * and stored plans, then opens one tab or closes the screen.
     */
    private void loadData() {
        trafficDetail = (ResS005) getIntent().getSerializableExtra("traffic_detail");
        request = (ReqS005) getIntent().getSerializableExtra("reqS005");
        // A missing extra gives 0, which the switch below maps to no tab.
        int trafficType = getIntent().getIntExtra("traffic_type", 0);

        // Without either object nothing is filled and no tab is selected; the screen keeps its
        // inflated state.
        if (trafficDetail == null || request == null) return;

        // hasTips is set here, before setChooseVisible and before any showPlan call, because both
        // read it.
        if (!TextUtils.isEmpty(trafficDetail.getBrimeliaSay())) {
            hasTips = true;
            tipsView.setText(trafficDetail.getBrimeliaSay());
            startTipsAnimation();
        }
        // When the Brimelia tip is shown, the choose button is hidden, and bindPlans leaves the
        // selected id unset.
        mapHolder.setChooseVisible(!hasTips);

        // 提供的交通方式
        List<TrafficPlanDetail> list = trafficDetail.getList();
        // Plans whose type is not 1, 2 or 3 are ignored; if several plans share a type, the last
        // one wins for both the tab text and the stored detail.
        if (list != null && list.size() > 0) {
            for (TrafficPlanDetail detail : list) {
                if (detail.getType() == 3) {
                    tabAvailable[0] = 1;
                    tabTexts.get(0).setText(InCityUtils.formatDuration(detail.getDurMin()));
                    pubDetail = detail;
                }
                if (detail.getType() == 1) {
                    tabAvailable[1] = 1;
                    tabTexts.get(1).setText(InCityUtils.formatDuration(detail.getDurMin()));
                    taxiDetail = detail;
                }
                if (detail.getType() == 2) {
                    tabAvailable[2] = 1;
                    tabTexts.get(2).setText(InCityUtils.formatDuration(detail.getDurMin()));
                    carDetail = detail;
                }
            }
        }

        // 交通类型对应的标签位置
        int index;
        // Unknown traffic types give -1, which the fallback check below does not match, so the
        // screen closes.
        switch (trafficType) {
            case 1:
                index = 1;
                break;
            case 2:
                index = 2;
                break;
            case 3:
                index = 0;
                break;
            default:
                index = -1;
                break;
        }

        // 上面选的没有就默认选第一个
        if (
                (index == 0 && pubDetail == null)
                        || (index == 1 && taxiDetail == null)
                        || (index == 2 && carDetail == null)
                ) {
            // The list keeps tab order, so indexOf gives the tab of the first plan present; for
            // example, requested type 3 with no public plan but a taxi plan yields index 1.
            List<TrafficPlanDetail> detailList = new ArrayList<>();
            detailList.add(pubDetail);
            detailList.add(taxiDetail);
            detailList.add(carDetail);
            for (TrafficPlanDetail trafficPlanDetail : detailList) {
                if (trafficPlanDetail != null) {
                    index = detailList.indexOf(trafficPlanDetail);
                    break;
                }
            }
        }

        // Here -1 only results from an unknown traffic type, and the screen closes without showing
        // a plan.
        if (index == -1) {
            finish();
        } else {
            selectTab(index, true);
            showPlan(index);
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before any tab logic, so a double tap cannot rebuild a
        // plan twice.
        if (ClickUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.tab1:
                // The tab opens only when loadData found a plan of its type; otherwise a toast
                // specific to that tab is shown instead.
                if (tabAvailable[0] != 0) {
                    selectTab(0, true);
                    showPlan(0);
                } else {
                    UserApplication.getInstance().showToastResId(R.string.incity_traffic_tips_1);
                }
                break;

            case R.id.tab2:
                if (tabAvailable[1] != 0) {
                    selectTab(1, true);
                    showPlan(1);
                } else {
                    UserApplication.getInstance().showToastResId(R.string.incity_traffic_tips_2);
                }
                break;

            case R.id.tab3:
                if (tabAvailable[2] != 0) {
                    selectTab(2, true);
                    showPlan(2);
                } else {
                    UserApplication.getInstance().showToastResId(R.string.incity_traffic_tips_3);
                }
                break;
        }
    }

    /**
     * With state true only the tab at index is selected and underlined and the others are cleared;
     * with false the pattern is inverted. Every call here passes true.
     */
    private void selectTab(int index, boolean state) {
        for (int i = 0; i < tabAvailable.length; i++) {
            if (i == index) {
                tabTexts.get(i).setSelected(state);
                tabLines.get(i).setVisibility(state ? View.VISIBLE : View.GONE);
            } else {
                tabTexts.get(i).setSelected(!state);
                tabLines.get(i).setVisibility(!state ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Tab 0 shows the plan list and hides the map; tabs 1 and 2 hide the list and let the panel
     * holder draw the chosen plan; any other index changes nothing.
     */
    private void showPlan(int index) {
        if (index == 0) {
            listHolder.setListVisible(true);
            mapHolder.setMapVisible(false);

            // The list is rebuilt on every call, and bindPlans sets selectedIndex to 0 so that a
            // later switch to tab 1 or 2 is redrawn.
            listHolder.bindPlans(trafficDetail, pubDetail, hasTips);
        }

        if (index == 1) {
            listHolder.setListVisible(false);
            mapHolder.setMapVisible(true);

            // The panel holder redraws only when index differs from selectedIndex, so tapping the
            // tab already shown leaves the map as it is.
            mapHolder.showPlan(trafficDetail, taxiDetail, index);
        }

        if (index == 2) {
            listHolder.setListVisible(false);
            mapHolder.setMapVisible(true);

            mapHolder.showPlan(trafficDetail, carDetail, index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started with request code 17 returns RESULT_OK, that result is passed on
        // to this screen's caller and this screen closes as well.
        if (requestCode == 17
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Two animators start together after 800 ms and run 300 ms linearly. One moves the tip's top
     * margin from -tipsSlideDistance to 0, sliding it into view. The other moves the top
     * container's top margin from 0 to tipsSlideDistance, pushing it down by the same amount.
     */
    private void startTipsAnimation() {
        ValueAnimator animator = ValueAnimator.ofInt(-tipsSlideDistance, 0);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // ofInt produces Integer values, which this cast unboxes.
                int offset = (int) animation.getAnimatedValue();
                tipsLayoutParams.setMargins(0, offset, 0, 0);
                tipsView.setLayoutParams(tipsLayoutParams);
            }
        });
        animator.setStartDelay(800);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The tip becomes visible only when the slide begins, after the start delay.
                tipsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the tip animator's end starts the hide; both hide animators share the same
                // delay, so the tip and the top area move back together.
                hideTipsAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ValueAnimator animator2 = ValueAnimator.ofInt(0, tipsSlideDistance);
        animator2.setDuration(300);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                topLayoutParams.setMargins(0, (int) animation.getAnimatedValue(), 0, 0);
                topContainer.setLayoutParams(topLayoutParams);
            }
        });
        animator2.setStartDelay(800);

        animator.start();
        animator2.start();
    }

    /**
     * The tip slides back up to -tipsSlideDistance. The top container's animator runs from
     * tipsSlideDistance back to 0, so its margin is restored.
     */
    final void hideTipsAnimation() {
        ValueAnimator animator = ValueAnimator.ofInt(0, -tipsSlideDistance);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (int) animation.getAnimatedValue();
                tipsLayoutParams.setMargins(0, offset, 0, 0);
                tipsView.setLayoutParams(tipsLayoutParams);
            }
        });
        // The 3000 ms delay is how long the tip stays fully shown before sliding back.
        animator.setStartDelay(3000);

        ValueAnimator animator2 = ValueAnimator.ofInt(tipsSlideDistance, 0);
        animator2.setDuration(300);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                topLayoutParams.setMargins(0, (int) animation.getAnimatedValue(), 0, 0);
                topContainer.setLayoutParams(topLayoutParams);

            }
        });
        animator2.setStartDelay(3000);
        animator.start();
        animator2.start();
    }

    private TrafficMapView.MapEventListener mapListener = new TrafficMapView.MapEventListener() {
        @Override
        public void onUpdate() {
        }

        @Override
        public void onReset() {
        }
    };

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded detail panel; a press with the panel not expanded
        // leaves the screen. The title bar button and the top area route through here too.
        SlidingUpPanelLayout layout = this.mapHolder.slidingLayout;
        if (layout != null && layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)
            layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mapHolder.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the container still holds the map from the holder's constructor, so
        // nothing is rebuilt; a new map is made only after destroy or release has emptied the
        // container.
        this.mapHolder.resume();
    }

    /**
     * Shows the plans of one TrafficPlanDetail in a vertical RecyclerView; as a static nested
     * class it reaches the activity only through the Context it receives.
     */
    static class TrafficListHolder {

        ResS005 detail;
        TrafficPlanDetail plan;
        InCityTrafficDetailAty activity;
        Context context;
        RecyclerView planList;
        private TrafficPlanAdapter planAdapter;

        public TrafficListHolder(Context context, View root) {
            this.context = context;
            this.activity = (InCityTrafficDetailAty) context;

            planList = (RecyclerView) root.findViewById(R.id.recycler_view);
            planList.setLayoutManager(new LinearLayoutManager(context));
        }

        public void setListVisible(boolean visible) {
            planList.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void bindPlans(ResS005 detail, TrafficPlanDetail plan, boolean hasTips) {
            this.detail = detail;
            this.plan = plan;

            selectedIndex = 0;
            // A new adapter is created on each call and replaces the previous one along with any
            // selection it held.
            planAdapter = new TrafficPlanAdapter(context, plan);
            planList.setAdapter(planAdapter);

            if (!hasTips) planAdapter.setSelectedId(activity.request.getId());

            planAdapter.setOnPlanSelectListener(selectListener);
        }

        private OnPlanSelectListener selectListener = new OnPlanSelectListener() {

            @Override
            public void onPlanSelected(int position, String id) {

            }
        };

    }

    /**
     * Draws a plan on a TrafficMapView and in a sliding panel: summary texts, source icons,
     * section rows and the choose button. The map view is created in code and placed in a
     * FrameLayout so destroy, release and resume can remove and rebuild it.
     */
    static class TrafficPanelHolder {

        Context context;
        InCityTrafficDetailAty activity;
        private View withMapLayout;
        private FrameLayout mapContainer;
        private TrafficMapView mapView;
        private TextView distanceText;
        private TextView priceText;
        private TextView timeText;
        private TextView sourceText;
        ImageView arrowView;
        private ImageView[] sourceIcons;
        SlidingUpPanelLayout slidingLayout;
        private RecyclerView detailList;
        private View chooseContainer;
        private TextView chooseButton;
        View panelTop;

        /**
         * True for type 1 plans and false for type 2; other types keep the previous value. It is
         * passed to CarSectionAdapter.
         */
        private boolean isCarType;
        private TrafficPlanDetail currentPlan;
        /**
         * Set for each drawn plan from the first Traffic entry's eval flag being 1; it switches
         * the panel to the warning text and hides the arrow and the sources.
         */
        boolean isEvaluated = false;
        private CarSectionAdapter taxiAdapter;
        /**
         * Kept so resume can attach the same listener to a rebuilt map view.
         */
        private TrafficMapView.MapEventListener mapEventListener;

        public TrafficPanelHolder(Context context, View root) {
            this.context = context;
            this.activity = (InCityTrafficDetailAty) context;

            withMapLayout = root.findViewById(R.id.with_map_layout);

            mapContainer = (FrameLayout) root.findViewById(R.id.fl_mapview_contanier);
            mapView = new TrafficMapView(context);
            mapContainer.addView(mapView);

            distanceText = (TextView) root.findViewById(R.id.distance);
            timeText = (TextView) root.findViewById(R.id.time);
            sourceText = (TextView) root.findViewById(R.id.source_text);
            // Only two icon slots exist, so showPlan loads at most the first two source urls.
            sourceIcons = new ImageView[2];
            sourceIcons[0] = (ImageView) root.findViewById(R.id.source_1);
            sourceIcons[1] = (ImageView) root.findViewById(R.id.source_2);
            priceText = (TextView) root.findViewById(R.id.price);
            arrowView = (ImageView) root.findViewById(R.id.arrow);

            slidingLayout = (SlidingUpPanelLayout) root.findViewById(R.id.sliding_layout);
            detailList = (RecyclerView) root.findViewById(R.id.recycler_view2);
            detailList.setLayoutManager(new LinearLayoutManager(context));
            slidingLayout.addPanelSlideListener(panelListener);

            chooseContainer = root.findViewById(R.id.choose_btn_container);
            chooseButton = (TextView) root.findViewById(R.id.btn_choose);

            panelTop = root.findViewById(R.id.panel_top);
        }

        public void setChooseVisible(boolean visible) {
            chooseContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setMapVisible(boolean visible) {
            withMapLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setMapListener(TrafficMapView.MapEventListener listener) {
            this.mapEventListener = listener;
            this.mapView.setOnMapEventListener(listener);
        }

        /**
         * Returns at once when index equals the shared selectedIndex; otherwise it records the
         * index, redraws the map and fills every panel view from the plan's first Traffic entry.
         * Needs a non-null plan with at least one Traffic entry and a response with from and to
         * places.
         */
        public void showPlan(ResS005 trafficDetail, final TrafficPlanDetail plan, int index) {
            if (selectedIndex == index) return;
            selectedIndex = index;
            currentPlan = plan;

            // Old layers are cleared first, and the plan and both places are set before the path
            // and marker layers are added.
            mapView.clear();
            mapView.setTrafficPlan(plan);
            mapView.setFrom2Place(trafficDetail.getFrom(), trafficDetail.getTo());
            if (index == 0) {
                mapView.setPathLayer4Pub();
                mapView.setMarker4Pub();
            } else {
                mapView.setPathLayer();
                mapView.setMarker();
            }

            // Only the first Traffic entry is shown in the summary, the source icons and the
            // choose button check.
            TrafficPlanDetail.Traffic subTraffic = plan.getTraffic().get(0);
            Summary summary = subTraffic.getSummary();

            isEvaluated = (subTraffic.getEval() == 1);
            // INVISIBLE keeps the arrow's space, so the row does not shift when it is hidden.
            arrowView.setVisibility(isEvaluated ? View.INVISIBLE : View.VISIBLE);
            timeText.setText(InCityUtils.formatDuration(summary.getDur()));

            if (isEvaluated) {
                sourceText.setVisibility(View.GONE);
                for (ImageView img : sourceIcons) {
                    img.setVisibility(View.GONE);
                }
            } else {
                // 来源
                List<Summary.Src> src = summary.getSrc();
                if (src != null && !src.isEmpty()) {
                    for (ImageView img : sourceIcons) {
                        img.setTag(null);
                    }
                    // Loops over every source but loads only positions 0 and 1; for example, three
                    // sources fill both icons and the third url is dropped.
                    for (int i = 0; i < src.size(); i++) {
                        String url = src.get(i).getUrl();
                        if (i < 2) {
                            Glide.with(context).load(url).into(sourceIcons[i]);
                        }
                    }
                    sourceText.setVisibility(View.VISIBLE);
                } else {
                    sourceText.setVisibility(View.GONE);
                }
                InCityTrafficPubTransportAty.updateSourceIcons(sourceIcons);
            }


            // 公交车
            if (index == 0) {
                // For the public-transport plan, the distance line shows the section names instead
                // of a distance, and the price line combines walk distance and fare.
                String sectionNames = InCityTrafficPubTransportAty.buildSectionNames(context, subTraffic.getDetail().getSection());
                distanceText.setText(sectionNames);

                WalkDistanceFormatter.WalkDistance walkDistance = WalkDistanceFormatter.format(context, subTraffic.getSummary().getWalkDist(), false);
                String formattedPrice = subTraffic.getSummary().getPrice();
                String price = context.getString(R.string.incity_traffic_price, formattedPrice);
                // isKm picks the kilometre or metre template for the formatted walk value.
                String walk = context.getString(walkDistance.isKm ? R.string.incity_traffic_km : R.string.incity_traffic_m, walkDistance.value);
                String lineSymbol = context.getString(R.string.incity_traffic_vertical_line);

                priceText.setVisibility(View.VISIBLE);

                // The warning replaces walk and fare only under a Chinese locale; otherwise an
                // evaluated public plan still shows walk and fare.
                if (isEvaluated && LocaleUtils.isChineseLocale()) {
                    priceText.setText(context.getString(R.string.incity_traffic_tips_7));
                    priceText.setTextColor(Color.parseColor("#ff9c01"));
                    priceText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.warning_25_25), null, null, null);
                    priceText.setCompoundDrawablePadding(DisplayUtils.dip2px(context, 5.0F));
                } else {
                    // With no fare only the walk text shows; otherwise the text is walk, then the
                    // separator string, then the fare template.
                    if (TextUtils.isEmpty(formattedPrice)) {
                        priceText.setText(walk);
                    } else {
                        priceText.setText(walk + lineSymbol + price);
                    }
                    priceText.setTextColor(Color.parseColor("#8d919c"));
                    priceText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.incity_traffic_icon_walk_gray), null, null, null);
                    priceText.setCompoundDrawablePadding(DisplayUtils.dip2px(context, 5.0F));

                    // Section rows are set only in this branch; when the warning is shown, the
                    // list keeps whatever adapter it had.
                    PubTransportAdapter adapter = new PubTransportAdapter(context, plan.getTraffic().get(0), trafficDetail.getFrom().getName(), trafficDetail.getTo().getName());
                    detailList.setAdapter(adapter);
                }
            } else {
                if (plan.getType() == 1) isCarType = true;
                if (plan.getType() == 2) isCarType = false;

                // Driving distance goes through the same formatter with true as the last argument,
                // and only its value text is shown.
                WalkDistanceFormatter.WalkDistance distanceFormatter = WalkDistanceFormatter.format(context, subTraffic.getSummary().getDist(), true);
                distanceText.setText(distanceFormatter.value);

                // Taxi tab, four cases by which of the two fare strings is non-empty: only the
                // first gives the taxi template, only the second gives its own template, both are
                // joined by the separator, and neither hides the line.
                if (index == 1) {
                    priceText.setVisibility(View.VISIBLE);

                    String formattedPrice = subTraffic.getSummary().getPrice();
                    String formattedUberPrice = subTraffic.getSummary().getUber();
                    String price = context.getString(R.string.incity_traffic_taxi_price, subTraffic.getSummary().getPrice());
                    String uberPrice = context.getString(R.string.incity_traffic_uber_price, subTraffic.getSummary().getUber());
                    String lineSymbol = context.getString(R.string.incity_traffic_vertical_line);
                    if (isEvaluated) {
                        priceText.setText(context.getString(R.string.incity_traffic_tips_6));
                    } else {
                        if (TextUtils.isEmpty(formattedPrice) && TextUtils.isEmpty(formattedUberPrice)) {
                            priceText.setText("");
                            priceText.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(formattedPrice) && TextUtils.isEmpty(formattedUberPrice)) {
                            priceText.setText(price);
                        } else if (TextUtils.isEmpty(formattedPrice) && !TextUtils.isEmpty(formattedUberPrice)) {
                            priceText.setText(uberPrice);
                        } else {
                            priceText.setText(price + lineSymbol + uberPrice);
                        }
                    }
                } else {
                    // Car tab: the price line is visible only to carry the warning text for an
                    // evaluated plan.
                    priceText.setVisibility(isEvaluated ? View.VISIBLE : View.GONE);
                    priceText.setText(isEvaluated ? context.getString(R.string.incity_traffic_tips_6) : "");
                }

                // Styling for both the taxi and car tabs is applied after the text is set: orange
                // text with the warning icon when evaluated, gray text with no icon and zero
                // padding otherwise.
                if (isEvaluated) {
                    priceText.setTextColor(Color.parseColor("#ff9c01"));
                    priceText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.warning_25_25), null, null, null);
                    priceText.setCompoundDrawablePadding(DisplayUtils.dip2px(context, 5.0F));
                } else {
                    priceText.setTextColor(Color.parseColor("#8d919c"));
                    priceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    priceText.setCompoundDrawablePadding(DisplayUtils.dip2px(context, 0.0F));
                }

                // Section rows are built only for non-evaluated plans.
                if (!isEvaluated) {
                    taxiAdapter = new CarSectionAdapter(context, plan.getTraffic().get(0).getDetail().getSection(), trafficDetail.getFrom().getName(), trafficDetail.getTo().getName(), isCarType);
                    detailList.setAdapter(taxiAdapter);
                }
            }


            // Panel height follows panelTop's width once it is laid out: width / 1.40254 plus 45
            // dp. For example, a width of 1080 px with 45 dp at 135 px gives 770 + 135 = 905 px.
            panelTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        panelTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        panelTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    int width = panelTop.getWidth();
                    int panelHeight = (int) (width / 1.40254F + DisplayUtils.dip2px(context, 45.0F));
                    slidingLayout.setPanelHeight(panelHeight);
                }
            });
            slidingLayout.setEnabled(false);


            // 判断按钮是否可以选的标准为id值是否一样
            boolean enableButton = !(subTraffic.getId().equals(activity.request.getId()));
            chooseButton.setEnabled(enableButton);
            chooseButton.setText(enableButton ? R.string.incity_traffic_choose_the_plan : R.string.incity_traffic_choosed_the_plan);
            // A fresh listener on each redraw sends the current plan's id together with the
            // request.
            chooseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InCityAtyManager.toTripSolution(activity, plan.getId(), activity.request);
                }
            });
        }

        /**
         * Clears the map and detaches it, leaving the container empty so a later resume builds a
         * fresh map view.
         */
        public void destroy() {
            mapView.onClear();
            mapContainer.removeView(mapView);
        }

        public void resume() {
            if (mapContainer.getChildCount() == 0) {
                mapView = new TrafficMapView(context);
                mapContainer.addView(mapView);
                mapView.setOnMapEventListener(mapEventListener);
            }
        }

        /**
         * Performs the same clearing and detaching as destroy.
         */
        public void release() {
            mapView.onClear();
            mapContainer.removeView(mapView);
        }

        private SlidingUpPanelLayout.PanelSlideListener panelListener = new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, turning the arrow up
                // to 180 degrees; for example, 0.5 gives 90 degrees.
                arrowView.setRotation(180 * slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        };

        ApiCallback<String> apiListener = new ApiCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onError(Exception e) {

            }

            public void onAnalyError(Exception e) {

            }

            public void onFinish() {

            }
        };
    }
}
