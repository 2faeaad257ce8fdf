/*
 * Refreshes the confirm button and then the price on the verify source page whenever the observed
 * adapter reports a full data change.
 */
package co.brimelia.ui.verify;

import android.support.v7.widget.RecyclerView;

class DataChangeObserver extends RecyclerView.AdapterDataObserver {
    final VerSourceAty page;

    DataChangeObserver(VerSourceAty aty) {
        this.page = aty;
    }

    @Override
    public void onChanged() {
        page.updateConfirmButton();
        page.showPrice();
    }


}
