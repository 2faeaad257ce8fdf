/*
 * Carries selection data plus a result through ResultEvent; its type parameters are plain type
 * variables that only share class names, and both getters just return the superclass values.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui.event;

/**
 * 事件 -- 选择日期
 * 
 * @param <SelectDateData> 选择日期数据
 * @param <TrafficListQuery>   交通查询条件
 */
public class SelectDateEvent<SelectDateData,TrafficListQuery> extends ResultEvent<SelectDateData,TrafficListQuery> {

	public SelectDateEvent(SelectDateData data,TrafficListQuery result) {
		super(data,result);
	}

	@Override
	public SelectDateData getData() {
		return super.getData();
	}

	@Override
	public TrafficListQuery getResult() {
		return super.getResult();
	}
}
