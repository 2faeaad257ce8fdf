/*
 * Receives click events on rows of the list bound by ViewIntelAdapter and keeps a reference to
 * that adapter.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

class ItemClickListener implements View.OnClickListener{

    final ViewIntelAdapter adapter;

    ItemClickListener(ViewIntelAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
