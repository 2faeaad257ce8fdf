/*
 * Callback through which a traffic plan list reports the tapped way's row and id.
 */
package com.brimelia.incity.main.adapter;

/**
 * A tapped way of a traffic plan list: its row and its id.
 */
public interface OnPlanSelectListener {
    void onPlanSelected(int position, String id);
}
