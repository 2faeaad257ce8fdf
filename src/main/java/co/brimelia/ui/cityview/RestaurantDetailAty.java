/*
 * Detail screen for one restaurant that also lets the user choose or drop it for a trip plan.
 * onCreate inflates the layout, reads the query and selection state from the intent, builds the
 * list adapter and then sends the detail query, whose reply goes to detailCallback, which holds
 * this activity. The select button has three branches. An already selected restaurant asks before
 * it is abandoned. A planned trip asks the user to confirm the day and meal. Any other case
 * returns the choice to the caller at once. A memo edited elsewhere comes back through
 * onActivityResult; it updates the adapter and is passed to InCityUtils.addMemo.
 */
package co.brimelia.ui.cityview;

import com.brimelia.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.ViewDetailQuery;
import co.brimelia.api.response.RestaurantDetail;
import co.brimelia.base.BaseAppCompatActivity;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.incity.util.JsonUtil;

public class RestaurantDetailAty extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Detail that onActivityResult updates with a returned memo before handing it back to the
     * adapter.
     */
    RestaurantDetail detail;

    ImageView closeButton;
    TextView scoreText;
    TextView recNumText;
    TextView nameText;
    TextView localNameText;

    Button selectButton;
    private String score;

    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    RestaurantDetailAdapter adapter;

    /**
     * Count of restaurants already chosen and the allowed maximum, both -1 when the intent lacks
     * them; they are compared only when a choice is made without a plan.
     */
    private int chosenCount;
    private int maxCount;
    RelativeLayout loadingLayout;

    boolean selected;
    String poiId;
    LinearLayout bottomBar;
    private ViewDetailQuery query;
    boolean hasPlanned = false;
    int whichDay = -1;
    int dayPart = -1; // 该餐厅被选在哪天的哪一餐,早餐1,午餐2,晚餐3
    boolean initialSelected = false;
    /**
     * Route index from the intent, -1 when absent.
     */
    int recIndex = -1;
    boolean selectEnabled = true; // 控制选择按钮是否显示
    private View.OnClickListener clickListener = new MapTagClickListener(this);
    private ApiCallback<RestaurantDetail> detailCallback = new RestaurantDetailCallback(this);

    /**
     * Shows the score only when positive, the comment count when it is not below zero, the name
     * when non-empty, and the local name only when it is non-empty and differs from the name; for
     * example, name and local name both "Sushi Ya" hides the local-name row.
     */
    void bindDetail(RestaurantDetail detail) {
        float score = detail.getScore().getScore();
        // A score of 0 or less leaves the score view as readIntentExtras set it.
        if (score > 0) {
            scoreText.setVisibility(View.VISIBLE);
            scoreText.setText(score + "");
        }
        if (detail.getRecNum() > -1) {
            recNumText.setText(detail.getRecNum() + getString(R.string.incity_poi_comments_count));
        } else {
            // INVISIBLE keeps the row's space, unlike the name rows, which use GONE.
            recNumText.setVisibility(View.INVISIBLE);
        }

        if (!detail.getName().equals("")) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(detail.getName());
        } else {
            nameText.setVisibility(View.GONE);
        }


        if (detail.getLname().equals("") || detail.getName().equals(detail.getLname())) {
            localNameText.setVisibility(View.GONE);
        } else {
            localNameText.setText(detail.getLname());
            localNameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows the cancel label on the selected background and false shows the select label on
     * the green background; the text stays white in both cases.
     */
    void updateSelectButton(boolean b){
        if (b) {
            selectButton.setText(R.string.incity_cancel_select);
            selectButton.setBackgroundResource(R.drawable.view_item_select);
            selectButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            selectButton.setText(R.string.incity_select);
            selectButton.setBackgroundResource(R.drawable.button_green_nopadding);
            selectButton.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Views must be found before the extras are read, because readIntentExtras writes to scoreText
     * and the recycler view; the bottom bar is shown or hidden only after selectEnabled has been
     * read.
     */
    private void setupViews() {

        findViews();
        readIntentExtras();

        bottomBar.setVisibility(selectEnabled ? View.VISIBLE : View.INVISIBLE);
        bindClickListeners();

    }

    private void findViews() {
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        closeButton = (ImageView) findViewById(R.id.close_btn);

        scoreText = (TextView) findViewById(R.id.score_text);
        recNumText = (TextView) findViewById(R.id.comment_count);
        nameText = (TextView) findViewById(R.id.name);
        localNameText = (TextView) findViewById(R.id.lname);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        selectButton = (Button) findViewById(R.id.select_btn);

    }

    private void readIntentExtras() {
        try {
            // When the parsed query is null, poiId stays null and query.toString() below throws,
            // which lands in the catch.
            query = JsonUtil.parseBean(getIntent().getStringExtra("query"), ViewDetailQuery.class);
            if (query != null) {
                poiId = query.getId();
            }

            selected = getIntent().getBooleanExtra("selected", false);
            initialSelected = selected;
            chosenCount = getIntent().getIntExtra("choosedrestaurantcount", -1);
            maxCount = getIntent().getIntExtra("maxrestaurantcount", -1);

            hasPlanned = getIntent().getBooleanExtra("has_planned", false);
            score = getIntent().getStringExtra("score");
            // A score passed in is shown at once; without it the score view stays invisible until
            // bindDetail shows a positive score.
            if (score != null) {
                scoreText.setText(score);
            } else {
                scoreText.setVisibility(View.INVISIBLE);
            }
            // Day and meal are read only for a planned trip; otherwise both stay -1.
            if (hasPlanned) {
                whichDay = getIntent().getIntExtra("which_day", -1);
                dayPart = getIntent().getIntExtra("extra", -1);
            }
            recIndex = getIntent().getIntExtra("ridx", -1);
            selectEnabled = getIntent().getBooleanExtra("enable_sel", true);

            adapter = new RestaurantDetailAdapter(this, poiId,hasPlanned);
            recyclerView.setAdapter(adapter);
            Log.e("RestaurantDetailAty", "query data:" + query.toString());
            Log.e("RestaurantDetailAty", "isSelected" + selected);
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(this, "传入参数有误,Activity已返回", Toast.LENGTH_SHORT).show();
            finish();
        }
        updateSelectButton(selected);
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);

    }

    /**
     * Sends the parsed query; the reply arrives asynchronously in detailCallback.
     */
    private void requestDetail() {
        ApiManager.getClient().newRequest(query).enqueue(RestaurantDetail.class, detailCallback);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 7001 is handled: the returned memo is stored
        // in detail, the adapter is refreshed and the memo is recorded for poiId.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 7001:
                    String memo = data.getStringExtra("memo");
                    detail.setMemo(memo);
                    adapter.setDetail(detail);
                    adapter.notifyDataSetChanged();
                    InCityUtils.addMemo(poiId, memo);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                finish();
                break;
            case R.id.select_btn:
                // The three cases are tried in order: already selected asks before dropping, a
                // planned trip asks to confirm the day and meal, and otherwise the choice is
                // returned right away.
                if (selected) {

                    AlertDialogBuilder dialog = new AlertDialogBuilder(this);
                    dialog.setTitle(getString(R.string.incity_sure_abandon));
                    dialog.setPositiveButton(getString(R.string.incity_sure_abandon_1),
                            new CancelChoiceListener(RestaurantDetailAty.this));
                    dialog.setNegativeButton(getString(R.string.incity_continue_abandon),
                            new NoOpDialogListener(RestaurantDetailAty.this));
                    dialog.show();

                } else if (hasPlanned) {
                    // Index 0 is empty, so dayPart values 1 to 3 map straight onto the meal names.
                    String[] text = new String[] { "", "早餐",
                            UserApplication.getInstance().getString(R.string.incity_lunch),
                            UserApplication.getInstance().getString(R.string.incity_dinner) };
                    // isOverseas picks the English title, otherwise the Chinese one is used;
                    // whichDay is zero-based, so whichDay 0 with dayPart 2 gives "day 1" with the
                    // lunch label.
                    boolean isZhEn = LocaleUtils.isOverseas();
                    StringBuilder sb = new StringBuilder();
                    StringBuilder enSb = new StringBuilder();
                    sb.append("确定选择当前餐厅作为第").append(whichDay + 1).append("天的").append(text[dayPart])
                            .append("吗?");
                    enSb.append("Confirm add the restaurant into day ").append(whichDay + 1)
                            .append(" ").append(text[dayPart]).append("?");
                    AlertDialogBuilder dialog = new AlertDialogBuilder(this);
                    dialog.setTitle(!isZhEn ? sb.toString() : enSb.toString());
                    dialog.setPositiveButton(getString(R.string.sure),
                            new ConfirmChoiceListener(RestaurantDetailAty.this)).setNegativeButton(
                            getString(R.string.sharemodule_btn_cancel),
                            new NoOpDialogListener2(RestaurantDetailAty.this)).show();
                } else {
                    // Without a plan, the result carries poi_id and is_sel true and the screen
                    // closes.
                    Intent intent = new Intent();
                    intent.putExtra("isChoose", true);
                    intent.putExtra("poi_id", poiId);
                    intent.putExtra("is_sel", true);
                    setResult(Activity.RESULT_OK, intent);

                    // The toast shows only while chosenCount is below maxCount: 2 of 3 shows it, 3
                    // of 3 does not, and with both extras missing, -1 < -1 is false.
                    if (chosenCount < maxCount) {
                        UserApplication.getInstance().showToast(this,
                                getString(R.string.incity_already_add_to_plan));
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViews must run before requestDetail, which sends the query that readIntentExtras
        // parsed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_detail_line);
        trackPageStart("20901");
        setupViews();
        requestDetail();
    }

}
