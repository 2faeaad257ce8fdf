/*
 * Dialog button handler that dismisses the dialog, then scrolls the page's product list so that
 * the target's adapter position sits at the top with zero offset. The cast requires the list to
 * use a LinearLayoutManager.
 */
package co.brimelia.ui.verify;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;

class ScrollClickListener implements DialogInterface.OnClickListener {
    final VerSourceAty page;
    final ScrollTarget target;

    ScrollClickListener(VerSourceAty verSourceAty, ScrollTarget target) {
        this.page = verSourceAty;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((LinearLayoutManager) page.productList.getLayoutManager()).scrollToPositionWithOffset
                (this.target.position, 0);


    }
}
