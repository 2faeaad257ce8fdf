/*
 * Shows the duration list only while the last slot, the custom entry, is selected, and hides it
 * otherwise; with three slots, position 2 shows it.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

class PlayTimeVisibilityListener implements IntensitySelectionCallback {
    final ModifyPlayTimeDialog dialog;

    PlayTimeVisibilityListener(ModifyPlayTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPositionSelected(int position) {
        boolean custom = position == dialog.slotAdapter.getItemCount() - 1;
        dialog.durationRecycler.setVisibility(custom ? View.VISIBLE : View.GONE);
    }
}
