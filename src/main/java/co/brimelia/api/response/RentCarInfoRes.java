/*
 * Holds a trip's rental legs in city order; the static test instance is filled once, at class
 * load, with three legs.
 */
package co.brimelia.api.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A trip's car-rental plan: for each city the days spent there, the drive to the next one and
 * whether a car is used on arrival (trafficIn) and on leaving (trafficDept), 1 for yes.
 */
public class RentCarInfoRes implements Serializable {

    /** The plan the rental screen shows before any answer arrives. */
    public static final RentCarInfoRes test = new RentCarInfoRes();

    static {
        // Sample route: the first leg has no incoming car (trafficIn 0), and the last has no
        // onward distance or outgoing car, so its dist and trafficDept are 0.
        test.city = new ArrayList<RouteDrive>();
        test.city.add(new RouteDrive("Rome", 2, 280, 0, 1));
        test.city.add(new RouteDrive("Florence", 2, 260, 1, 1));
        test.city.add(new RouteDrive("Venice", 1, 0, 1, 0));
    }

    public List<RouteDrive> city;

    public static class RouteDrive implements Serializable {

        public String name;
        public int day;
        public int dist;
        public int trafficIn;
        public int trafficDept;

        /**
         * Public no-argument form so a reflective deserializer can build a leg and then set its
         * public fields directly.
         */
        public RouteDrive() {
        }

        RouteDrive(String name, int day, int dist, int trafficIn, int trafficDept) {
            this.name = name;
            this.day = day;
            this.dist = dist;
            this.trafficIn = trafficIn;
            this.trafficDept = trafficDept;
        }
    }
}
