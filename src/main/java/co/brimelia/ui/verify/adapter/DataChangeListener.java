/*
 * RoomAdapter fires this callback after each data change so that totals that depend on the data
 * can refresh.
 */
package co.brimelia.ui.verify.adapter;

public interface DataChangeListener {
    void onDataChanged();
}
