package com.talvadex.slideview;

/**
 * View ids for findViewById lookups. The header and footer ids are not numbered in name order, so
 * never derive one id from another by arithmetic.
 */
public final class R$id {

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

        public R$id() {
        }
}
