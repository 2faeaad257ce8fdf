/*
 * Callback with a single no-argument method, called to signal that something changed.
 */
package co.brimelia.business.routeplan;

public interface RouteUpdateListener {

    void onChanged();
}
