package com.talvadex.slideview;

/**
 * Layout resource ids passed to inflation. Callers inline the constant values at compile time.
 */
public final class R$layout {

        public static final int slide_view_merge = 0x7f030210;

        public static final int xlistview_footer = 0x7f03024b;

        public static final int xlistview_header = 0x7f03024c;

        public R$layout() {
        }
}
