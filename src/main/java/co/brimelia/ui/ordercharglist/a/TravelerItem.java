/*
 * Wraps a list of travelers for TravelerHolder, which joins their full names into one line.
 */
package co.brimelia.ui.ordercharglist.a;

import co.brimelia.api.response.entry.Traveler;

import java.util.List;

public class TravelerItem {
    public List<Traveler> travelers;

    public TravelerItem setTravelers(List<Traveler> travelers) {
        this.travelers = travelers;
        return this;
    }

    @Override
    public String toString() {
        return "TravelerItem{" +
                "travelers=" + travelers +
                '}';
    }
}
