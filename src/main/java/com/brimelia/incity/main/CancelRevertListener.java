/*
 * Re-checks a POI checkbox when its unselect confirmation dialog is cancelled, so cancelling keeps
 * the POI selected.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;
import android.widget.CompoundButton;

class CancelRevertListener implements DialogInterface.OnCancelListener {
    final PoiCheckListener parent;
    final CompoundButton button;
    final CompoundButton.OnCheckedChangeListener listener;

    CancelRevertListener(PoiCheckListener outer, CompoundButton button, CompoundButton.OnCheckedChangeListener listener) {
        this.parent = outer;
        this.button = button;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The listener is detached first so the programmatic re-check does not reach
        // PoiCheckListener.onCheckedChanged, then put back.
        button.setOnCheckedChangeListener(null);
        button.setChecked(true);
        button.setOnCheckedChangeListener(listener);
    }
}
