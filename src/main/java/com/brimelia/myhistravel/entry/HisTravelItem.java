/*
 * Abstract serializable base for itinerary entries. Each subclass reports its kind through getType
 * as one of the short string constants declared here, and code such as cityTrafficByitems compares
 * a JSON "type" value against them. SPLIT_TAG is the separator that subclasses split on when one
 * field packs two values.
 */
package com.brimelia.myhistravel.entry;

import java.io.Serializable;

public abstract class HisTravelItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 景点
     */
    public final static String TYPE_VIEW          = "v";
    /**
     * 自由活动
     */
    public final static String TYPE_FREE          = "f";
    /**
     * 城市间交通
     */
    public final static String TYPE_CITY_TRAFFIC  = "t_c";
    /**
     * 市内交通
     */
    public final static String TYPE_CITY_IN_TRAFFIC = "t_v";
    /**
     * 中转
     */
    public final static String TYPE_TRANSFER      = "t_t";
    /**
     * 每日城市变更
     */
    public final static String TYPE_DAY_CITY      = "t_day_city";
    
    /**
     * 地图
     */
    public final static String TYPE_MAP           = "type_map";
    
    /**
     * 无数据时 、占位
     */
    public final static String TYPE_NULL          = "type_null";

    /**
     * 分割两个不同字段符
     */
    public final static String SPLIT_TAG          = "_";

    /**
     * 获取每个item的类型
     * 
     * @return 返回值是参数的值 如：TYPE_VIEW；
     */
    public abstract String getType();

    public static void main(String[] args) {
    }

}
