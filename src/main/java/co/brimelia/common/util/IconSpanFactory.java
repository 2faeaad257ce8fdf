/*
 * Builds a SpannableString of the given text followed by an IconSpan.
 */
package co.brimelia.common.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import com.brimelia.widget.IconSpan;

public class IconSpanFactory {
    public static SpannableString createIconSpan(Context context, String text, int iconCode) {
        // Appends a space and a four-letter placeholder: "Paid" becomes "Paid icon" of length 9,
        // the span covers 5 to 9, so the IconSpan replaces only the placeholder and the space
        // stays.
        String replace = text + " icon";
        IconSpan iconSpan = new IconSpan(context, iconCode);
        SpannableString span = new SpannableString(replace);
        span.setSpan(iconSpan, replace.length() - 4, replace.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
