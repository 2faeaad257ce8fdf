/*
 * Extends Order with a product list and a grouped view of it. Setting the products sorts them with
 * ProductRouteComparator and builds productsWithTrans, in which each hotel gets its own
 * single-item group and consecutive traffic products with the same route index share a group.
 * Travelers are read from "pname" here instead of "passenger".
 */
package com.brimelia.order.entry;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.pay.Passenger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderSummary extends Order{
	private static final long serialVersionUID = 1L;
	/**
     * 飞机、酒店信息
     */
    @JSONField(serialize = false)
    private List<Product> products;
    /**
     * 飞机、酒店信息，按行程分组
     */
    private List<List<Product>> productsWithTrans;

    
	public List<Product> getProducts()
	{
		return products;
	}
 
    
    public List<List<Product>> getProductsWithTrans()
	{
		return productsWithTrans;
	}
    
    @Override
    @JSONField(name = "pname")
    public void setOrderSummaryTravelers(List<Passenger> ps)
    {
    	super.setOrderSummaryTravelers(ps);
    }
    
	public void setProducts(List<Product> products)
	{
		this.products = products;
		// Rebuilt on every call, so a null list leaves an empty grouping.
		this.productsWithTrans = new ArrayList<List<Product>>();

		if (this.products != null)
		{
			Collections.sort(this.products, new ProductRouteComparator());
			List<Product> current = null;
			int iRoute = -1;
			for (Product t : products)
			{
				// The sorted sequence traffic route 0, hotel, traffic route 0, traffic route 1
				// gives [traffic, traffic], [hotel], [traffic], because a hotel does not reset the
				// route index.
				if (t instanceof HotelProduct)
				{
					List<Product> hotelGroup = new ArrayList<Product>();
					this.productsWithTrans.add(hotelGroup);
					hotelGroup.add(t);
				}
				else
				{
					if (iRoute != t.getRouteIndex())
					{
						current = new ArrayList<Product>();
						this.productsWithTrans.add(current);
						iRoute = t.getRouteIndex();
					}
					current.add(t);
				}
			}
		}
	}
	 @Override
	public String toString()
	{
		return "OrderSummary [products="+products+"]";
	}
}
