/*
 * Click handler shared by the compare pages' select buttons. It reports the button's Integer tag
 * to the adapter's listener and does nothing while no listener is set.
 */
package co.brimelia.ui.routeplan;

import android.view.View;

/**
 * The select button of a comparison page; its tag holds the page position, which is the choice.
 */
class ComparePlanClickListener implements View.OnClickListener {
    final ComparePlanPagerAdapter adapter;

    ComparePlanClickListener(ComparePlanPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.finishWithChoice((Integer) v.getTag());
        }
    }
}
