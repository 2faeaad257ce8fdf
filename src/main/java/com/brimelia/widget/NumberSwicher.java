/*
 * Shows a non-negative int as a horizontally centered row of VerticalSelectTextView columns, one
 * per digit. setNumber clamps negatives to 0 and resizes the column list to the digit count. It
 * then moves each column to its digit over duration milliseconds. The constructor runs
 * setupLayout, readAttributes and addChildViews in that order: the list must exist before columns
 * are added, and XML attributes must be read before the columns copy textColor and textSize.
 * Columns are appended at the end and removed from the front.
 */
package com.brimelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.brimelia.R;
import com.brimelia.common.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class NumberSwicher extends LinearLayout{
    /**
     * Kept equal to childViews.size() by setChildCount.
     */
    private int childCount = 4;
    private List<VerticalSelectTextView> childViews;
    private int number;
    private long duration = 1000;

    private float textSize = -1;
    /**
     * -1 means unset; createDigitView then uses its built-in color and size.
     */
    private int textColor = -1;

    public NumberSwicher(Context context) {
        this(context,null);
    }

    public NumberSwicher(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NumberSwicher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }
    private void addChildViews(int count){
        VerticalSelectTextView verticalSelectTextView;
        for(int i = 0;i<count;i++){
            verticalSelectTextView = createDigitView();
            childViews.add(verticalSelectTextView);
            addView(verticalSelectTextView);
        }
    }
    private void initAttributes(AttributeSet attrs){
        setupLayout();
        readAttributes(attrs);
        addChildViews(childCount);
    }
    /**
     * num needs at least childViews.size() characters, which setNumber ensures by resizing first.
     * Column i gets character i, so 1234 sends 1, 2, 3 and 4 to columns 0 to 3.
     */
    private void updateDigits(String num){
        if(childViews == null || childViews.size()<1){
            return;
        }
        for(int i = 0; i < childViews.size(); i++){
            childViews.get(i).setSelection(ParseUtils.parseInt(String.valueOf(num.charAt(i)),0),duration);
        }
    }
    private VerticalSelectTextView createDigitView(){
        VerticalSelectTextView digitView = new VerticalSelectTextView(getContext());
        // Digits 0 to 9 sit at their own index in this string, so setSelection(d) selects digit d,
        // and index 0 starts each new column on '0'.
        digitView.setText("0123456789-");
        if(textColor == -1){
            digitView.setTextColor(0xffee2874);
        }else{
            digitView.setTextColor(textColor);
        }
        if(textSize == -1){
            digitView.setTextSize(15);
        }else{
            digitView.setTextSize(textSize);
        }
        digitView.setSelection(0);
        return digitView;
    }
    private void removeChildViews(int count){
        if(count < 0 ){
            throw new RuntimeException("非法参数");
        }
        for(int i=0;i<count;i++){
            // Removes from the front, so shrinking from 4 columns to 2 keeps the last two.
            removeView(childViews.remove(0));
        }
    }
    private void readAttributes(AttributeSet attrs){
        if(attrs!=null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(
                    attrs, R.styleable.NumberSwicher, 0, 0);
            textColor = getResources().getColor(typedArray.getResourceId(R.styleable.NumberSwicher_ns_b_textColor, R.color.number_switcher_text_color));
            // With attrs present both fields are overwritten, from the attribute or its default
            // resource; built from code they stay -1.
            textSize = getResources().getDimension(typedArray.getResourceId(R.styleable.NumberSwicher_ns_a_textSize, R.dimen.number_switcher_text_size));
            childCount = typedArray.getInteger(R.styleable.NumberSwicher_ns_c_childCount, 4);
            typedArray.recycle();
        }
    }

    private void setupLayout(){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        childViews = new ArrayList<VerticalSelectTextView>();
    }

    private  void setChildCount(int neededCount){
        if(neededCount!=childCount) {
            // From 2 columns to 4, addedCount is 2 and two columns are appended; from 4 to 1 it is
            // -3 and three are removed from the front.
            int addedCount = neededCount - childCount;

            if (addedCount > 0) {
                addChildViews(addedCount);
            } else {
                removeChildViews(-addedCount);
            }

            childCount = neededCount;
        }
    }

    // 取消动画
    public void animateDigits() {
        for (VerticalSelectTextView childView:childViews) {
            childView.cancelAnimation();
        }
    }

    public int getNumber() {
        return number;
    }
    public String getStringNumber() {
        return String.valueOf(number);
    }

    public void setDefault(){
        // Forces two columns before resetting each column's state.
        setChildCount(2);
        for(VerticalSelectTextView verticalSelectTextView:childViews){
            verticalSelectTextView.setDefaultState();
        }
    }
    public void reset() {
        setDefault();
    }

    public void setListener(){
    }


    public void setNumber(int value) {
        // Clamping keeps every character of the string a digit, with no minus sign.
        if(value<0){
            value = 0;
        }
        number = value;
        String numberString = String.valueOf(value);
        setChildCount(numberString.length());
        updateDigits(numberString);
    }


    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Updates existing columns; the stored value also styles columns created later.
        for(VerticalSelectTextView childView:childViews){
            childView.setTextColor(textColor);
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        for(VerticalSelectTextView childView:childViews){
            childView.setTextSize(textSize);
        }
    }

    /**
     * Read by updateDigits, so it applies from the next setNumber call.
     */
    public void setTime(long duration) {
        this.duration = duration;
    }

}
