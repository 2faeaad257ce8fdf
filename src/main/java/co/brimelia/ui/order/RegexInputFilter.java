/*
 * Input filter that keeps an inserted chunk only if all of it matches the pattern, since
 * String.matches needs a full match; empty input passes, and anything else is dropped by returning
 * an empty string.
 */
package co.brimelia.ui.order;

import android.text.InputFilter;
import android.text.Spanned;

class RegexInputFilter implements InputFilter {
    private String pattern;
    final OrderCreateContactAty activity;
    public RegexInputFilter(OrderCreateContactAty a, String p) {
        activity = a;
        pattern = p;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals("") || source.toString().matches(pattern)) {
            return source;
        }
        return "";
    }
}
