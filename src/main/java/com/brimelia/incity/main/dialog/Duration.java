/*
 * Pairs a display label with a length in seconds for one selectable duration.
 */
package com.brimelia.incity.main.dialog;

class Duration {
    public String label;
    public int seconds;

    Duration(String label, int seconds) {
        this.label = label;
        this.seconds = seconds;
    }
}
