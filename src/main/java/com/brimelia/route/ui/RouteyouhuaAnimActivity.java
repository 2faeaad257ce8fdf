/*
 * Shows the in-city route optimisation animation. onCreate inflates the layout, then initViews
 * looks up the animated image and three check boxes and starts the frame animation from the
 * image's background. It then starts a RouteAnimTimer built with this activity and the values 5000
 * and 1000.
 */
package com.brimelia.route.ui;

import com.brimelia.R;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.widget.SpringCheckBox;

public class RouteyouhuaAnimActivity extends BaseActivity {

    /**
     * 动画背景
     */
    private ImageView animImage;
    private AnimationDrawable animationDrawable = null;

    /**
     * 动画列表对象
     */

    SpringCheckBox checkBoxOne, checkBoxTwo, checkBoxThree;
    /**
     * Starts at zero, and nothing in this class changes it.
     */
    int stepIndex = 0;

    @Override
    public String getPageName() {
        return "市内行程优化动画";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routeyouhua_anim_layout);
        initViews();
    }

    private void initViews() {
        animImage = (ImageView) findViewById(R.id.route_optimUp);
        checkBoxOne = (SpringCheckBox) findViewById(R.id.optim_item1);
        checkBoxTwo = (SpringCheckBox) findViewById(R.id.optim_item2);
        checkBoxThree = (SpringCheckBox) findViewById(R.id.optim_item3);

        // The cast needs route_optimUp to have an AnimationDrawable background in this layout;
        // otherwise it throws before the timer starts.
        animationDrawable = (AnimationDrawable) animImage.getBackground();
        animationDrawable.start();
        new RouteAnimTimer(RouteyouhuaAnimActivity.this, 5000L,
                1000L).start();
    }



}
