/*
 * Holds a place, two traffic ints, and a duration that starts at -1.
 */
package co.brimelia.api.query.entry;

import java.io.Serializable;

public class TripPlanDest implements Serializable {
    private int dur = -1;
    private String place;
    private int trafficDept;
    private int trafficIn;
}
