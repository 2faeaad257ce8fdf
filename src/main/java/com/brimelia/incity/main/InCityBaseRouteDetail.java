/*
 * Abstract checkable item whose subclasses must report a duration as a long.
 */
package com.brimelia.incity.main;

public abstract class InCityBaseRouteDetail extends CheckableItem {
    public abstract long getDuration();
}
