/*
 * Receives the adapter position of a clicked row from the clickable holders.
 */
package co.brimelia.ui.verify.adapter;

public interface ItemClickListener {
    void onItemClick(int i);
}
