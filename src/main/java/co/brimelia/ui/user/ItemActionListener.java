/*
 * UserTravelAdapter calls this with the page position when that page's delete button is tapped.
 */
package co.brimelia.ui.user;

/**
 * The action (delete) of the trip at a page of the trips pager.
 */
interface ItemActionListener {
    void onItemAction(int index);
}
