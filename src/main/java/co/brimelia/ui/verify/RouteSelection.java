/*
 * Immutable triple that picks out one booked item of the plan by route index, item index and kind;
 * all three fields are set once in the constructor.
 */
package co.brimelia.ui.verify;

/**
 * Names one booked item of the plan: the route, the item within it and its kind (1 traffic,
 * otherwise hotel).
 */
public class RouteSelection {

    public final int routeIndex;
    public final int itemIndex;
    public final int kind;

    public RouteSelection(int routeIndex, int itemIndex, int kind) {
        this.routeIndex = routeIndex;
        this.itemIndex = itemIndex;
        this.kind = kind;
    }
}
