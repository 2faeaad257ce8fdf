/*
 * Handles clicks on an itinerary row's memo button. It reads the poi id from the view's tag and
 * starts the memo editor with that poi's current memo.
 */
package com.brimelia.incity.main;

import android.view.View;

import co.brimelia.ui.cityview.AddChangeMemoAty;

import com.brimelia.incity.main.viewutil.InCityUtils;

/**
 * Memo edit button of an itinerary row: opens the memo editor, prefilled, for the poi id in the
 * button's tag.
 */
class EditClickListener implements View.OnClickListener {

    final ItineraryAdapter adapter;

    EditClickListener(ItineraryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold a String id, or the cast fails.
        String id = (String) v.getTag();
        AddChangeMemoAty.start(v.getContext(), 7001, InCityUtils.getMemo2(id), id);
    }
}
