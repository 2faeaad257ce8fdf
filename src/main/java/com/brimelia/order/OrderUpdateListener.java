/*
 * Callbacks for OrderManager's countdown: onTick on every tick and onFinish when it reaches zero.
 */
package com.brimelia.order;

public interface OrderUpdateListener
{
	public void onTick();

	public void onFinish();
}
