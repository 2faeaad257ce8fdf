/*
 * Called by AdvancedRadioGroup after the old button is unchecked and the new id recorded.
 */
package com.brimelia.incity.main.ui;

import android.support.annotation.IdRes;

/**
 * Told when the checked button of an {@link AdvancedRadioGroup} changes.
 */
public interface OnRadioCheckedListener {
    void onRadioChecked(AdvancedRadioGroup group, @IdRes int checkedId);
}
