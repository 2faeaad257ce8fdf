/*
 * Flow-lays strings as centered TextView tags in rows and, while collapsed, shows only as many as
 * fit in maxLinesWhenCollapse rows. setTags rebuilds the children and clears measured. onMeasure
 * measures children in order and stops at the first one that would open a row past the cap. It
 * stores the count in showedTagCount, sets measured and notifies OnTagMeasureListener. onLayout
 * then places just those children row by row. toggleExpanded and setExpanded switch the cap off or
 * on and request a fresh measure, after which hasHiddenTags reflects the new state.
 */
package com.brimelia.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.brimelia.common.util2.LogUtils;

import com.brimelia.R;
import java.util.List;

/**
 * 按行排列标签的容器，收起时限制显示的最大行数
 */
public class MyTagLinearLayout extends ViewGroup {

    // 竖直方向子View之间对齐的间隔
    private int verSpace = dpToPx(10);
    // 水平方向子View之间对齐的间隔
    private int horSpace = dpToPx(8);

    /**
     * tagBackground, textSize, textColor and tagIcon are read only when setTags(List) builds
     * children, so their setters must be called before it to take effect.
     */
    private int tagBackground = R.drawable.bg_tag;

    private int textSize = 14;
    private int textColor = Color.WHITE;


    //当前View的状态是否被展开
    private boolean expanded = false;
    private int maxLinesWhenCollapse = 2;
    private OnTagMeasureListener measureListener;
    /**
     * 0 means no icon, since setCompoundDrawablesWithIntrinsicBounds treats resource id 0 as no
     * drawable.
     */
    private int tagIcon;
    private int showedTagCount;
    /**
     * False from each setTags until the next onMeasure finishes, so callers can tell whether
     * showedTagCount already describes the current tags.
     */
    private boolean measured;

    public MyTagLinearLayout(Context context) {
        super(context);
    }

    public MyTagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private List<String> tags;
    private String[] tagArray;

    /**
     * Adds 0.5 before truncating, so 8dp at density 3.0 gives 24.5 and becomes 24 px. The spacing
     * initializers above can call it because they run after the ViewGroup constructor.
     */
    public int dpToPx(float dp){
        DisplayMetrics metrics =getResources().getDisplayMetrics();
        return (int)(metrics.density*dp+0.5f);
    }
    /**
     * Always requests layout, while setExpanded does so only when the value changes.
     */
    public void toggleExpanded(){
        expanded = !expanded;
        requestLayout();
    }
    public void setTagBackground(int tagBackground) {
        this.tagBackground = tagBackground;
    }

    public void setExpanded(boolean expanded) {
        if(this.expanded != expanded){
            this.expanded = expanded;
            requestLayout();
        }
    }
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isMeasured() {
        return measured;
    }

    /**
     * 是否有隐藏的标签
     */
    public boolean hasHiddenTags(){
        // Compares against the last List size; setTags(String[]) does not update that list.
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
        // Stops at showedTagCount from the preceding onMeasure, so a layout pass must follow a
        // measure pass for the same children.
        for (int i = 0; i < getChildCount() && i<showedTagCount; i++) {
            final View child = getChildAt(i);

            // 采用新行
            if (xPos - paddingLeft + child.getMeasuredWidth() > usableWidth) {
                lines++;

                // Equivalent to onMeasure's lines + 1 check, because lines was just incremented.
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
                // A wrapped child starts the row at the left padding, and its height begins the
                // new row's maximum.
                child.layout(xPos, yPos, xPos + child.getMeasuredWidth(),
                        yPos + child.getMeasuredHeight());
                // 增加xPos
                xPos += child.getMeasuredWidth() + horSpace;
            } else {
                child.layout(xPos, yPos, xPos + child.getMeasuredWidth(),
                        yPos + child.getMeasuredHeight());
                // xPos前移
                xPos += horSpace + child.getMeasuredWidth();

                // Children in a row share its top edge; only the tallest one moves the next row
                // down.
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

        final int usableWidth = MeasureSpec.getSize(widthMeasureSpec)
                - paddingLeft - paddingRight;
        final int usableHeight = MeasureSpec.getSize(heightMeasureSpec)
                - paddingTop - paddingBottom;

        int width = 0;
        int height = 0;

        // 用于记录当前最大高度
        int currentMaxHeight = 0;
        int lines = 1;
        showedTagCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            showedTagCount = i+1;

            final View child = getChildAt(i);
            // Width is limited to the usable width and height is left unlimited.
            child.measure(
                    MeasureSpec.makeMeasureSpec(usableWidth,
                            MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(
                    usableHeight, MeasureSpec.UNSPECIFIED));
            // With usableWidth 320, horSpace 16 and tags of 150, 150 and 80 px the row width goes
            // 150, then 316, which fits, then 412 > 320, so the third tag wraps.
            int line_width = width == 0?width + child.getMeasuredWidth():width + child.getMeasuredWidth() + horSpace;
            if (line_width > usableWidth) {
                // Checked before lines++ so that lines counts only rows that hold tags, which the
                // height formula relies on. With the default cap of 2, the child that would start
                // row 3 is cut along with all later ones.
                if(!expanded && lines + 1 > maxLinesWhenCollapse){
                    showedTagCount--;
                    break;
                }
                lines++;
                // Closes the finished row by adding its tallest height, then restarts the width
                // and height from this child.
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
        height = height + currentMaxHeight + paddingTop + paddingBottom + (lines-1)*verSpace;
        // Set before the listener runs so onMeasureDone sees isMeasured() true. The height above
        // adds the closed rows, the last row's tallest child, vertical padding and (lines - 1)
        // gaps: two 36-px rows, a 20-px gap and no padding give 92.
        measured = true;
        // 最后设定自己的尺寸
        setMeasuredDimension(width, MeasureSpec.makeMeasureSpec(height, heightMode));
        // Fires on every measure pass, not only when the hidden state changes.
        if(measureListener!=null){
            measureListener.onMeasureDone(MyTagLinearLayout.this,hasHiddenTags());
        }
    }

    public void setHorSpace(int horSpace) {
        this.horSpace = horSpace;
        requestLayout();
    }

    public void setMaxLinesWhenCollapse(int lines){
        this.maxLinesWhenCollapse = lines;
        requestLayout();
    }
    /** Told after each measure whether some tags did not fit. */
    public interface OnTagMeasureListener {
        /**
         * target is this layout, and hasMore is hasHiddenTags() for the pass that just ended.
         */
        void onMeasureDone(View target, boolean hasMore);
    }

    public boolean isHasMoreToShow() {
        return hasHiddenTags();
    }

    public void toggle() {
        toggleExpanded();
    }

    public void setTagTextColor(int textColor) {
        setTextColor(textColor);
    }

    public void setTagTextSize(int textSize) {
        setTextSize(textSize);
    }

    /** An icon drawn left of each tag's text. */
    public void setTagIcon(int tagIcon) {
        this.tagIcon = tagIcon;
    }

    public void setOnTagMeasureListener(OnTagMeasureListener listener){
        this.measureListener = listener;
    }
    /**
     * Clears measured, then builds one centered TextView per string with the current style fields
     * and tagIcon; a null list leaves no children.
     */
    public void setTags(List<String> tags){
        measured = false;
        removeAllViews();
        this.tags = tags;
        View tempView;
        if(tags!=null){
            for(String tag:tags){
                tempView = new TextView(getContext());
                tempView.setBackgroundResource(tagBackground);
                ((TextView)tempView).setText(tag);
                ((TextView)tempView).setGravity(Gravity.CENTER);
                ((TextView)tempView).setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
                tempView.setPadding(dpToPx(7),dpToPx(1),dpToPx(7),dpToPx(1));
                ((TextView)tempView).setTextColor(textColor);
                ((TextView)tempView).setCompoundDrawablesWithIntrinsicBounds(tagIcon, 0, 0, 0);
                addView(tempView);
            }
        }
        requestLayout();
    }
    /**
     * Background chosen by the flag, text color from a resource; text size, tagBackground and
     * tagIcon are not applied.
     */
    public void setTags(List<String> tags,boolean isGATitle){
        measured = false;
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
                ((TextView)tempView).setGravity(Gravity.CENTER);
                tempView.setPadding(dpToPx(7),dpToPx(1),dpToPx(7),dpToPx(1));
                ((TextView)tempView).setTextColor(getResources().getColor(R.color.tag_text_color));
                addView(tempView);
            }
        }
        requestLayout();
    }
    /**
     * Always uses bg_tag regardless of tagBackground, and stores only tagArray, leaving the tag
     * count unchanged.
     */
    public void setTags(String[] tags){
        measured = false;
        removeAllViews();
        this.tagArray = tags;
        View tempView;
        if(tagArray!=null){
            for(String tag:tagArray){
                tempView = new TextView(getContext());
                tempView.setBackgroundResource(R.drawable.bg_tag);
                ((TextView)tempView).setText(tag);
                ((TextView)tempView).setGravity(Gravity.CENTER);
                tempView.setPadding(dpToPx(7),dpToPx(1),dpToPx(7),dpToPx(1));
                ((TextView)tempView).setTextColor(getResources().getColor(R.color.tag_text_color));
                addView(tempView);
            }
        }
        requestLayout();
    }
    /**
     * requestLayout recomputes the measured height, because verSpace enters the row-gap term.
     */
    public void setVerSpace(int verSpace) {
        this.verSpace = verSpace;
        requestLayout();
    }
}
