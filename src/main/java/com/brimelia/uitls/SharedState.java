/*
 * Holds one static value for the whole process: each set replaces the last, and get returns null
 * until the first set.
 */
package com.brimelia.uitls;

/**
 * One value handed between the register screens.
 */
public class SharedState {

    private static Object value;

    public static void set(Object state) {
        value = state;
    }

    public static Object get() {
        return value;
    }
}
