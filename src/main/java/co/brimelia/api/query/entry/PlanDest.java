/*
 * Serializable holder of two private strings, place and dur, with no accessors.
 */
package co.brimelia.api.query.entry;

import java.io.Serializable;

public class PlanDest implements Serializable {
    private String place;
    private String dur;
}
