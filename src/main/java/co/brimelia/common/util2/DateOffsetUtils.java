/*
 * Shifts a yyyy-MM-dd date string by a signed number of days through Calendar, which rolls over
 * month and year ends, so the last day of a month plus 1 gives the first of the next.
 */
package co.brimelia.common.util2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @类名 DateOffsetUtils
 */
public class DateOffsetUtils {

	
	/**
	 * 
	 * @功能描述 日期加天数
	 * @param date yyyy-mm-dd
	 * @param days 要加多少天
	 * @return String yyyy-mm-dd
	 */
	public static String addDays(String date , int days) {
		// Stays empty if parsing fails, so callers get "" rather than null.
		String nowdate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			java.util.Date mydate = sdf.parse(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(mydate);
			calendar.add(Calendar.DATE, days);
			nowdate = sdf.format(calendar.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nowdate;
	}
	
	
}
