/*
 * Flow-lays a list of strings as TextView tags. Tags run left to right and wrap onto new rows,
 * with the rows capped at maxLinesWhenCollapse while expanded is false. setTags rebuilds the
 * children and requests layout. onMeasure then measures each child, stores how many fit under the
 * cap in showedTagCount, and tells the measure listener whether some were cut. onLayout depends on
 * that count from the preceding measure pass and places only that many children, top-aligned
 * within each row. hasHiddenTags compares the count with the size of the last List given to
 * setTags.
 */
package com.brimelia.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.brimelia.common.util2.LogUtils;

import com.brimelia.R;
import java.util.List;

public class MyCheckableTagLinearLayout extends ViewGroup {

    // 竖直方向子View之间对齐的间隔
    private int verSpace = dpToPx(15);
    // 水平方向子View之间对齐的间隔
    private int horSpace = dpToPx(15);

    private int tagBackground = R.drawable.bg_tag;

    /**
     * Read as sp, and only by setTags(List); the other two overloads leave TextView's default text
     * size.
     */
    private int textSize = 14;
    private int textColor = Color.WHITE;


    //当前View的状态是否被展开
    private boolean expanded = false;
    /**
     * onMeasure and onLayout apply this row cap only while expanded is false.
     */
    private int maxLinesWhenCollapse = 5;
    /**
     * Called at the end of every onMeasure with this view and the result of hasHiddenTags().
     */
    private ViewStateListener measureListener;
    /**
     * Written by onMeasure and read by onLayout and hasHiddenTags, so it describes the last
     * measure pass, not necessarily the current children.
     */
    private int showedTagCount;


    /**
     * Only this list feeds getTagsCount; setTags(String[]) writes tagArray and leaves this list
     * unchanged.
     */
    private List<String> tags;
    private String[] tagArray;


    public MyCheckableTagLinearLayout(Context context) {
        super(context);
    }

    public MyCheckableTagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast: 15dp at density 1.5 gives
     * 22.5 + 0.5 = 23 px. The field initializers call this, which works because they run after the
     * ViewGroup constructor has returned.
     */
    public int dpToPx(float dp){
        DisplayMetrics metrics =getResources().getDisplayMetrics();
        return (int)(metrics.density*dp+0.5f);
    }

    /**
     * 是否有隐藏的标签
     */
    public boolean hasHiddenTags(){
        // Before the first measure pass showedTagCount is 0, so this is true for any non-empty
        // list.
        return showedTagCount < getTagsCount();
    }

    public int getShowedTagCount() {
        return showedTagCount;
    }


    public int getTagsCount() {
        return tags==null?0:tags.size();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        final int usableWidth = getWidth() - paddingLeft - paddingRight;
        // 设定从左上角开始添加View并以此为基准进行布局
        int xPos = paddingLeft;
        int yPos = paddingTop;
        int currentMaxHeight = 0;
        int lines = 1;
        // Bounded by showedTagCount from the last onMeasure, so children cut there receive no
        // layout call in this pass.
        for (int i = 0; i < getChildCount() && i<showedTagCount; i++) {
            final View child = getChildAt(i);

            // 采用新行
            if (xPos + child.getMeasuredWidth() > paddingLeft + usableWidth) {
                lines++;

                if(!expanded && lines > maxLinesWhenCollapse){
                    break;
                }

                // 移动到新行
                // xPos回到左侧padding处
                xPos = paddingLeft;
                // 上次最大高度加上行间隔
                yPos += verSpace + currentMaxHeight;
                // 重置最大高度
                currentMaxHeight = child.getMeasuredHeight();
                child.layout(xPos, yPos, xPos + child.getMeasuredWidth(),
                        yPos + child.getMeasuredHeight());
                // 增加xPos
                xPos += child.getMeasuredWidth() + horSpace;
            } else {
                child.layout(xPos, yPos, xPos + child.getMeasuredWidth(),
                        yPos + child.getMeasuredHeight());
                // xPos前移
                xPos += horSpace + child.getMeasuredWidth();

                // Rows are top-aligned: each child sits at yPos, and the tallest child decides how
                // far the next row moves down.
                if (currentMaxHeight <= child.getMeasuredHeight())
                    currentMaxHeight = child.getMeasuredHeight();
            }
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        // Each child gets this width as an AT_MOST limit and an unlimited height.
        final int usableWidth = MeasureSpec.getSize(widthMeasureSpec)
                - paddingLeft - paddingRight;
        final int usableHeight = MeasureSpec.getSize(heightMeasureSpec)
                - paddingTop - paddingBottom;

        int width = 0;
        int height = 0;
        int retHeight = 0;

        // 用于记录当前最大高度
        int currentMaxHeight = 0;
        int lines = 1;
        // Reset on every pass so the count follows the current children and cap.
        showedTagCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Counted before the fit test; the overflow branch takes it back when this child is
            // the one that breaks the cap.
            showedTagCount = i+1;

            final View child = getChildAt(i);
            child.measure(
                    MeasureSpec.makeMeasureSpec(usableWidth,
                            MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(
                    usableHeight, MeasureSpec.UNSPECIFIED));
            // The first child of a row has no leading gap. With usableWidth 300, horSpace 15 and
            // three 100-px tags the row width goes 100, then 215, then 330 > 300, so the third tag
            // starts a second row.
            int line_width = width == 0?width + child.getMeasuredWidth():width + child.getMeasuredWidth() + horSpace;
            if (line_width > usableWidth) {
                lines++;

                // lines has already been incremented here, so with the default cap of 5 the child
                // that would open row 6, and every child after it, is hidden.
                if(!expanded && lines > maxLinesWhenCollapse){
                    showedTagCount--;
                    break;
                }
                // Closes the finished row by adding its tallest height; the new row starts with
                // this child's width and height.
                height += currentMaxHeight;
                width = child.getMeasuredWidth();
                currentMaxHeight = child.getMeasuredHeight();
            } else {
                if (width == 0) {
                    width += child.getMeasuredWidth();
                } else {
                    width += child.getMeasuredWidth() + horSpace;
                }

                if (currentMaxHeight <= child.getMeasuredHeight())
                    currentMaxHeight = child.getMeasuredHeight();
            }
        }
        LogUtils.log(Log.DEBUG, getClass(),"总共"+getTagsCount()+"显示了："+showedTagCount);


        // 宽度取最大值
        width = MeasureSpec.getSize(widthMeasureSpec);

        // 高度进行累加,并加上上下padding
        retHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Closed rows, plus the open row's tallest child, plus vertical padding, plus one verSpace
        // between each pair of rows: two 40-px rows with verSpace 30 and no padding give 40 + 40 +
        // 30 = 110.
        height = height + currentMaxHeight + paddingTop + paddingBottom + (lines-1)*verSpace;
        // 最后设定自己的尺寸
        setMeasuredDimension(width, MeasureSpec.makeMeasureSpec(height, heightMode));
        // Runs on every measure pass, once showedTagCount is final for that pass.
        if(measureListener!=null){
            measureListener.onStateChanged(MyCheckableTagLinearLayout.this,hasHiddenTags());
        }
    }

    public void setHorSpace(int horSpace) {
        this.horSpace = horSpace;
        requestLayout();
    }

    /**
     * requestLayout makes onMeasure recount showedTagCount against the new cap.
     */
    public void setMaxLinesWhenCollapse(int lines){
        this.maxLinesWhenCollapse = lines;
        requestLayout();
    }
    public void setOnTagMeasureListener(ViewStateListener listener){
        this.measureListener = listener;
    }
    /**
     * Replaces every child with one TextView per string, styled from the fields above; a null list
     * leaves no children and a tag count of 0.
     */
    public void setTags(List<String> tags){
        removeAllViews();
        this.tags = tags;
        View tempView;
        if(tags!=null){
            for(String tag:tags){
                tempView = new TextView(getContext());
                tempView.setBackgroundResource(tagBackground);
                ((TextView)tempView).setText(tag);
                ((TextView)tempView).setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
                tempView.setPadding(dpToPx(7),dpToPx(1),dpToPx(7),dpToPx(1));
                ((TextView)tempView).setTextColor(textColor);
                addView(tempView);
            }
        }
        requestLayout();
    }
    /**
     * Like setTags(List), but chooses one of two backgrounds from the flag and takes the text
     * color from a resource.
     */
    public void setTags(List<String> tags, boolean isGATitle){
        removeAllViews();
        this.tags = tags;
        View tempView;
        if(tags!=null){
            for(String tag:tags){
                tempView = new TextView(getContext());
                int choosedDrawable;
                if (isGATitle){
                    choosedDrawable = R.drawable.bg_tag;
                    tempView.setBackgroundResource(choosedDrawable);
                }else {
                    choosedDrawable = R.drawable.bg_tag_other;
                    tempView.setBackgroundResource(choosedDrawable);
                }

                ((TextView)tempView).setText(tag);
                tempView.setPadding(dpToPx(7),dpToPx(1),dpToPx(7),dpToPx(1));
                ((TextView)tempView).setTextColor(getResources().getColor(R.color.tag_text_color));
                addView(tempView);
            }
        }
        requestLayout();
    }


    /**
     * Stores only tagArray, so getTagsCount and hasHiddenTags still refer to the last List passed
     * in.
     */
    public void setTags(String[] tags){
        removeAllViews();
        this.tagArray = tags;
        View tempView;
        if(tagArray!=null) {
            for (String tag : tagArray) {
                tempView = new TextView(getContext());
                tempView.setBackgroundResource(tagBackground);
                ((TextView) tempView).setText(tag);
                tempView.setPadding(dpToPx(7), dpToPx(1), dpToPx(7), dpToPx(1));
                ((TextView) tempView).setTextColor(getResources().getColor(R.color.tag_text_color));
                addView(tempView);
            }
        }
        requestLayout();
    }
    public void setVerSpace(int verSpace) {
        this.verSpace = verSpace;
        requestLayout();
    }
}
