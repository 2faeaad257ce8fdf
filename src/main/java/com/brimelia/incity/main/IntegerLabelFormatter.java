/*
 * Formats integer values into labels by passing each one to the owner's formatSlot.
 */
package com.brimelia.incity.main;

import com.brimelia.widget.ValueFormatter;

class IntegerLabelFormatter implements ValueFormatter<Integer> {
    
    final InCityDetailPreference owner;
    
    IntegerLabelFormatter(InCityDetailPreference owner) {
        this.owner = owner;
    }
    
    @Override
    public String format(Integer value) {
        return owner.formatSlot(value);
    }
}
