/*
 * Extends Order with sub-orders read from "sorders". Setting them sorts them with
 * ChildOrderRouteComparator and splits them into a flat hotel list and traffic groups, one group
 * for each run of equal route indexes. Each hotel and traffic count or price getter recomputes the
 * totals over all sub-orders before formatting them, so the results follow the current list.
 */
package com.brimelia.order.entry;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderDetail extends Order	{
	private static final long serialVersionUID = 1L;

	/**
	 * Must be non-null for the count and price getters, which iterate over it.
	 */
	private List<ChildOrder> childOrders;
	private List<ChildOrder> hotelChildOrder;
	private List<List<ChildOrder>> trafficChildOrder;

	private String servicefee;

	/**
	 * A display flag that is neither read from input nor written out.
	 */
	private boolean isRestTimeShow=true;

	@JSONField(serialize=false)
	private void calculatePrice()
	{
		int iPrice_hotel = 0;
		int iPrice_traffic = 0;

		int iNum_hotel = 0;
		int iNum_traffic = 0;

		// Prices are parsed as integers, so a null or non-numeric price throws
		// NumberFormatException; sub-orders whose product is of neither kind count toward neither
		// total.
		for (int i=0; i<childOrders.size(); i++)
		{
			ChildOrder detail = childOrders.get(i);
			if (detail.getProductTypeSummary() == 1)
			{
				iPrice_hotel += Integer.valueOf(detail.getPrice());
				iNum_hotel += 1;
			}
			else if (detail.getProductTypeSummary() == 0)
			{
				iPrice_traffic += Integer.valueOf(detail.getPrice());
				iNum_traffic += 1;
			}
		}

		// Two hotels at 300 and 200 plus one traffic item at 150 give "500", "2", "1" and "150".
		HotelTotalPrice = Integer.toString(iPrice_hotel);
		HotelNum = Integer.toString(iNum_hotel);
		TrafficTotal = Integer.toString(iNum_traffic);
		TrafficTotalPrice = Integer.toString(iPrice_traffic);
	}

	@JSONField(name="sorders")
	public List<ChildOrder> getChildOrders()
	{
		return childOrders;
	}

	@JSONField(serialize=false)
	public List<ChildOrder> getHotelChildOrder()
	{
		return hotelChildOrder;
	}

	private String HotelNum;

	private String HotelTotalPrice;

	/**
	 * 获取 酒店信息 --- 酒店个数
	 */
	@JSONField(serialize=false)
	public String getHotelNum()
	{
		calculatePrice();
		// For example "(2家酒店)".
		return ("("+HotelNum+"家酒店)");
	}

	/**
	 * 获取 酒店信息 --- 酒店Total 总价格
	 */
	@JSONField(serialize=false)
	public String getHotelTotalPrice()
	{
		calculatePrice();
		return (HotelTotalPrice+"元");
	}

	/**
	 * 获取商品服务费
	 */
	@JSONField(serialize=false)
	public String getServicefee()
	{
		return servicefee;
	}

	@JSONField(serialize=false)
	public List<List<ChildOrder>> getTrafficChildOrder()
	{
		return trafficChildOrder;
	}

	private String TrafficTotal;
	private String TrafficTotalPrice;

	/**
	 * 获取 交通信息 ---- 交通个数
	 */
	@JSONField(serialize=false)
	public String getTrafficTotal()
	{
		calculatePrice();
		return ("("+TrafficTotal+"个交通)");
	}

	/**
	 * 获取交通信息 ---- 交通Total 总价格
	 */
	@JSONField(serialize=false)
	public String getTrafficTotalPrice()
	{
		calculatePrice();
		return (TrafficTotalPrice+"元");
	}

	@JSONField(serialize=false)
	public boolean isRestTimeShow()
	{
		return isRestTimeShow;
	}
	
	@JSONField(deserialize=false)
	public void setChildOrders(List<ChildOrder> childOrders)
	{
		this.childOrders = childOrders;
		if (childOrders != null)
		{
			// The grouping below opens a new group whenever the route index differs from the last
			// traffic item's, so the items of one route form a single group only when the sort
			// leaves them next to each other.
			Collections.sort(childOrders, new ChildOrderRouteComparator());

			trafficChildOrder = new ArrayList<List<ChildOrder>>();
			hotelChildOrder = new ArrayList<ChildOrder>();
			List<ChildOrder> current = null;
			// Starts at -1 so that the first traffic item opens a group.
			int iRoute = -1;
			for (ChildOrder t : childOrders)
			{
				Product p = t.getProduct();
				// Hotels are collected in a flat list and do not reset iRoute, so traffic items of
				// the same route on either side of a hotel stay in one group.
				if (p instanceof HotelProduct)
				{
					hotelChildOrder.add(t);
				}
				else
				{
					if (iRoute != p.getRouteIndex())
					{
						current = new ArrayList<ChildOrder>();
						trafficChildOrder.add(current);
						iRoute = p.getRouteIndex();
					}
					current.add(t);
				}
			}

		}
	}

	@JSONField(deserialize=false)
	public void setRestTimeShow(boolean isRestTimeShow)
	{
		this.isRestTimeShow = isRestTimeShow;
	}
	
	public void setServicefee(String servicefee)
	{
		this.servicefee = servicefee;
	}

}
