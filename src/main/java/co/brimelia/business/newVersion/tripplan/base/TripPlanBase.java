/*
 * A subclass only has to supply the state; callers switch on it to choose what to show.
 */
package co.brimelia.business.newVersion.tripplan.base;

import co.brimelia.business.newVersion.tripplan.TripPlanBz;

/**
 * The outcome of a trip-plan query, reduced to the one state the overview shows.
 */
public abstract class TripPlanBase {

    public abstract TripPlanBz.BzState getBzState();
}
