package com.talvadex.slideview;

/**
 * Theme style ids. Like the other constants here, their values are inlined wherever they are
 * referenced.
 */
public final class R$style {

        public static final int AppBaseTheme = 0x7f090083;

        public static final int AppTheme = 0x7f090084;

        public R$style() {
        }
}
