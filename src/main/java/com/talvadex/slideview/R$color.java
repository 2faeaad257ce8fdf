package com.talvadex.slideview;

/**
 * Color resource ids. These are compile-time constants, so callers inline the values and pick up
 * changes only when recompiled.
 */
public final class R$color {

        public static final int black = 0x7f0e0010;

        public static final int blue = 0x7f0e0011;

        public static final int darkgrey = 0x7f0e003f;

        public static final int dimgrey = 0x7f0e005a;

        public static final int floralwhite = 0x7f0e0063;

        public static final int gray = 0x7f0e0085;

        public static final int grey = 0x7f0e0088;

        public static final int lightgrey = 0x7f0e009a;

        public static final int white = 0x7f0e0106;

        public R$color() {
        }
}
