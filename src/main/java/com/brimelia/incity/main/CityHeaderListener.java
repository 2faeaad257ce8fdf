/*
 * Callbacks an activity implements to receive CityHeader's toggle and translucent-overlay clicks.
 */
package com.brimelia.incity.main;

public interface CityHeaderListener {
    public void onTranslucentClicked();
    public void onToggleClicked();
}
