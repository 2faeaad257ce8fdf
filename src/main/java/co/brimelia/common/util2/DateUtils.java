package co.brimelia.common.util2;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * @类名 DateUtils
 */
public class DateUtils {
	/**
	 * Turns "yyyyMMdd" into "yyyy-MM-dd", e.g. "20200105" into "2020-01-05". Returns "" on parse
	 * failure.
	 */
	public static String convertCompactToDashed(String compactDate) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");  
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");     
		String str = "";
	    try {      
	        Date date = simpleDateFormat.parse(compactDate);      
	        str = sdf.format(date);   
	    } catch (Exception e) {      
	    	e.printStackTrace();   
	    }    
		return str;
	}

	public static String addDaysToDate(String sDate, int offsetDays) {
		String beginDate = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date begin = format.parse(sDate);
			// This adds calendar days rather than fixed 24-hour blocks, so a daylight saving
			// change does not shift the resulting date.
			Calendar cal = Calendar.getInstance();
			cal.setTime(begin);
			cal.add(Calendar.DAY_OF_MONTH, offsetDays);
			beginDate = format.format(cal.getTime());
		} catch (Exception e) {
		}
		return beginDate;
	}
	
	/**
	 * Returns "" if x cannot be parsed, because formatDate gets a null date.
	 */
	public static final String reformatDate(String x, String sourcePattern, String targetPattern) {
		return formatDate(targetPattern, parseDateWithPattern(sourcePattern, x));
	}
	
	/**
	 * Convert a date object to a string with given pattern and locale.
	 * 
	 * @param pattern
	 *            Pattern for conversion, like "yyyyMMdd"
	 * @param date
	 *            
	 * @return the result string of conversion, or empty string if the input
	 *         parameter or date is null
	 */
	public static final String formatDate(final String pattern, final Date date) {
		String ret = "";
		if (!TextUtils.isEmpty(pattern) && date != null) {
			ret = new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
			if (ret == null) ret = "";
		}
			
		return ret;
	}
	
	/**
	 * Produces an abbreviated month name, the separator, then the day with no leading zero, e.g.
	 * "20200105" gives "Jan 5" in English. Returns "" on parse failure.
	 */
	public static String formatMonthDay(String data, boolean isEnglish,
			String space) {
		SimpleDateFormat fmt1 = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
		String result = "";

		try {
			Date d = fmt1.parse(data);
			sdf.format(d);
			String month = "";
			if (isEnglish) {
				Locale loc = new Locale("en");
				month = String.format(loc, "%tb", d);
			} else {
				month = String.format("%tb", d);
			}
			String day = "";
			day = String.format("%td", d);
			if (day.startsWith("0")) {
				day = day.substring(1, 2);
			}
			result = month + space + day;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Day is char vs String, so equals is always false and the else branch always runs, keeping
	 * the leading zero, e.g. "Jan 05, 2020".
	 */
	public static String formatMonthDayYear(Date data, boolean isEnglish,
			String space, String space1) {

		String month = "";
		if (isEnglish) {
			Locale loc = new Locale("en");
			month = String.format(loc, "%tb", data);
		} else {
			month = String.format("%tb", data);
		}

		String year = String.format("%tY", data);
		String day = "";
		day = String.format("%td", data);
		String result = "";
		if ("0".equals(day.charAt(0))) {
			result = month + space + day.substring(1, 1) + space1 + year;
		} else {
			result = month + space + day + space1 + year;

		}

		return result;
	}

	/**
	 * DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday) whatever the first day of week is, so array
	 * needs at least 8 entries with index 0 unused.
	 */
	public static String getWeekdayName(Date data, String[] array) {

		Calendar cal = Calendar.getInstance();
		cal.setTime(data);
		cal.setFirstDayOfWeek(Calendar.MONDAY);

		return array[cal.get(Calendar.DAY_OF_WEEK)];
	}

	/**
	 * Returns {hours, minutes} of start minus end with whole days dropped. Values are negative
	 * when start is earlier. Returns null on parse failure.
	 */
	public static String[] getHourMinuteDifference(String start, String end) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			String[] result = new String[2];
			Date startDate = format.parse(start);
			Date endDate = format.parse(end);
			long diff = startDate.getTime() - endDate.getTime();
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff / (1000 * 60 * 60)) - (days * 24);
			long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
			result[0] = String.valueOf(hours);
			result[1] = String.valueOf(minutes);

			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Return a date object by parsing the input string with given default
	 * pattern
	 * 
	 * @param x
	 *            The string to convert to date object
	 * @return Date object, or null if fail to parse input string
	 */
	public static Date parseDate(String x) {
		return parseDateWithPattern("yyyyMMdd_HH:mm", x);
	}
	
	/**
	 * Return a date object by parsing the input string with given pattern
	 * 
	 * @param pattern
	 *            The pattern for format conversion
	 * @param x
	 *            The string to convert to date object
	 * 
	 * @return Date object, or null if fail to parse input string
	 */
	public static final Date parseDateWithPattern(final String pattern, final String x) {
		Date dt = null;

		if (!TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(x)) {
			
			try {
				dt = new SimpleDateFormat(pattern, Locale.getDefault()).parse(x);
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return dt;
	}

	/**
	 * Removes at most one leading "0". Throws on an empty or null input.
	 */
	public static String stripLeadingZero(String input) {
		if (input.substring(0, 1).equals("0")) return input.substring(1);
		
		return input;
	}

	public static final String formatCompactDateWithPattern(final String pattern, final String date) {
		String ret = "";
		if (!TextUtils.isEmpty(pattern) && date != null) {
			SimpleDateFormat wdTmp = new SimpleDateFormat("yyyyMMdd");
			Date d;
			try {
				d = wdTmp.parse(date);
				ret = new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
			}catch (Exception e) {
				e.printStackTrace();
			}
				
			if (ret == null) ret = ""; 	
		}
		
		return ret;
	}

	/**
	 * Whole days from d1 to d2 in "yyyyMMdd". A DST shift can cut the result by one. Returns 0 on
	 * any failure.
	 */
	public static int daysBetween(String d1, String d2) {
		try {
			int d = 0;
			SimpleDateFormat cal = new SimpleDateFormat("yyyyMMdd");
			Calendar cl = Calendar.getInstance();
			cl.setTime(cal.parse(d1));
			long time1 = cl.getTimeInMillis();
			cl.setTime(cal.parse(d2));
			long time2 = cl.getTimeInMillis();
			long between_days = (time2 - time1) / (1000 * 3600 * 24);
			d = Integer.parseInt(String.valueOf(between_days));
			return d;
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Returns "" if date isn't "yyyyMMdd". An invalid dateFormat throws instead.
	 */
	public static String formatCompactDateAs(final String date, final String dateFormat) {
		SimpleDateFormat wdTmp = new SimpleDateFormat("yyyyMMdd");
		String ret = "";
		
		Date d;
		try {
			d = wdTmp.parse(date);
			
			ret = new SimpleDateFormat(dateFormat).format(d);
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
}
