/*
 * Names the states a route planning query passes through.
 */
package co.brimelia.business.routeplan.model.base;

/**
 * 线路开始规划查询状态
 */
public enum RoutePlanQueryStatus {


    START, CANCEL, QUERY, ERROR, COMPLETE

}
