/*
 * Measures both children with the usable width as an upper bound and unlimited height. Its height
 * is the padding plus the taller child when their widths fit one row, or plus both heights when
 * they do not. onLayout repeats the width test with the measured sizes. In the one-row case the
 * shorter child is shifted down by half the height difference so both share a vertical center.
 * Either pass throws when the child count is not two.
 */
package com.brimelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 放两个子View：一行放得下则并排居中，否则分两行各自居中
 */
public class RegisterAgreementLayout extends ViewGroup {

    public RegisterAgreementLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCounts = getChildCount();
        if (childCounts != 2) {
            throw new IllegalStateException("RegisterAgreementLayout must have two childs.");
        }
        View text = getChildAt(0);
        View date = getChildAt(1);
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final int usableWidth = getWidth() - paddingLeft - paddingRight;

        int totalWidth = text.getMeasuredWidth() + date.getMeasuredWidth();
        // Half the height difference: text 60 and date 40 give 10, so date's top moves 10 px down;
        // text 40 and date 60 give -10, moving text's top instead.
        int verticalDistance = (text.getMeasuredHeight() - date.getMeasuredHeight()) / 2;
        // Despite their names these hold top edges, both starting at the top padding.
        int xPositionText = paddingTop, xPositionDate = paddingTop;
        if (verticalDistance > 0) {
            xPositionDate = xPositionText + verticalDistance;
        } else {
            xPositionText = xPositionDate - verticalDistance;
        }

        // 如果一行放得下，那么居中，反之两行分别居中
        if (totalWidth < usableWidth) {
            // Centers the pair as one block: usableWidth 300 and totalWidth 200 give startX =
            // paddingLeft + 50, and date starts where text ends.
            int startX = paddingLeft + (usableWidth - totalWidth) / 2;
            text.layout(startX, xPositionText, text.getMeasuredWidth() + startX, xPositionText + text.getMeasuredHeight());
            date.layout(startX + text.getMeasuredWidth(), xPositionDate, startX + text.getMeasuredWidth() + date.getMeasuredWidth(), xPositionDate + date.getMeasuredHeight());
        } else {
            int textStartX = paddingLeft + (usableWidth - text.getMeasuredWidth()) / 2;
            int dateStartX = paddingLeft + (usableWidth - date.getMeasuredWidth()) / 2;
            text.layout(textStartX, paddingTop, textStartX + text.getMeasuredWidth(), paddingTop + text.getMeasuredHeight());
            // date sits directly below text with no gap, matching the summed height in onMeasure.
            date.layout(dateStartX, paddingTop + text.getMeasuredHeight(), dateStartX + date.getMeasuredWidth(), paddingTop + text.getMeasuredHeight() + date.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCounts = getChildCount();
        if (childCounts != 2) {
            throw new IllegalStateException("RegisterAgreementLayout must have two childs.");
        }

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

        View text = getChildAt(0);
        View date = getChildAt(1);
        text.measure(
                MeasureSpec.makeMeasureSpec(usableWidth,
                        MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(
                usableHeight, MeasureSpec.UNSPECIFIED));
        date.measure(MeasureSpec.makeMeasureSpec(usableWidth,
                MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(
                usableHeight, MeasureSpec.UNSPECIFIED));

        int minHeight = paddingTop + paddingBottom;
        int col_total_width = text.getMeasuredWidth() + date.getMeasuredWidth(), row_max_height;

        // Two rows add both heights and one row adds only the taller one, matching how onLayout
        // stacks or aligns the children.
        if (col_total_width > usableWidth) {
            // 一行装不下两个时分为两行，高度累加
            minHeight += (text.getMeasuredHeight() + date.getMeasuredHeight());
        } else {
            row_max_height = text.getMeasuredHeight() > date.getMeasuredHeight() ? text.getMeasuredHeight() : date.getMeasuredHeight();
            minHeight += (row_max_height);
        }

        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(minHeight, heightMode));

    }
}
