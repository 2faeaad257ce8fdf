/*
 * Detail screen for a sight or shopping place with the same select flow as the restaurant screen.
 * It can also add the place to a plan day, and it reports a changed selection when the user goes
 * back. onCreate finds the views, reads the query, mode and selection extras, builds
 * ViewShopingAdapter and sends the detail query, whose reply goes to detailCallback. Choosing
 * without a plan returns the choice and also sends an action request for the route at recIndex.
 * With a plan, a day-picker dialog opens, and its ActivityCallback methods either finish the
 * screen or reset the button. onBackPressed reports a result only when selected differs from its
 * value at launch.
 */
package co.brimelia.ui.cityview;

import com.brimelia.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.ViewDetailQuery;
import co.brimelia.api.response.ViewShopingDetail;
import co.brimelia.base.BaseAppCompatActivity;
import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Route;
import com.brimelia.incity.bean.reqbean.InCityAction;
import com.brimelia.incity.bean.reqbean.ReqS003;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.dialog.ActivityCallback;
import com.brimelia.incity.main.dialog.AddViewToDayDlg;
import com.brimelia.incity.main.dialog.FragmentHelper;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.RequestFactory;
import com.brimelia.uitls.LogUtil;

import java.util.ArrayList;

public class ViewDetailAty extends BaseAppCompatActivity implements View.OnClickListener, ActivityCallback {

    /**
     * Detail that onActivityResult updates with a returned memo before handing it back to the
     * adapter.
     */
    ViewShopingDetail detail;

    ImageView closeButton;
    TextView scoreText;
    TextView recNumText;
    TextView nameText;
    TextView localNameText;

    TextView selectButton;
    /**
     * Mode read from the query; the adapter is given query.mode directly.
     */
    private int mode;
    private String score;
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    ViewShopingAdapter adapter;
    /**
     * Selection at launch; onBackPressed compares against it to decide whether to report a result.
     */
    private boolean initialSelected;

    RelativeLayout loadingLayout;

    boolean selected;
    private String poiId;
    private ViewDetailQuery query;
    boolean hasPlanned = false;
    /**
     * Day index for a planned trip, -1 if that extra is missing; it stays 0 when the trip is not
     * planned.
     */
    int whichDay;
    /**
     * Index into the session route list; -1 means no route, and showAddToDayDialog then does
     * nothing.
     */
    int recIndex = -1;
    boolean selectEnabled = true; // 控制选择按钮是否显示
    private View.OnClickListener clickListener = new ViewDetailMapTagClickListener(this);
    private ApiCallback<ViewShopingDetail> detailCallback = new ViewShopingCallback(this);

    /**
     * Unlike the restaurant screen, this shows any non-null score (e.g. 4.5 shows "4.5") and hides
     * the comment-count row with GONE when the count is null.
     */
    void bindDetail(ViewShopingDetail detail) {

        if (detail.getScore() != null) {
            scoreText.setText(detail.getScore() + "");
        } else {
            scoreText.setVisibility(View.VISIBLE);
        }
        if (detail.getRecNum() != null) {
            recNumText.setVisibility(View.VISIBLE);
            recNumText.setText(detail.getRecNum()
                    + UserApplication.getInstance().getString(R.string.poi_view_details));
        } else {
            recNumText.setVisibility(View.GONE);
        }

        if (!detail.getName().equals("")) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(detail.getName());
        } else {
            nameText.setVisibility(View.GONE);
        }


        // Only the hide branch sets visibility, so a shown local name keeps the visibility the
        // layout gives it.
        if (detail.getLname().equals("") || detail.getLname().equals(detail.getName())) {
            localNameText.setVisibility(View.GONE);
        } else {
            localNameText.setText(detail.getLname());
        }
    }

    /**
     * true shows the cancel label on the selected background and false shows the select label on
     * the green background; the text stays white in both cases.
     */
    void updateSelectButton(boolean b){
        if (b) {
            selectButton.setText(R.string.poi_view_cancel_select);
            selectButton.setBackgroundResource(R.drawable.view_item_select);
            selectButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            selectButton.setText(R.string.poi_view_select);
            selectButton.setBackgroundResource(R.drawable.button_green_nopadding);
            selectButton.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    private void setupViews() {

        findViews();
        readIntentExtras();
        // Here the select button itself is removed with GONE when selection is disabled.
        selectButton.setVisibility(selectEnabled ? View.VISIBLE : View.GONE);
        bindClickListeners();
    }

    private void findViews() {
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.view_recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        closeButton = (ImageView) findViewById(R.id.close_btn);

        scoreText = (TextView) findViewById(R.id.score_text);
        recNumText = (TextView) findViewById(R.id.comment_count);
        nameText = (TextView) findViewById(R.id.name);
        localNameText = (TextView) findViewById(R.id.lname);
        selectButton = (TextView) findViewById(R.id.select_btn);

    }

    private void readIntentExtras() {
        try {

            // If parsing gives null, poiId and mode keep their defaults and the query.mode read on
            // the adapter line throws, which the catch handles by finishing.
            query = JsonUtil.parseBean(getIntent().getStringExtra("query"), ViewDetailQuery.class);
            if (query != null) {
                poiId = query.getId();
                mode = query.getMode();
            }

            selected = getIntent().getBooleanExtra("selected", false);
            score = getIntent().getStringExtra("score");
            if (score != null) {
                scoreText.setText(score);
            }

            // Captured after selected is read, so going back can detect a change.
            initialSelected = selected;
            hasPlanned = getIntent().getBooleanExtra("has_planned", false);
            if (hasPlanned) {
                whichDay = getIntent().getIntExtra("which_day", -1);
            }
            recIndex = getIntent().getIntExtra("ridx", -1);
            selectEnabled = getIntent().getBooleanExtra("enable_sel", true);

            adapter = new ViewShopingAdapter(this, poiId, hasPlanned, query.mode);
            recyclerView.setAdapter(adapter);
            LogUtil.debug("ViewDetailAty", "query data:" + query.toString());
            LogUtil.debug("ViewDetailAty", "isSelected" + selected);
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(this, "传入参数有误,Activity已返回", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Runs even after finish() in the catch, because finish() does not end this method.
        updateSelectButton(selected);

    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);

    }

    /**
     * Sends one action with act 0 for poiId, built by RequestFactory for route recIndex;
     * ViewDetailRequestCallback reads the reply as a String.
     */
    private void addViewToPlan() {
        ArrayList<InCityAction> actions = new ArrayList<InCityAction>();
        InCityAction actionOut = new InCityAction();
        actionOut.setAct(0);
        actionOut.setPoi(poiId);
        actions.add(actionOut);

        ReqS003 reqS003 = RequestFactory.buildActionRequest(recIndex, actions);
        ApiManager.getClient().newRequest(reqS003).enqueue(String.class, new ViewDetailRequestCallback(this));
    }

    /**
     * The route's view days and the current whichDay seed the dialog; it is shown under the tag
     * "AddViewToDayDlg", which onPositionChanged uses to find and dismiss it.
     */
    private void showAddToDayDialog() {
        if (recIndex != -1) {
            Route route = TripHolder.session.getRoute().get(recIndex);
            AddViewToDayDlg dialog = AddViewToDayDlg.createFromDays(route.getView().getDay(), whichDay);
            FragmentHelper.showDialog(dialog, "AddViewToDayDlg", this);
        }
    }

    private void requestDetail() {
        ApiManager.getClient().newRequest(query).enqueue(ViewShopingDetail.class, detailCallback);
    }

    @Override
    public void onPositionChanged(int whichDay, int anotherSubDay) {

        // The result uses the field this.whichDay, not the parameter of the same name, together
        // with the dialog's anotherSubDay; the dialog is dismissed if it is still attached, and
        // then the screen finishes.
        Intent intent = new Intent();
        intent.putExtra("isChoose", true);
        intent.putExtra("poi_id", poiId);
        intent.putExtra("is_sel", true);
        intent.putExtra("which_day", this.whichDay);
        intent.putExtra("another_day", anotherSubDay);

        DialogFragment dlg = (DialogFragment) FragmentHelper.findFragment(this, "AddViewToDayDlg");
        if (dlg != null) {
            dlg.dismiss();
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Resets only the button to its unselected look; the selected flag is not changed here.
     */
    @Override
    public void onCancelled() {
        updateSelectButton(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 9110 is handled: the memo is stored in
        // detail, the adapter is refreshed and the memo is recorded for poiId.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9110:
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
    public void onBackPressed() {
        // No change since launch means a normal back. Otherwise the result carries poi_id and the
        // new is_sel, plus isCancel without a plan or which_day with one; for example, launched
        // selected and then cancelled gives is_sel false.
        if (initialSelected == selected) {
            super.onBackPressed();
        } else {
            if (!hasPlanned) {
                Intent intent = new Intent();
                intent.putExtra("isCancel", true);
                intent.putExtra("poi_id", poiId);
                intent.putExtra("is_sel", selected);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("which_day", whichDay);
                intent.putExtra("poi_id", poiId);
                intent.putExtra("is_sel", selected);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                // Close goes through onBackPressed so that a changed selection is still reported.
                onBackPressed();
                break;
            case R.id.select_btn:
                if (selected) {
                    AlertDialogBuilder dialog = new AlertDialogBuilder(this);
                    dialog.setTitle(UserApplication.getInstance().getString(R.string.poi_view_careful));
                    dialog.setPositiveButton(UserApplication.getInstance().getString(R.string.poi_sheet_cancel),
                            new ViewDetailCancelListener(ViewDetailAty.this));
                    dialog.setNegativeButton(UserApplication.getInstance().getString(R.string.poi_view_continue),
                            new NoOpViewDetailDialogListener(ViewDetailAty.this));
                    dialog.show();
                } else if (!hasPlanned) {
                    // Without a plan, the result is set before the action request is sent, and the
                    // screen finishes without waiting for the reply.
                    Intent intent = new Intent();
                    intent.putExtra("isChoose", true);
                    intent.putExtra("poi_id", poiId);
                    intent.putExtra("is_sel", true);
                    setResult(Activity.RESULT_OK, intent);
                    addViewToPlan();
                    finish();
                } else {
                    // With a plan, the result is set later in onPositionChanged once a day is
                    // picked.
                    showAddToDayDialog();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_detail);
        trackPageStart("21101");
        // setupViews must run before requestDetail, which sends the query that readIntentExtras
        // parsed.
        setupViews();
        requestDetail();
    }

}
