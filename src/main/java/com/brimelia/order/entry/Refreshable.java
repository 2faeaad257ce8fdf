/*
 * Declares a single no-argument refresh callback that implementers supply.
 */
package com.brimelia.order.entry;

public interface Refreshable {

	/**
	 * 刷新
	 */
	void refresh();

}
