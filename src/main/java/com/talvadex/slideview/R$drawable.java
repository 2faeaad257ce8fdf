package com.talvadex.slideview;

/**
 * Drawable resource ids. The values are compile-time constants inlined into callers, so they must
 * stay in step with the generated resources.
 */
public final class R$drawable {

        public static final int del_icon_normal = 0x7f0201c6;

        public static final int holder_bg = 0x7f020223;

        public static final int ic_launcher = 0x7f020255;

        public static final int item_point_bg = 0x7f0203cf;

        public static final int list_item_bg = 0x7f0203ef;

        public static final int brimelia_pull_loading_progress = 0x7f02041d;

        public static final int brimelia_pull_loading_progress_bg = 0x7f02041e;

        public static final int xlistview_arrow = 0x7f020622;

        public static final int xlistview_arrow_1 = 0x7f020623;

        public R$drawable() {
        }
}
