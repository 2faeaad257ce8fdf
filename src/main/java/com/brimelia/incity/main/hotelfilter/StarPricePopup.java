/*
 * Full-screen popup where the user picks hotel star groups and a price range. Star tags are built
 * from starLabels and mapped to star codes through starGroups. An any checkbox is kept in step
 * with them: checking any clears every tag, checking a tag clears any, and clearing the last tag
 * checks any again. Confirm goes through PriceConfirmClickListener into the HotelFilter and
 * dismissWithResult, while back, a click on the root view, or dismiss() cancel with a null anchor
 * tag.
 */
package com.brimelia.incity.main.hotelfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.bean.reqbean.HotelFilter;
import com.brimelia.incity.util.Logger;
import com.brimelia.widget.MyCheckableTagLinearLayout;
import com.brimelia.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 价格星级过滤
 */

public class StarPricePopup extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    CheckBox anchor;
    TextView confirmButton;
    private CheckBox anyCheckBox;
    RangeSeekBar<Integer> priceSeekBar;
    MyCheckableTagLinearLayout starContainer;
    /**
     * These fields are static, so the last values written by any instance are shared by all. The
     * five-argument constructor stores the filter's saved min and max here.
     */
    static int minPrice= Integer.MAX_VALUE;
    static int maxPrice =Integer.MIN_VALUE;



    String[] starLabels = {
            UserApplication.getInstance().getString(R.string.one_star), UserApplication.getInstance().getString(R.string.two_stars), UserApplication.getInstance().getString(R.string.three_star),UserApplication.getInstance().getString(R.string.four_star),
            UserApplication.getInstance().getString(R.string.five_star), UserApplication.getInstance().getString(R.string.five_luxury),UserApplication.getInstance().getString(R.string.star_group_other)};
    /**
     * Star codes for the tag at the same index in starLabels. A tag counts as restored only when
     * all of its codes are in the filter.
     */
    int[][] starGroups = {{1, 2}, {3, 4}, {5}, {7}, {9}, {10, 11}, {8}};
    boolean busy = false;

    /**
     * Sets up only the popup shell and its cancel paths; the five-argument constructor wires the
     * star tags, the any checkbox and the seek bar.
     */
    public StarPricePopup(Context context, CheckBox anchor) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_star_price, null);
        setContentView(view);
        // Focusable, so the content view's back-key listener receives the back key.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        this.anchor = anchor;
        view.setOnKeyListener(new PriceKeyListener(this));
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnClickListener(new PriceClickListener(this));
        this.anchor.setTag(null);
    }


    public StarPricePopup(Context context, CheckBox anchor, HotelFilter filter, int minPrice,int maxPrice){
        this(context,anchor);

        View popupView = getContentView();

        confirmButton = (TextView) popupView.findViewById(R.id.confirm2);
        starContainer = (MyCheckableTagLinearLayout) popupView.findViewById(R.id.filter_star_container);

        int w = context.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < starLabels.length; i++) {
            String label = starLabels[i];
            CheckBox star = (CheckBox) LayoutInflater.from(context).inflate(R.layout.tag_star_price, null);
            star.setText(label);
            // The seven tags get ids 11 to 17.
            star.setId(i + 11);
            star.setOnCheckedChangeListener(this);
            // Measures each tag with at most the screen width in both directions before it is
            // added.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = widthMeasureSpec;
            star.measure(widthMeasureSpec, heightMeasureSpec);
            starContainer.addView(star);
        }

        anyCheckBox = (CheckBox) popupView.findViewById(R.id.check_only_any);
        // Any is checked before its listeners are attached, so no callback runs here to clear the
        // tags.
        anyCheckBox.setChecked(true);
        anyCheckBox.setOnClickListener(this);
        anyCheckBox.setOnCheckedChangeListener(this);

        priceSeekBar = (RangeSeekBar) popupView.findViewById(R.id.price_seek);
        priceSeekBar.setValueDisplayer(new PriceValueDisplayer(this));

        // The seek bar's bounds come from the minPrice and maxPrice parameters, which shadow the
        // static fields, while the selected thumbs come from the filter's saved values. With no
        // saved pair, setRangeValues is never called and the seek bar keeps the values it was
        // inflated with.
        if(filter.getPriceMin()!=null&&filter.getPriceMax()!=null){
            this.minPrice = filter.getPriceMin();
            this.maxPrice = filter.getPriceMax();
            Logger.log("min Price:"+this.minPrice+ " maxPrice:"+this.maxPrice);
            priceSeekBar.setRangeValues(minPrice,maxPrice);
            priceSeekBar.setSelectedMaxValue(this.maxPrice);
            priceSeekBar.setSelectedMinValue(this.minPrice);
        }

        confirmButton.setOnClickListener(new PriceConfirmClickListener(this,filter));

        anchor.setTag(null);

        //恢复
        restoreSelection(filter);
    }

    /**
     * Checks any again when no star tag is still checked; it runs after a tag is unchecked.
     */
    private void syncAnyCheckBox() {
        boolean allNotCheck = true;
        for (int i = 0; i < starContainer.getChildCount(); i++) {
            CheckBox star = (CheckBox) starContainer.getChildAt(i);
            if (star.isChecked()) {
                allNotCheck = false;
                break;
            }
        }
        if (allNotCheck)
            anyCheckBox.setChecked(true);

    }
    /**
     * With no saved stars, any is checked. Otherwise each tag whose codes are all saved is
     * checked, and through onCheckedChanged that unchecks any. For example, saved [3,4,9] checks
     * the second and fifth tags, while [1] alone checks none.
     */
    private void restoreSelection(HotelFilter filter){

        if(filter == null) anyCheckBox.setChecked(true);
        else{
            List<Integer> stars = filter.getStars();
            if(stars == null || stars.size() == 0){
                anyCheckBox.setChecked(true);
            }else{
                Set<Integer> starSet = new HashSet<>();
                starSet.addAll(stars);
                for (int i = 0; i < starGroups.length; i++) {
                    ArrayList<Integer> starInt = new ArrayList<>();
                    for (int k = 0; k < starGroups[i].length; k++) {
                        starInt.add(starGroups[i][k]);
                    }
                    if(starSet.containsAll(starInt)){
                        CheckBox child = (CheckBox) starContainer.getChildAt(i);
                        child.setChecked(true);
                    }
                }
            }

        }
    }

    /**
     * Puts the filter on the anchor's tag before unchecking the anchor, so a checked-change
     * listener on it already sees the result. An unchecked anchor is left alone.
     */
    public void dismissWithResult(HotelFilter result){
        if(anchor != null) {
            if (anchor.isChecked()) {
                anchor.setTag(result);
                anchor.setChecked(false);
            }
        }
        super.dismiss();
    }
    @Override
    public void dismiss() {
        // Cancel path, with a null tag.
        if(anchor != null) {
            if (anchor.isChecked()) {
                anchor.setTag(null);
                anchor.setChecked(false);
            }
        }
        super.dismiss();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking any unchecks every tag, and each tag's uncheck then runs syncAnyCheckBox, which
        // finds any already checked. setChecked(true) on any changes nothing here because it is
        // already checked.
        if (buttonView == anyCheckBox) {
            if (isChecked) {
                anyCheckBox.setChecked(true);
                for (int i = 0; i < starContainer.getChildCount(); i++) {
                    ((CheckBox) starContainer.getChildAt(i)).setChecked(false);
                }
            }
        } else {
            if (isChecked) {
                anyCheckBox.setChecked(false);
            } else {
                syncAnyCheckBox();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_only_any:
                // A click toggles any before this runs, so finding it unchecked means it was just
                // tapped off; it is checked again and the tags are cleared, so a tap always leaves
                // any checked.
                if (!anyCheckBox.isChecked()) {
                    anyCheckBox.setChecked(true);
                    for (int i = 0; i < starContainer.getChildCount(); i++) {
                        ((CheckBox) starContainer.getChildAt(i)).setChecked(false);
                    }
                }
                break;
            default:
                break;
        }
    }
}
