/*
 * Each string fills the single text view of the platform's simple_list_item_1 row, in the list's
 * order.
 */
package com.brimelia.incity.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A list of single lines of text, one row each.
 */
public class SingleTextListAdapter extends ArrayAdapter<String> {

    public SingleTextListAdapter(Context context, List<String> texts) {
        super(context, android.R.layout.simple_list_item_1, texts);
    }
}
