package com.brimelia.route.traffic.ui.newapi.fragment.ui.event;

/**
 * fragment 类型
 */
public enum FragmentType {
  // 交通--筛选
  TRAFFIC_FILTER_FRAGMENT,

  // 交通 -- 选择日期
  TRAFFIC_SELECT_DATE_FRAGMENT,


  //  交通 -- 排序列表
  TRAFFIC_SORT_FRAGMENT,

  // 酒店 -- 排序列表

  HOTEL_SORT_FRAGMENT,

  // 酒店 -- 价格区间
  HOTEL_SELECT_PRICE_FRAGMENT,

  // 酒店 ---筛选
  HOTEL_FILTER_FRAGMENT;


}
