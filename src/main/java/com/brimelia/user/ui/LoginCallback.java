/*
 * Declares one method, refresh, which takes no arguments and returns nothing.
 */
package com.brimelia.user.ui;

public interface LoginCallback {
	public void refresh();

}
