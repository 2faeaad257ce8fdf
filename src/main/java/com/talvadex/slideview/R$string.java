package com.talvadex.slideview;

/**
 * String resource ids for hints and labels. The constants are inlined into callers, so a changed
 * value reaches only recompiled code.
 */
public final class R$string {

        public static final int action_settings = 0x7f060084;

        public static final int app_name = 0x7f0600aa;

        public static final int hello_world = 0x7f0601fd;

        public static final int xlistview_footer_hint_normal = 0x7f0606e8;

        public static final int xlistview_footer_hint_ready = 0x7f0606e9;

        public static final int xlistview_header_hint_loading = 0x7f0606ea;

        public static final int xlistview_header_hint_normal = 0x7f0606eb;

        public static final int xlistview_header_hint_ready = 0x7f0606ec;

        public static final int xlistview_header_last_time = 0x7f0606ed;

        public R$string() {
        }
}
