/*
 * Undoes a deletion in the deleted-views list. The row's duration is added back to the dialog's
 * overtime, the new total is shown, and the row's checked state is removed so that it rebinds with
 * its delete button.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

class RestoreViewListener implements View.OnClickListener {

    final DeletedViewsAdapter adapter;

    RestoreViewListener(DeletedViewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        DeleteViewAndSaveDlg deleteViewAndSaveDlg = this.adapter.dialog;
        deleteViewAndSaveDlg.overtime = deleteViewAndSaveDlg.overtime + this.adapter.dialog.deletedViews.get(position).getDur();
        this.adapter.dialog.updateOvertime(this.adapter.dialog.overtime);
        this.adapter.dialog.checkedStates.remove(position);
        this.adapter.dialog.adapter.notifyDataSetChanged();
    }
}
