/*
 * Holds the visit options for a poi; each option's dur and customDur start at -1 until filled, and
 * both selection flags start false.
 */
package co.brimelia.api.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ways to visit a poi, each with its play time in seconds, to choose a new play time from.
 */
public class PoiPlayTimeRes implements Serializable {

    public ArrayList<PlayTimeIntensity> intensity;

    /** One way to visit: its name and play time (-1 for the custom one), and its row's state. */
    public static class PlayTimeIntensity implements Serializable {
        public String name;
        public int dur = -1;
        public int customDur = -1;
        public boolean isSelected;
        public boolean isLast;
    }
}
