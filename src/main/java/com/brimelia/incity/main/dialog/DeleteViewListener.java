/*
 * Marks a removable row as deleted. Its duration is taken off the dialog's overtime, the new total
 * is shown, and the row's checked state is set so that it rebinds with a restore action.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

class DeleteViewListener implements View.OnClickListener {

    final DeletedViewsAdapter adapter;

    DeleteViewListener(DeletedViewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        DeleteViewAndSaveDlg deleteViewAndSaveDlg = this.adapter.dialog;
        // For example, an overtime of 3600 with a row of 1800 leaves 1800; RestoreViewListener
        // adds the 1800 back.
        deleteViewAndSaveDlg.overtime -= this.adapter.dialog.deletedViews.get(position).getDur();
        this.adapter.dialog.updateOvertime(this.adapter.dialog.overtime);
        this.adapter.dialog.checkedStates.put(position, true);
        this.adapter.dialog.adapter.notifyDataSetChanged();
    }
}
