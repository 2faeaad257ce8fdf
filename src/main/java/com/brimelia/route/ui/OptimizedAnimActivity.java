/*
 * Shows an animated screen while the current trip plan is passed to a result callback. onCreate
 * inflates the layout and starts the frame animation from the image's background. Then loadPlan
 * reads the plan from the TravelPlanManager singleton, saves it as JSON, sets its order to zero,
 * stores it back and hands it to an OptimizedAnimResultCallback. showDialog builds a prompt that
 * cannot be cancelled and whose button uses an OptimizedAnimExitListener; onPause and onDestroy
 * dismiss the dialog it last built.
 */
package com.brimelia.route.ui;

import com.brimelia.R;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.widget.SpringCheckBox;

import com.brimelia.dialog.CustomAlertDialog;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.TripPlan;

public class OptimizedAnimActivity extends BaseActivity {


    /**
     * 动画背景
     */
    private ImageView animImage;
    private AnimationDrawable animationDrawable = null;

    /**
     * 动画列表对象
     */
    SpringCheckBox checkBoxOne, checkBoxTwo, checkBoxThree;

    TextView statusText;
    String planJson;
    int stepIndex = 0;

    private CustomAlertDialog dialog;

    @Override
    public String getPageName() {
        return "行程优化动画-行程概览";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.grow_from_middle,
                R.anim.shrink_to_middle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optimized_anim_layout);
        initViews();
        loadPlan();
    }


    void showDialog(String message, String commitText) {
        dialog = new CustomAlertDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setPositiveButton(commitText, new OptimizedAnimExitListener(this));
        dialog.setCancelable2(false);
        dialog.show2();
    }

    private void initViews() {
        animImage = (ImageView) findViewById(R.id.route_optimUp);
        checkBoxOne = (SpringCheckBox) findViewById(R.id.optim_item1);
        checkBoxTwo = (SpringCheckBox) findViewById(R.id.optim_item2);
        checkBoxThree = (SpringCheckBox) findViewById(R.id.optim_item3);
        statusText = (TextView) findViewById(R.id.statusText);


        // The layout must give route_optimUp an AnimationDrawable background: any other drawable
        // makes this cast throw, and a missing one makes start() throw.
        animationDrawable = (AnimationDrawable) animImage.getBackground();
        animationDrawable.start();

    }


    private void loadPlan() {
        try {
            TripPlan tp = TravelPlanManager.getInstance().getTripPlan();
            // This runs before setOrder(0), so planJson keeps the order value the plan had on
            // entry.
            planJson = JsonUtils.toJsonString(tp);
            tp.setOrder(0);
            TravelPlanManager.getInstance().setTripPlan(tp);
            new OptimizedAnimResultCallback(this).execute(tp);

        } catch (Exception e) {
            // Any failure here, such as a null plan reaching setOrder, is only printed. The
            // animation keeps running and no callback is started.
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
        if(null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        if(null != dialog) {
            dialog.dismiss();
        }
    }
}
