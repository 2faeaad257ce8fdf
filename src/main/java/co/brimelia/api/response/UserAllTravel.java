/*
 * Lists the user's saved trips; each UserTravel pairs a trip id with its Summary, and the public
 * list is null until filled.
 */
package co.brimelia.api.response;

import com.brimelia.global.Summary;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to UserAllTravelListQuery (u026): all the user's saved trips, each with its id and
 * summary.
 */
public class UserAllTravel implements Serializable {

    public List<UserTravel> list;

    public static class UserTravel implements Serializable {
        public String id;
        public Summary summary;
    }
}
