/*
 * TravelerRepository notifies this each time its traveler list changes.
 */
package co.brimelia.business.order;

public interface TravelerRepositoryListener {
    void onTravelersChanged();
}
