/*
 * Formats price values for the range seek bar by putting the text from
 * StringResourceHelper.getDefaultText() in front of the number.
 */
package com.brimelia.incity.main.hotelfilter;

import com.brimelia.widget.GuaranteeInputListener;

import co.brimelia.common.util.StringResourceHelper;

class PriceValueDisplayer implements GuaranteeInputListener<Integer> {
    final StarPricePopup popup;

    PriceValueDisplayer(StarPricePopup popup) {
        this.popup = popup;
    }

    @Override
    public String format(Integer value) {
        return StringResourceHelper.getDefaultText() + value;
    }
}
