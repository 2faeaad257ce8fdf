/*
 * Shows several strings as stacked lines of one TextView, and shortens each line on its own to fit
 * the view's inner width. setText with an array stores the strings. Every change that can alter
 * the width or the glyph size (layout, padding, text size) reruns applyEllipsize, which rebuilds
 * the joined text and passes it to the ordinary TextView setText. Until an array is set, each
 * override only calls its super method, so the view behaves as a plain TextView.
 */
package com.brimelia.incity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MultiEllipsizeTextView extends TextView {

    private CharSequence[]     texts;
    private CharSequence       ellipsizedText;

    public MultiEllipsizeTextView(Context context) {
        super(context);
    }

    public MultiEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyEllipsize() {
        if ( this.getPaint() == null || texts == null ) {
            return;
        }
        ellipsizedText = "";
        CharSequence[] txt = new CharSequence[texts.length];
        for ( int i = 0; i < texts.length; i++ ) {
            CharSequence text = texts[i];
            // Null or empty entries become empty lines, so each line still matches its index in
            // the array.
            if ( TextUtils.isEmpty(text) ) {
                txt[i] = "";
                continue;
            }
            TextUtils.TruncateAt truncateAt = this.getEllipsize();
            if ( truncateAt == null ) {
                truncateAt = TextUtils.TruncateAt.END;
            }
            // The available width is the view width minus left and right padding; for example, 300
            // px wide with 12 px on each side gives 276 px. The view's own ellipsize mode is used,
            // or END when none is set. Before the first layout the width is 0.
            final CharSequence ellipsize = TextUtils.ellipsize(text, this.getPaint(), this.getWidth() - this.getPaddingLeft() - this.getPaddingRight(),
                    truncateAt);
            txt[i] = ellipsize;
        }
        ellipsizedText = TextUtils.join("\n", txt);
        // This calls the CharSequence overload inherited from TextView, not
        // setText(CharSequence[]). The stored array therefore stays the source, and each rerun
        // starts again from the full strings.
        this.setText(ellipsizedText);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyEllipsize();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);

        applyEllipsize();
    }

    public void setText(CharSequence[] texts) {
        this.texts = texts;
        applyEllipsize();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        applyEllipsize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);

        applyEllipsize();
    }

}
