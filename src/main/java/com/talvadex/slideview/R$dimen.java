package com.talvadex.slideview;

/**
 * Dimension resource ids for activity margins. Callers inline the constant values at compile time.
 */
public final class R$dimen {

        public static final int activity_horizontal_margin = 0x7f08001e;

        public static final int activity_vertical_margin = 0x7f08001f;

        public R$dimen() {
        }
}
