/*
 * Routes a view click to InCityViewList.onBackPressed, so the button behaves like the back key.
 */
package com.brimelia.incity.main;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final InCityViewList list;

    BackClickListener(InCityViewList outer) {
        this.list = outer;
    }

    @Override
    public void onClick(View v) {
        list.onBackPressed();
    }
}
