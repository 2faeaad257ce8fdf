/*
 * Extends the data-and-result event with a second value of the data type, the filter data, which
 * is passed separately in the constructor and read back with getFilterData; getData just returns
 * the superclass value.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui.event;

/**
 * 显示筛选 事件，另带一份筛选数据
 *
 * @param <ShowFilterData> 要显示的筛选数据
 * @param <TrafficListQuery>   交通查询条件
 */
public class ShowFilterEvent<ShowFilterData, TrafficListQuery> extends ResultEvent<ShowFilterData, TrafficListQuery> {

  private ShowFilterData filterData;

  public ShowFilterEvent(ShowFilterData data, TrafficListQuery result, ShowFilterData filterData) {
    super(data, result);

    this.filterData = filterData;
  }

  public ShowFilterData getFilterData() {
    return filterData;
  }

  @Override
  public ShowFilterData getData() {
    return super.getData();
  }
}
