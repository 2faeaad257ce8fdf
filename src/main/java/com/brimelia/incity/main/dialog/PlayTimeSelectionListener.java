/*
 * When a duration is picked, copies its seconds into the slot adapter's custom length so that the
 * custom row can show it.
 */
package com.brimelia.incity.main.dialog;

class PlayTimeSelectionListener implements IntensitySelectionCallback {
    final ModifyPlayTimeDialog dialog;

    PlayTimeSelectionListener(ModifyPlayTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPositionSelected(int position) {
        dialog.slotAdapter.setCustomDur(dialog.durationAdapter.getSelected().seconds);
    }
}
