/*
 * Draws the list normally, then paints a copy of the current section header over its top edge on
 * every frame. The header is found by stepping back from the first visible position to the nearest
 * pinned row, then built fresh through getView and laid out at the list's inner width. When the
 * next pinned row scrolls into the header's height, the copy moves up by the overlap, so the new
 * header pushes it out.
 */
package co.brimelia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose current section header stays drawn at its top while the rows of that section
 * scroll under it. Section headers are the rows the PinnedSectionAdapter marks as pinned.
 */
public class PinnedSectionListView extends ListView {

    private boolean shadowVisible = true;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x40000000, 0x00000000});

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The rows are drawn first, so the pinned copy lands on top of them.
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        // A wrapping adapter or a list with no children draws no pinned header.
        if (!(adapter instanceof PinnedSectionAdapter) || getChildCount() == 0) return;
        PinnedSectionAdapter sections = (PinnedSectionAdapter) adapter;
        int first = getFirstVisiblePosition();
        int section = first;
        while (section >= 0 && !sections.isItemViewTypePinned(section)) section--;
        if (section < 0) return;
        // No convertView is passed, so a new header view is built on every frame.
        View header = adapter.getView(section, null, this);
        header.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        int top = 0;
        // Starts at 1 because child 0 may be the pinned row itself. Child i is at position first +
        // i.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: a header 40 high and the next header's top at 25 give top = 25 - 40 = -15,
            // drawn 15 px up.
            if (sections.isItemViewTypePinned(first + i) && child.getTop() < header.getMeasuredHeight()) {
                top = child.getTop() - header.getMeasuredHeight();
                break;
            }
        }
        // save and restore keep the translation from reaching later drawing.
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        header.draw(canvas);
        if (shadowVisible) {
            // An 8-pixel shadow band directly under the header.
            shadow.setBounds(0, header.getMeasuredHeight(), header.getMeasuredWidth(), header.getMeasuredHeight() + 8);
            shadow.draw(canvas);
        }
        canvas.restore();
    }
}
