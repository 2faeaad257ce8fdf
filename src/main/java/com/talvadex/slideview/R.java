package com.talvadex.slideview;

public final class R {
    /**
     * Color resource ids. These are compile-time constants, so callers inline the values and pick up
     * changes only when recompiled.
     */
    public static final class color {

        public static final int black = 0x7f0e0010;

        public static final int blue = 0x7f0e0011;

        public static final int darkgrey = 0x7f0e003f;

        public static final int dimgrey = 0x7f0e005a;

        public static final int floralwhite = 0x7f0e0063;

        public static final int gray = 0x7f0e0085;

        public static final int grey = 0x7f0e0088;

        public static final int lightgrey = 0x7f0e009a;

        public static final int white = 0x7f0e0106;

        public color() {
        }
    }

    /**
     * Dimension resource ids for activity margins. Callers inline the constant values at compile time.
     */
    public static final class dimen {

        public static final int activity_horizontal_margin = 0x7f08001e;

        public static final int activity_vertical_margin = 0x7f08001f;

        public dimen() {
        }
    }

    /**
     * Drawable resource ids. The values are compile-time constants inlined into callers, so they must
     * stay in step with the generated resources.
     */
    public static final class drawable {

        public static final int del_icon_normal = 0x7f0201c6;

        public static final int holder_bg = 0x7f020223;

        public static final int ic_launcher = 0x7f020255;

        public static final int item_point_bg = 0x7f0203cf;

        public static final int list_item_bg = 0x7f0203ef;

        public static final int brimelia_pull_loading_progress = 0x7f02041d;

        public static final int brimelia_pull_loading_progress_bg = 0x7f02041e;

        public static final int xlistview_arrow = 0x7f020622;

        public static final int xlistview_arrow_1 = 0x7f020623;

        public drawable() {
        }
    }

    /**
     * View ids for findViewById lookups. The header and footer ids are not numbered in name order, so
     * never derive one id from another by arithmetic.
     */
    public static final class id {

        public static final int delete = 0x7f0a0340;

        public static final int holder = 0x7f0a033e;

        public static final int view_content = 0x7f0a08f6;

        public static final int xlistview_footer_content = 0x7f0a0980;

        public static final int xlistview_footer_hint_textview = 0x7f0a0982;

        public static final int xlistview_footer_progressbar = 0x7f0a0981;

        public static final int xlistview_header_arrow = 0x7f0a0987;

        public static final int xlistview_header_content = 0x7f0a0983;

        public static final int xlistview_header_hint_textview = 0x7f0a0985;

        public static final int xlistview_header_text = 0x7f0a0984;

        public static final int xlistview_header_time = 0x7f0a0986;

        public id() {
        }
    }

    /**
     * Layout resource ids passed to inflation. Callers inline the constant values at compile time.
     */
    public static final class layout {

        public static final int slide_view_merge = 0x7f030210;

        public static final int xlistview_footer = 0x7f03024b;

        public static final int xlistview_header = 0x7f03024c;

        public layout() {
        }
    }

    /**
     * String resource ids for hints and labels. The constants are inlined into callers, so a changed
     * value reaches only recompiled code.
     */
    public static final class string {

        public static final int action_settings = 0x7f060084;

        public static final int app_name = 0x7f0600aa;

        public static final int hello_world = 0x7f0601fd;

        public static final int xlistview_footer_hint_normal = 0x7f0606e8;

        public static final int xlistview_footer_hint_ready = 0x7f0606e9;

        public static final int xlistview_header_hint_loading = 0x7f0606ea;

        public static final int xlistview_header_hint_normal = 0x7f0606eb;

        public static final int xlistview_header_hint_ready = 0x7f0606ec;

        public static final int xlistview_header_last_time = 0x7f0606ed;

        public string() {
        }
    }

    /**
     * Theme style ids. Like the other constants here, their values are inlined wherever they are
     * referenced.
     */
    public static final class style {

        public static final int AppBaseTheme = 0x7f090083;

        public static final int AppTheme = 0x7f090084;

        public style() {
        }
    }
}
