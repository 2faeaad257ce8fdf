/*
 * On confirm, takes the duration from the custom-duration list when the custom slot is chosen, and
 * otherwise from the selected slot. It records in analytics which kind was chosen, hands the
 * seconds and the group and child positions to the host activity, then dismisses the dialog.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

import co.brimelia.common.util.MapBuilder;

class ConfirmPlayTimeListener implements View.OnClickListener {

    final ModifyPlayTimeDialog dialog;

    ConfirmPlayTimeListener(ModifyPlayTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PlayTimeConfirmCallback timeConfirmCallback =  (PlayTimeConfirmCallback) this.dialog.getActivity();
        int duration;
        // The custom slot carries dur -1, so its real length must come from durationAdapter; for
        // example, choosing 1.5h gives 5400 seconds.
        if (this.dialog.slotAdapter.isCustomSelected()) {
            com.umeng.analytics.MobclickAgent.onEvent(this.dialog.getContext(), "20605", new MapBuilder().put("Choice", "Custom").getMap());
            duration = this.dialog.durationAdapter.getSelected().seconds;
        } else {
            com.umeng.analytics.MobclickAgent.onEvent(this.dialog.getContext(), "20605", new MapBuilder().put("Choice", "Recommend").getMap());
            duration = this.dialog.slotAdapter.getSelected().dur;
        }
        timeConfirmCallback.onTimeConfirmed(duration, this.dialog.groupPos, this.dialog.childPos);
        this.dialog.dismiss();
    }
}
