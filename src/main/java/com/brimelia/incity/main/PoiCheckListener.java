/*
 * Reacts to a POI row's select checkbox: checking opens AddViewToDayDlg for picking a day,
 * unchecking asks for confirmation in an AlertDialog whose buttons go to DeleteConfirmListener and
 * whose cancel goes to CancelRevertListener. Both helpers receive this listener so they can detach
 * and reattach it while re-checking the box. Changes are ignored while the list's finished flag is
 * set, which PoiListAdapter raises around notifyDataSetChanged.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.widget.CompoundButton;

import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.main.dialog.AddViewToDayDlg;
import com.brimelia.incity.main.dialog.FragmentHelper;

class PoiCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PoiListAdapter adapter;

    PoiCheckListener(PoiListAdapter outer) {
        this.adapter = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (!adapter.list.finished) {
            Integer tag = (Integer) compoundButton.getTag();
            // Only a mismatch with selectedPositions is acted on, so re-applying the stored state,
            // e.g. setChecked(true) on a row already selected, opens no dialog.
            if (adapter.list.selectedPositions.get(tag, false) != b) { // 与当前的状态不一致才处理
                if (b) {
                    FragmentHelper.showDialog(AddViewToDayDlg.createFromDays(adapter.list.days, tag), "AddViewToDayDlg", adapter.list);
                } else {
                    PoiWrapper view = adapter.list.selectedPois.get(tag);
                    String poiId = view.getPoi().getId();
                    DeleteConfirmListener confirmListener = new DeleteConfirmListener(this, tag, poiId, compoundButton, this);
                    new AlertDialogBuilder(adapter.list.getSelfActivity())
                            .setMessage(adapter.list.getString(R.string.incity_view_unselect_confirm))
                            .setPositiveButton(adapter.list.getString(R.string.incity_view_unselect_confirm_no), confirmListener)
                            .setNegativeButton(adapter.list.getString(R.string.incity_view_unselect_confirm_yes), confirmListener)
                            .setOnCancelListener(new CancelRevertListener(this, compoundButton, this))
                            .show();
                }
            }
        }
    }
}
