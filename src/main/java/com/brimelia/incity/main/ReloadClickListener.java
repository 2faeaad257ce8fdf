/*
 * Calls InCityViewList.openSearch when its view is clicked; it performs no reload itself.
 */
package com.brimelia.incity.main;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final InCityViewList list;

    ReloadClickListener(InCityViewList outer) {
        this.list = outer;
    }

    @Override
    public void onClick(View v) {
        list.openSearch();
    }
}
