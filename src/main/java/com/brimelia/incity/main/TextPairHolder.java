/*
 * Holds the title and subtitle TextViews of a two-text layout, each looked up once from the given
 * view.
 */
package com.brimelia.incity.main;

import android.view.View;
import android.widget.TextView;

import com.brimelia.R;

class TextPairHolder {
    
    TextView titleView;
    TextView subtitleView;
    
    public TextPairHolder(View layout) {
        titleView = (TextView) layout.findViewById(R.id.layout_two_text_title);
        subtitleView = (TextView) layout.findViewById(R.id.layout_two_text_subtitle);
    }
}
