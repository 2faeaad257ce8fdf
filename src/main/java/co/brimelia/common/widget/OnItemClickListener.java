/*
 * Used by BaseViewHolder; the position is the one the holder passes, together with the clicked
 * view.
 */
package co.brimelia.common.widget;

import android.view.View;

/**
 * Receives a click on a selectable row with its adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
