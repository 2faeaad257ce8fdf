/*
 * Formats an integer for display as StringResourceHelper's default text followed by the number;
 * 300 gives that text with 300 appended, and a null value appends "null".
 */
package com.brimelia.route.hotel.ui;

import co.brimelia.common.util.StringResourceHelper;

import com.brimelia.widget.GuaranteeInputListener;

class HotelTypePriceFormatter implements GuaranteeInputListener<Integer> {
    final HotelTypePriceFragment fragment;

    HotelTypePriceFormatter(HotelTypePriceFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public String format(Integer value) {
        return StringResourceHelper.getDefaultText() + value;
    }
}
