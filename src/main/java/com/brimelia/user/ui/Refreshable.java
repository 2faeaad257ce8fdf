/*
 * Anything that can be told to reload the data it shows.
 */
package com.brimelia.user.ui;

public interface Refreshable {
    public void refresh();
}
