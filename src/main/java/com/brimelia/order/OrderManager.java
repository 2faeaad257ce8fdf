/*
 * Holds order state for one request as a replaceable singleton and runs a countdown driven by
 * TickCounter events from the default EventBus. Each tick subtracts its seconds from the remaining
 * time, clamps the result at zero and tells the listener. When the time reaches zero, the manager
 * unregisters from the bus, marks itself finished and calls the listener's onFinish.
 */
package com.brimelia.order;

import co.brimelia.common.timer.TickCounter;

import com.brimelia.order.entry.HotelProduct;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.order.sourceentry.HotelSource;
import com.brimelia.order.sourceentry.Source;
import com.brimelia.pay.Passenger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 **/

public class OrderManager
{
	/** 订单信息(主体) */
	private String orderId;
	private int state=0;

	/** 酒店列表 */
	private final List<HotelProduct> hotelProducts = new ArrayList<HotelProduct>();
	private final List<HotelProduct> pendingHotelProducts = new ArrayList<HotelProduct>();
	private final List<List<TrafficProduct>> trafficRoutes = new ArrayList<List<TrafficProduct>>();
	private final List<List<TrafficProduct>> pendingTrafficRoutes = new ArrayList<List<TrafficProduct>>();

	/** 订单生命周期 */
	private boolean finished = false;
	private boolean active = true;
	private int countdownSeconds;

	/** Listener相关 */
	private OrderUpdateListener listener;

	/** 酒店列表 */
	private final List<HotelSource> hotelSources = new ArrayList<HotelSource>();
	/** 交通类表 */
	private final List<List<Source>> sourceRoutes = new ArrayList<List<Source>>();

	/** 入住人信息列表 */
	private final List<Passenger> passengers = new ArrayList<Passenger>();

    /**
     * The current instance. getInstance(false) returns it as it is, which is null until
     * getInstance(true) has been called.
     */
    private static OrderManager instance;

	private OrderManager()
	{
	}


	public String getOrderId()
	{
		return orderId;
	}


    /**
     *  调取一个此次请求的实例，是否需要重新生成
     */
    public static final OrderManager getInstance(boolean isNew){
        // Passing true first detaches the old instance from the EventBus, so it stops receiving
        // ticks, and then installs a fresh one.
        if(!isNew){
            return instance;
        }else{
            if(instance!=null){
                instance.unregisterEventBus();
            }
            instance=new OrderManager();
            return instance;
        }
    }

	// === Listener通知

	public void onEventMainThread(TickCounter tickCounter)
	{
		// With 5 seconds left, a 3-second tick leaves 2. A 7-second tick gives -2, which is
		// clamped to 0 and ends the countdown.
		countdownSeconds -= tickCounter.getSeconds();
		countdownSeconds = Math.max(countdownSeconds, 0);
		if (listener != null)
		{
			listener.onTick();
		}
		if (countdownSeconds == 0)
		{
			unregisterEventBus();

			finished = true;
            if (listener != null)
            {
                listener.onFinish();
            }
		}
	}

    private void unregisterEventBus(){
        // Checking registration first lets this be called more than once.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

}
