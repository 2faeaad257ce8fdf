/*
 * EditText that holds CloudSpan chips alongside plain typed text, and exposes the chips, the text
 * between them, or both. getTextSegments cuts the text at every span boundary into the stretches
 * that lie outside spans, and the getters build on it. The delete key removes a whole selected
 * chip and reports it to the CloudObserver. Selection changes push the cursor past a chip's last
 * character.
 */
package com.brimelia.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.brimelia.R;
import co.brimelia.common.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudEditText extends EditText {

    private Paint paint = new Paint();
    private Rect bounds = new Rect();
    private Drawable deleteIcon;
    int iconSlotWidth;
    private int iconMargin, iconPadding;
    private CloudObserver observer;
    private List<CloudSpan> cloudSpans = new ArrayList<CloudSpan>();

    public CloudEditText(Context context) {
        super(context);
        init();
    }

    public CloudEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CloudEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private List<SpanSegment> getTextSegments(CloudSpan[] spans, Editable editable) {
        List<SpanSegment> segments = new ArrayList<SpanSegment>();
        List<Integer> points = new ArrayList<Integer>();
        // The boundary list starts at 0 and ends at the text length, with each span's start and
        // end in between; after sorting, the pairs (0,s1), (e1,s2) and so on are the gaps outside
        // spans.
        points.add(0);
        for (CloudSpan span : spans) {
            points.add(editable.getSpanStart(span));
            points.add(editable.getSpanEnd(span));
        }
        points.add(editable.length());
        Collections.sort(points);
        // Example: text of length 10 with one span over 2..5 gives points 0,2,5,10, so the
        // segments are 0..2 and 5..10.
        for (int i = 0; i < points.size(); i += 2) {
            int start = points.get(i);
            int end = points.get(i + 1);
            CharSequence segment = editable.subSequence(start, end);
            // Empty gaps, such as between two adjacent spans or before a span at the very start,
            // are skipped.
            if (!TextUtils.isEmpty(segment)) {
                segments.add(new SpanSegment(this, start, end, segment, segment.toString()));
            }
        }
        return segments;
    }


    public String getAllUnSpanText() {
        List<SpanSegment> list = getTextSegments(getText().getSpans(0, getText().length(), CloudSpan.class), getText());
        StringBuffer buf = new StringBuffer();
        for (SpanSegment segment : list) {
            buf.append(segment.text);
        }
        return buf.toString();
    }

    /**
     * Span return strings come first, in getSpans order, followed by the return values of the gap
     * segments.
     */
    public List<String> getAllReturnStringList() {
        CloudSpan[] spans = getText().getSpans(0, getText().length(), CloudSpan.class);
        List<String> list = new ArrayList<String>();
        for (CloudSpan span : spans) {
            list.add(span.getReturnString());
        }
        List<SpanSegment> seg = getTextSegments(spans, getText());
        for (SpanSegment segment : seg) {
            list.add(segment.returnValue.toString());
        }
        return list;
    }


    private int getSpanTextLength(CloudSpan[] spans) {
        int len = 0;
        for (CloudSpan span : spans) {
            len += span.getShowText().toString().length();
        }
        return len;
    }

    public String getUnSpanText() {
        Editable editable = getText();
        CloudSpan[] spans = getText().getSpans(0, editable.length(), CloudSpan.class);
        String unSpanText;
        if (spans.length > 0) {
            // Treats the chips as one block at the start whose length is the sum of their shown
            // text, and returns everything after it: chips showing "ab" and "cde" give 5, so the
            // result starts at index 5.
            int end = getSpanTextLength(spans);
            CharSequence segment = getText().subSequence(end, getText().length());
            unSpanText = segment.toString();
        } else {
            unSpanText = getText().toString();
        }
        return unSpanText;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            CloudSpan[] spans = getText().getSpans(0, getText().length(), CloudSpan.class);
            for (CloudSpan span : spans) {
                // Only the first selected span is removed: its text, the span itself and this
                // object as a span are taken out, and the key press is consumed.
                if (span.isSelected()) {
                    int start = getText().getSpanStart(span);
                    int end = getText().getSpanEnd(span);
                    getText().replace(start, end, "");
                    getText().removeSpan(span);
                    getText().removeSpan(this);
                    if (observer != null) {
                        observer.onSpanDeleted(span.getShowText());
                    }
                    return true;
                }
            }
            // With no selected span, the delete key behaves normally.
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {

        CloudSpan[] spans = getText().getSpans(0, getText().length(),
                CloudSpan.class);
        for (CloudSpan span : spans) {
            // When the cursor lands on a span's last character, it is moved one step past it, so
            // it does not sit just before the chip's end.
            if (getText().getSpanEnd(span) - 1 == selStart) {
                selStart++;
                setSelection(selStart);
                break;
            }

        }
        super.onSelectionChanged(selStart, selEnd);
    }

    private void init() {
        setMovementMethod(new CloudMovementMethod(this));
        deleteIcon = getResources().getDrawable(R.drawable.ac_ar_delete_button);
        iconMargin = DisplayUtils.dpToPx(getContext(), 10);
        iconPadding = DisplayUtils.dpToPx(getContext(), 3);
        // Example: an icon 48 px wide and an iconMargin of 20 give a slot of 88.
        iconSlotWidth = 20 + deleteIcon.getIntrinsicWidth() + iconMargin;
    }

    public CloudObserver getObServer() {
        return observer;
    }

    public void setObServer(CloudObserver observer) {
        this.observer = observer;
    }
}
