/*
 * Represents one sub-order with a count, a price, a status, a product and a source. customBean
 * builds it in stages: it binds the plain fields first, then uses the "mode" of the "rinfo" object
 * to choose both the product class and the source class, and parses each nested object separately
 * into that type. The product and source setters are marked not to be deserialized, so the
 * automatic binding leaves them for customBean to set.
 */
package com.brimelia.order.entry;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.order.sourceentry.Source;

import java.io.Serializable;

public class ChildOrder  implements Serializable{
	private static final long serialVersionUID = 1L;
	private int num;
	private String price;
	private int status;
	private Object detail;
	private int replace = 0;
	
	// --- 订单参数
	private Product product;
	private Source source;
    
	public static final ChildOrder customBean(JSONObject object){
	    ChildOrder order = JsonUtils.parseObject(object.toJSONString(), ChildOrder.class);
	    // The input must have an "rinfo" object with a "mode" string.
	    JSONObject product = object.getJSONObject("rinfo");
	    String type = product.getString("mode");
	    // Any mode other than "hotel", including a missing one, gives a TrafficProduct.
	    Class<? extends Product> clazz_p = "hotel".equals(type) ? HotelProduct.class : TrafficProduct.class;// 确定产品的类型
	    order.setProduct(JsonUtils.parseObject(product.toJSONString(), clazz_p));
	    
	    Class<? extends Source> clazz_s = Source.SOURCE_CLASS_MAP.get(type);
	    order.setSource(JsonUtils.parseObject(object.getString("source"), clazz_s));
	    return order;
	}
	
	@JSONField(name = "detail")
	public Object getDetail()
	{
		return detail;
	}
	
	public int getNum()
	{
		return num;
	}

	public String getPrice()
	{
		return price;
	}
	
	@JSONField(name = "rinfo")
	public Product getProduct()
	{
		return product;
	}
	
    @JSONField(serialize = false)
	public int getProductTypeSummary(){
	    // Returns 1 for a hotel product, 0 for a traffic product and -1 otherwise, including when
	    // product is null; OrderDetail sums prices by this code.
	    return (product instanceof HotelProduct) ? 1 : ( (product instanceof TrafficProduct) ? 0 : -1);
	}
	

    public int getReplace()
    {
        return replace;
    }
    @JSONField(name = "source")
	public Source getSource()
	{
		return source;
	}
   
	
	/**
	 * Status is read from JSON but not written out.
	 */
	@JSONField(serialize = false)
	public int getStatus()
	{
		return status;
	}
	
	/**
	 * Detail is written under "detail" but is not bound from input.
	 */
	@JSONField(deserialize = false)
	public void setDetail(Object detail)
	{
		this.detail = detail;
	}
	
	public void setNum(int num)
	{
		this.num = num;
	}
	
	public void setPrice(String price)
	{
		this.price = price;
	}
	
	@JSONField(deserialize = false)
	public void setProduct(Product product)
	{
		this.product = product;
	}
	
	public void setReplace(int replace)
	{
        this.replace = replace;
    }
	
	@JSONField(deserialize = false)
	public void setSource(Source source)
	{
		this.source = source;
	}
	
	public void setStatus(int status)
	{
		this.status = status;
	}
	
	@Override
	public String toString()
	{
		return "ChildOrder [num="+num+", price="+price+", status="+status+", product="+product+", source="+source+"]";
	}
	

}
