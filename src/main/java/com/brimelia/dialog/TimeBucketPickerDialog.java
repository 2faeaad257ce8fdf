/*
 * Keeps a start-time picker and an end-time picker consistent, and builds hour-label lists for
 * them. Times are zero-padded "HH:MM" strings compared as text, which puts them in time order.
 * When the left side changes and the right side is not later, the right list moves to its first
 * item after the new start; a change on the right does the same to the left in the other
 * direction. The static helpers scan an hourly table or an ascending list from one end and stop at
 * the first item past the target.
 */
package com.brimelia.dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 时间片字符串选择器
 */
public class TimeBucketPickerDialog extends LeftRightStringPickersDialog {

	/**
	 * 25 entries from 00:00 to 24:00 inclusive, in ascending order, which the early-exit scans
	 * below rely on.
	 */
	private static final String[] ALL_TIME_ITEMS= new String[]{"00:00"
		,"01:00","02:00","03:00","04:00","05:00","06:00","07:00","08:00","09:00","10:00","11:00","12:00"
		,"13:00","14:00","15:00","16:00","17:00","18:00","19:00","20:00","21:00","22:00","23:00","24:00"};
	/** 起始时间 **/
	private List<String> startPickedItems;
	/** 结束时间 **/
	private List<String> endPickedItems;

	/**
	 * Keeps the same list objects given to the superclass; they are searched on every selection
	 * change, so they must be ascending.
	 */
	public TimeBucketPickerDialog(Activity context, List<String> startPickedItems, List<String> endPickedItems, String leftTime, String rightTime) {
		super(context, startPickedItems, endPickedItems, leftTime, rightTime);
		this.startPickedItems = startPickedItems;
		this.endPickedItems = endPickedItems;
	}

	@Override
	protected void customSelectedLeft(String value) {
		super.customSelectedLeft(value);
		// Runs when end <= new start: with ends 08:00..12:00, end 09:00 and a new start of 10:00,
		// the end moves to 11:00; if no end is later, the last end is selected.
		if (isStartBeforeEndOrequas(getSelectedRight(), value)) {
			int index = findMinTiemIndexAfter(value ,endPickedItems);
			if (index != -1) {
				getEndList().setSelection(index);
			} else {
				getEndList().setSelection(endPickedItems.size() - 1);
			}
		}
	}

	@Override
	protected void customSelectedRight(String value) {
		super.customSelectedRight(value);
		// Runs when start >= new end; the start moves to its last item before the end, or to the
		// first item if none is earlier.
		if (isStartAfterEndOrequas(getSelectedLeft(), value)) {
			int index = findMaxTimeIndexBefore(value, startPickedItems);
			if (index != -1) {
				getStartList().setSelection(index);
			} else {
				getStartList().setSelection(0);
			}
		}
	}
	
	private static boolean isStartBeforeEnd(String start , String end){
		return start.compareTo(end) < 0;
	}
	private static boolean isStartAfterEnd(String start , String end){
		return start.compareTo(end) > 0;
	}
	private static boolean isStartBeforeEndOrequas(String start , String end){
		return start.compareTo(end) <= 0;
	}
	private static boolean isStartAfterEndOrequas(String start , String end){
		return start.compareTo(end) >= 0;
	}
	
	/**
	 * 找到比参数时间小一点的在列表中能找到的index(注意列表要升序排序)
	 * @param time
	 * @param times
	 * @return 如果没找到返回-1
	 */
	private static final int findMaxTimeIndexBefore(String time,List<String> times){
		// Ascending scan that keeps the last index below time: [08:00, 09:00, 10:00] with 09:30
		// gives 1, and with 08:00 gives -1.
		int reValue = -1;
		for (int i = 0; i < times.size(); i++) {
			String item = times.get(i);
			if(isStartBeforeEnd(item,time)){
				reValue = i;
			}else{
				break;
			}
		}
		return reValue;
	}
	
	/**
	 * 找到比参数时间大一点的在列表中能找到的index(注意列表要升序排序)
	 * @param time
	 * @param times
	 * @return 如果没找到返回-1
	 */
	private static final int findMinTiemIndexAfter(String time,List<String> times){
		// Descending scan that keeps the smallest index above time: [08:00, 09:00, 10:00] with
		// 09:00 gives 2.
		int reValue = -1;
		for (int i = times.size() - 1; i >= 0; i--) {
			String item = times.get(i);
			if(isStartAfterEnd(item,time)){
				reValue = i;
			}else{
				break;
			}
		}
		return reValue;
	}

	/**
	 * 在全天时间列表中找到比参数时间小一点的时间项
	 * @param time
	 * @return 如果没找到返回第一个时间项
	 */
	private static final String findMaxTimeItemBefore(String time){
		// Starts from 00:00, so a time at or before midnight yields 00:00 rather than a not-found
		// marker; 09:30 gives 09:00.
		String reValue = ALL_TIME_ITEMS[0];
		for (int i = 0; i < ALL_TIME_ITEMS.length; i++) {
			String item = ALL_TIME_ITEMS[i];
			if(isStartBeforeEnd(item,time)){
			     reValue = item;
			}else{
				break;
			}
		}
		return reValue;
	}
	
	/**
	 * 在全天时间列表中找到比参数时间大一点的时间项
	 * @param time
	 * @return 如果没找到返回最后一个时间项
	 */
	private static final String findMinTiemItemAfter(String time){
		String reValue = ALL_TIME_ITEMS[ALL_TIME_ITEMS.length - 1];
		for (int i = ALL_TIME_ITEMS.length - 1; i >= 0; i--) {
			String item = ALL_TIME_ITEMS[i];
			if(isStartAfterEnd(item, time)){
				reValue = item;
			}else{
				break;
			}
		}
		return reValue;
	}
	
	/**
	 * 创建start~end之间的所有可选时间日期
	 * @param start
	 * @param end
	 * @param needContainStartEnd 是否将start，end时间也加进来
	 * @return
	 */
	public static final List<String> createTimeItemsIn(String start,String end,boolean needContainStartEnd){
		List<String> values = new ArrayList<String>();
		for(int i = 0;i < ALL_TIME_ITEMS.length; i++) {
			String item = ALL_TIME_ITEMS[i];
			// Both bounds are exclusive and need not be in the table: 08:30 to 11:00 gives 09:00
			// and 10:00, with 08:30 first and 11:00 last added when needContainStartEnd is set.
			if(isStartAfterEnd(item, start)){
			  if(isStartBeforeEnd(item, end)){
				values.add(item);
			  }
			}
		}
		if(needContainStartEnd){
			values.add(0, start);
			values.add(end);
		}
		return values;
	}
	
	public static final List<String> createSingleTimeItems(String time){
		List<String> values = new ArrayList<String>();
		values.add(time);
		return values;
	}
	
	public static final List<String> createAllTimeItemsInDay(){
		List<String> values = new ArrayList<String>();
		// A new list on each call, so callers can change it without touching the table.
		Collections.addAll(values, ALL_TIME_ITEMS);
		return values;
	}
}
