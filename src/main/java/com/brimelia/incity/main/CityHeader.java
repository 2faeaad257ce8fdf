/*
 * Binds the header views of the hosting activity by id, fills its three NumberSwicher counters and
 * intensity label from a Summary, and forwards clicks on the main checkbox and the translucent
 * overlay to the activity. The constructor must run after the activity's layout holding these ids
 * is set, since each view is looked up once there and kept in a public field. Click forwarding
 * works only when the activity passed in also implements CityHeaderListener. bindSummary can be
 * called again and overwrites the shown values each time.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.common.util.ResourceUtils;
import com.brimelia.incity.bean.resbean.Summary;
import com.brimelia.incity.main.ui.TranslusantView;
import com.brimelia.uitls.TimeUtil;
import com.brimelia.widget.NumberSwicher;

public class CityHeader implements View.OnClickListener {
    public TextView titleText;
    public ImageButton backButton;

    public TextView subtitleText;
    public ImageButton mapButton;

    public CheckBox mainCheckBox;
    public LinearLayout mainPanel;

    public NumberSwicher trafficSwitcher;
    public NumberSwicher restSwitcher;
    public NumberSwicher ratioSwitcher;
    public TextView intensityText;

    public CheckBox checkOne;
    public LinearLayout panelOne;
    public CheckBox checkTwo;
    public LinearLayout panelTwo;
    public CheckBox checkThree;
    public LinearLayout panelThree;
    public TranslusantView translucentView;
    public View divider;
    public View bottomBar;
    public View bottomBarRef;
    public View footer;

    /**
     * Held only so onClick can check whether the hosting activity implements CityHeaderListener.
     */
    private Context context;
    private static CityHeader instance;
    /**
     * Last Summary given to bindSummary; it is stored before any field is read, so it is kept even
     * when binding fails partway.
     */
    public Summary summary;

    // instance is never assigned, so every call builds a new header
    public static CityHeader obtain(Activity c) {
        if (instance == null) {
            return new CityHeader(c);
        } else {
            return instance;
        }
    }
    public CityHeader(Activity c) {
        this.context = c;
        backButton = (ImageButton) c.findViewById(R.id.city_header_back);
        mapButton = (ImageButton) c.findViewById(R.id.city_header_map);
        titleText = (TextView) c.findViewById(R.id.city_title);
        subtitleText = (TextView) c.findViewById(R.id.city_subtitle);

        mainCheckBox = (CheckBox) c.findViewById(R.id.city_main_check_box);
        mainPanel = (LinearLayout) c.findViewById(R.id.city_main_panel);

        trafficSwitcher = (NumberSwicher) c.findViewById(R.id.city_time_switcher);
        restSwitcher = (NumberSwicher) c.findViewById(R.id.city_rest_switcher);
        ratioSwitcher = (NumberSwicher) c.findViewById(R.id.city_ratio_switcher);
        intensityText = (TextView) c.findViewById(R.id.city_intensity);

        checkOne = (CheckBox) c.findViewById(R.id.city_check_one);
        panelOne = (LinearLayout) c.findViewById(R.id.city_panel_one);
        checkTwo = (CheckBox) c.findViewById(R.id.city_check_two);
        panelTwo = (LinearLayout) c.findViewById(R.id.city_panel_two);
        checkThree = (CheckBox) c.findViewById(R.id.city_check_three);
        panelThree = (LinearLayout) c.findViewById(R.id.city_panel_three);

        translucentView = (TranslusantView) c.findViewById(R.id.city_translucent);
        // Only translucentView and, at the end, mainCheckBox route clicks into onClick; the other
        // views found here get no listener from this class.
        translucentView.setOnClickListener(this);

        divider = c.findViewById(R.id.city_divider);
        bottomBar = c.findViewById(R.id.city_bottom_bar);

        // bottomBarRef refers to the same view object as bottomBar.
        bottomBarRef = bottomBar;
        footer = c.findViewById(R.id.city_footer);
        mainCheckBox.setOnClickListener(this);
    }

    public void bindSummary(Summary summary) {
        // A NullPointerException from a null summary, rest string or view is only logged, so
        // switchers set before it keep their new values and later ones keep the old.
        try {
            this.summary = summary;
            trafficSwitcher.setNumber((int)summary.getTrafficPer());
            System.out.println(summary.getRest());
            System.out.println((int)TimeUtil.parseRest(summary.getRest()).hours);
            System.out.println((int)TimeUtil.parseRest(summary.getRest()).minutes);
            // parseRest runs again for each read; hours go to restSwitcher and minutes to
            // ratioSwitcher, both narrowed to int.
            restSwitcher.setNumber((int) TimeUtil.parseRest(summary.getRest()).hours);
            ratioSwitcher.setNumber((int) TimeUtil.parseRest(summary.getRest()).minutes);
            String[] labels = ResourceUtils.getStringArray2(R.array.city_header_intensity);
            // Intensity 0 to 3 selects the matching entry of the intensity string array; 4 or
            // above leaves the previous text in place.
            if (summary.getIntensity() < 4) {
                intensityText.setText(labels[summary.getIntensity()]);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setPanelTwoVisible(boolean flag) {
        setViewVisible(flag, panelTwo);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view gives up its layout space.
     */
    public void setViewVisible(boolean flag, View view) {
        view.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the two handled here are ignored.
        switch (view.getId()) {
            case R.id.city_main_check_box:
                if (context instanceof CityHeaderListener) {
                    ((CityHeaderListener) context).onToggleClicked();
                }
                break;
            case R.id.city_translucent:
                if (context instanceof CityHeaderListener) {
                    ((CityHeaderListener) context).onTranslucentClicked();
                }
                break;
        }
    }
}
