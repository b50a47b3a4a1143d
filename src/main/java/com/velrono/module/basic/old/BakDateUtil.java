/*
 * Converts between date strings, Date objects and Chinese display text, and measures the gap
 * between two times as whole days, seconds or a "day:hh:mm:ss" string. Every method is static, and
 * those that parse or format build their own SimpleDateFormat per call, so no formatter state is
 * shared between calls or threads. Most parsing helpers print the stack trace and return null or a
 * sentinel such as 0, 3 or "0" instead of throwing. The activity-string methods chain
 * modifyStrFormat, getWeek and subtractDay, so their input must follow the "yyyy-MM-dd HH:mm:ss"
 * or "yyyy-MM-dd" layouts those helpers parse.
 */
package com.velrono.module.basic.old;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class BakDateUtil {
	/**
	 * 格式化日期的格式
	 */
	/** 起止时的时间格式 */
	public final static String DATE_TIME_FORMAT_YYYYMMDDHHMISS = "yyyyMMddHHmmss";

	/** 年月日格式 */
	public final static String DATE_FORMAT_YYYYMMDD = "yyyyMMdd";
	public final static String DATE_FORMAT_YYYY = "yyyy";
	
	/** 年月格式 */
	public final static String DATE_FORMAT_YYYYMM = "yyyyMM";

	/** 年月日格式 2014-03-09 */
	public final static String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";

	/** 起止时的时间格式 2014-03-09 08:30 */
	public final static String DATE_TIME_FORMAT_YYYY_MM_DD_HH_MI = "yyyy-MM-dd HH:mm";

	/** 起止时的时间格式 2014-03-09 08:30:00 */
	public final static String DATE_TIME_FORMAT_YYYY_MM_DD_HH_MI_SS = "yyyy-MM-dd HH:mm:ss";

	/** 起止时的时间格式 08:30 */
	public final static String DATE_TIME_FORMAT_HH_MI = "HH:mm";
	
	/**
	 * Despite the compact-looking name, this pattern uses colons and renders as 08:30:00.
	 */
	public final static String DATE_TIME_FORMAT_HHMISS = "HH:mm:ss";

	/**
	 * 截取时间格式：
	 * yyyy-MM-dd HH:mm:ss
	 * @param inputStr
	 * @param formatStr
	 * @return
	 */
	public static String modifyStrFormat(String inputStr, String formatStr){
		Date inputData = null;
		// The input is always parsed as yyyy-MM-dd HH:mm:ss, whatever formatStr is, so this only
		// re-renders full timestamps. On a parse failure inputData stays null and is still passed
		// on to dateTimeToStr.
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			inputData = inputFormat.parse(inputStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return BakDateUtil.dateTimeToStr(inputData, formatStr);
	}
	
	/**
	 * 格式化日期（yyyy-MM-dd）
	 * 
	 * @param dateStr
	 *            字符型日期
	 * @param format
	 *            格式
	 * @return 返回日期
	 */
	public static Date strToDate(String dateStr, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date d = null;
		try {
			// SimpleDateFormat is lenient by default and parse reads only a leading match, so
			// out-of-range fields roll over and trailing text is ignored. A failure leaves d null.
			d = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}
	
	/**
	 * 格式化日期（yyyy-MM-dd HH:mm） ，用于时间格式统一
	 * 
	 * @param dateStr
	 *            字符型日期
	 * @param format
	 *            格式
	 * @return 返回日期
	 */
	public static Date strToDateTime(String dateStr, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date d = null;
		try {
			// Same body as strToDate, so the two are interchangeable.
			d = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}
	
	/**
	 * 格式化日期（yyyy-MM-dd）
	 * 
	 * @param date
	 *            日期
	 * @param format
	 *            格式
	 * @return 返回字符型日期
	 */
	public static String dateToStr(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}
	
	/**
	 * 格式化日期（yyyy-MM-dd HH:mm） ，用于时间格式统一
	 * 
	 * @param date
	 *            日期
	 * @param format
	 *            格式
	 * @return 返回字符型日期
	 */
	public static String dateTimeToStr(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}
	
	public static Date getTodayLastTime(String dateStr) {
		// dateStr must be a bare yyyy-MM-dd date. Appending " 23:59:59" and parsing with the
		// seconds pattern gives the last whole second of that day, or null if parsing fails.
		dateStr += " 23:59:59";
		return strToDateTime(dateStr, BakDateUtil.DATE_TIME_FORMAT_YYYY_MM_DD_HH_MI_SS);
	}
	
	/**
	 * 返回日期时间格式如：2013年11月11日 10时56分23秒
	 * 
	 * @param timeStr
	 * @return
	 */
	public static String timeStrToTimeCNFormat(String timeStr) {
		// Reads fixed positions of a yyyyMMddHHmmss string. Fewer than 14 characters makes
		// substring throw, and characters past the fourteenth are ignored.
		String year = timeStr.substring(0, 4) + "年";
		String month = timeStr.substring(4, 6) + "月";
		String date = timeStr.substring(6, 8) + "日";
		String hour = timeStr.substring(8, 10) + "时";
		String min = timeStr.substring(10, 12) + "分";
		String sec = timeStr.substring(12, 14) + "秒";
		return year + month + date + hour + min + sec;
	}

	/**
	 * 返回日期格式如：2013年11月11日
	 * 
	 * @param dateStr
	 * @return
	 */
	public static String timeStrToDateCNFormat(String dateStr) {
		// Same slicing for a yyyyMMdd prefix; needs at least 8 characters.
		String year = dateStr.substring(0, 4) + "年";
		String month = dateStr
				.substring(4, 6) + "月";
		String day = dateStr.substring(6, 8) + "日";
		return year + month + day;
	}

	/**
	 * 获得多少天的差距
	 * 
	 * @param startTime
	 *            时间1
	 * @param endTime
	 *            时间2
	 * @param pattern
	 *            yyyy-mm-dd hh:mm:ss yyyy-mm-dd hh:mm
	 * @return
	 */
	public static float getDaysBy2Time(String startTime, String endTime,
			String pattern) {
		// The result is start minus end in calendar days, so it is positive when startTime is
		// later. Null or empty input and parse failures all yield 0.
		float result = 0;
		if (startTime == null || startTime.equals("") || endTime == null
				|| endTime.equals(""))
			return result;
		else {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			try {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(sdf.parse(startTime));
				int year1 = calendar.get(Calendar.YEAR);
				int days1 = calendar.get(Calendar.DAY_OF_YEAR);

				calendar.setTime(sdf.parse(endTime));
				int year2 = calendar.get(Calendar.YEAR);
				int days2 = calendar.get(Calendar.DAY_OF_YEAR);

				int y = year1 - year2;
				// Only YEAR and DAY_OF_YEAR are read, so time of day is dropped. The loop adds,
				// for each year from the smaller up to but not including the larger, that year's
				// length with the sign of year1 - year2. Example: start on day 2 of a year and end
				// on day 366 of the preceding leap year: 2 - 366 = -364, plus 366 for the leap
				// year gives 2.
				result = days1 - days2;
				for (int yr = Math.min(year1, year2); yr < Math.max(year1, year2); yr++) {
					result += Integer.signum(y) * (new GregorianCalendar().isLeapYear(yr) ? 366 : 365);
				}
				return result;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 获得多少秒的差距，解析失败时返回null
	 * 
	 * @param startTime
	 *            时间1
	 * @param endTime
	 *            时间2
	 * @param pattern
	 *            yyyy-mm-dd hh:mm:ss yyyy-mm-dd hh:mm
	 * @return
	 */
	public static Integer getSecondsBy2Time(String startTime, String endTime,
			String pattern) {
		// Returns 0 for null or empty input but null when either string fails to parse, so callers
		// must tell these apart.
		Integer result = 0;
		if (startTime == null || startTime.equals("") || endTime == null
				|| endTime.equals(""))
			return result;
		else {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			try {
				Date date1 = sdf.parse(startTime);
				Date date2 = sdf.parse(endTime);
				// Milliseconds of start minus end, divided by 1000 with truncation toward zero,
				// then narrowed to int.
				result = (int) ((date1.getTime() - date2.getTime()) / 1000);
				return result;
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}

	/**
	 * 格式化GMT时间2014-06-13T06:20:00+0848
	 * 
	 * @param gmtstring
	 * @return
	 */
	public static Date GMTStringToData(String gmtstring) {
		if (gmtstring != null && gmtstring.length() > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// Cuts at the first '+' found in the original string; replacing 'T' with a space
				// keeps the length, so that index still applies. The offset is discarded and the
				// remaining local time is parsed in the default time zone.
				return sdf.parse(gmtstring.replace('T', ' ').substring(0,
						gmtstring.indexOf('+')));
			} catch (ParseException e) {
				// Only ParseException becomes null here. A string with no '+' makes indexOf return
				// -1, and substring then throws instead.
				return null;
			}
		}
		return null;
	}

	/**
	 * 格式化GMT时间2014-06-13T06:20:00+0848
	 * 
	 * @param gmtstring
	 * @return
	 */
	public static String GMTStringToDataString(String gmtstring) {
		if (gmtstring != null && gmtstring.length() > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// Returns the trimmed text without parsing it. Here any exception, including the
				// missing '+' case, yields null.
				return gmtstring.replace('T', ' ').substring(
						0,
						gmtstring.indexOf('+'));
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * 时间差计算，天:时:分:秒 如果结束时间早于开始时间会显示“0”
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public static String minusTime(Date start, Date end) {
		// Returns "0" for null dates and whenever end precedes start. Equal times give
		// "0:00:00:00".
		if (start == null || end == null) {
			return "0";
		}
		long t1 = start.getTime();
		long t2 = end.getTime();
		if (t2 < t1) {
			return "0";
		}
		long diff = t2 - t1;
		// Example: 90061000 ms = 86400000 + 3600000 + 60000 + 1000 gives "1:01:01:01". Days are
		// not padded and may run to several digits.
		long day = diff / (60 * 60 * 1000 * 24);
		long hour = diff / (60 * 60 * 1000) - day * 24;
		long min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
		long sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
		String result = "";
		result += day + ":";
		result += formatTime(String.valueOf(hour)) + ":";
		result += formatTime(String.valueOf(min)) + ":";
		result += formatTime(String.valueOf(sec));
		return result;
	}

	/**
	 * 时间差计算，天:时:分:秒
	 * 
	 * @param intervalTime
	 * @return
	 */
	public static String getIntervalIime(long intervalTime) {

		// Same split as minusTime, applied to a raw millisecond count with no sign check, so a
		// negative interval gives negative, unpadded fields.
		long day = intervalTime / (60 * 60 * 1000 * 24);
		long hour = intervalTime / (60 * 60 * 1000) - day * 24;
		long min = intervalTime / (60 * 1000) - day * 24 * 60 - hour * 60;
		long sec = intervalTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60
				- min * 60;
		String result = "";
		result += day + ":";
		result += formatTime(String.valueOf(hour)) + ":";
		result += formatTime(String.valueOf(min)) + ":";
		result += formatTime(String.valueOf(sec));
		return result;
	}

	// 返回 time1-time2 的差值 前者大 返回1 后者大 返回-1 相等返回0
	public static int compare_date(String startTime, String endTime)  {  
		// Parsing stops after the minutes, so any seconds in the input are ignored.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");   
		
		// Returns 3 when endTime is null or either string fails to parse, so callers must check
		// for 3 before reading the result as an ordering.
		if(endTime == null){
			return 3;
		}
        try {
	        Date dt1 = df.parse(startTime);   
	        Date dt2 = df.parse(endTime);   
	        if (dt1.getTime() > dt2.getTime()) {   
	   
	            return 1;   
	        } else if (dt1.getTime() < dt2.getTime()) {   
	   
	            return -1;   
	        } else {   
	   
	            return 0;   
	        }   
        } catch (Exception e) {
        	e.printStackTrace();
        	return 3;
        }
	}
	
	public static int compare_date(String startTime, String endTime, String format)  {  
		// Same as the two-argument version, but the pattern comes from the caller and is read
		// under Locale.CHINESE. The locale matters only for text fields such as month or weekday
		// names.
		DateFormat df = new SimpleDateFormat(format, Locale.CHINESE);   
		
		if(endTime == null){
			return 3;
		}
		try {
			Date dt1 = df.parse(startTime);   
			Date dt2 = df.parse(endTime);   
			if (dt1.getTime() > dt2.getTime()) {   
				
				return 1;   
			} else if (dt1.getTime() < dt2.getTime()) {   
				
				return -1;   
			} else {   
				
				return 0;   
			}   
		} catch (Exception e) {
			e.printStackTrace();
			return 3;
		}
	}
	
	/**
	 * 将一位数的时间补零为两位数
	 * 
	 * @param time
	 * @return
	 */
	private static String formatTime(String time) {
		// Pads one-character strings only. Callers pass hour, minute or second values below 60, so
		// the output is two digits.
		if (time.length() == 1) {
			time = "0" + time;
		}
		return time;
	}

	/**
	 * 获得小时和分钟
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public static String getHoursAndMinutes(Date start, Date end) {
		if (start == null || end == null) {
			return "0";
		}
		long t1 = start.getTime();
		long t2 = end.getTime();
		if (t2 < t1) {
			return "0";
		}
		long diff = t2 - t1;
		// Hours are not folded into days, so 25 hours and 5 minutes gives "25小时05分钟".
		long hour = diff / (60 * 60 * 1000);
		long min = diff / (60 * 1000) - hour * 60;
		String result = "";
		result += hour + "小时";

		result += formatTime(String.valueOf(min)) + "分钟";
		return result;
	}

	public static String getMinutes(Date start, Date end) {
		if (start == null || end == null) {
			return "0";
		}
		long t1 = start.getTime();
		long t2 = end.getTime();
		if (t2 < t1) {
			return "0";
		}
		long diff = t2 - t1;
		// Counts whole minutes, truncated, so a gap under a minute yields "0", just as the null
		// and reversed-order cases do.
		long min = diff / (60 * 1000);
		return String.valueOf(min);
	}

	/**
	 * 按要求转化日期 date才是正经年月日刚一进来的（yyyy-MM-dd HH:mm:ss）
	 * 
	 * @param date
	 *            参数
	 * @return 返回值
	 */
	public static String formatDate(String date, boolean hasHoursMinutes) {
		Calendar calendar = Calendar.getInstance();
		// Now is rendered in the same pattern as date so both can go through getDaysBy2Time, which
		// compares calendar days only. The float it returns is truncated by the int cast.
		String now = dateTimeToStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");

		//相差天数（若小于0，则表示未来时间，若等于0，则表示当天，若大于0，则表示过去多少天）
		int subtractDay = (int) BakDateUtil.getDaysBy2Time(now, date, "yyyy-MM-dd HH:mm:ss");
		Date mDate = BakDateUtil.strToDate(date, "yyyy-MM-dd HH:mm:ss");
		String result = "";
		int nowYear = calendar.get(Calendar.YEAR);
		// calendar is reused: it is read for the current year first and only then moved to mDate,
		// so the later DAY_OF_WEEK lookup refers to the target date.
		calendar.setTime(mDate);
		int targetYear = calendar.get(Calendar.YEAR);
		// A date in another calendar year takes the yy/MM/dd branch, even if it was yesterday
		// across a year boundary.
		if (nowYear - targetYear == 0) {
			if (subtractDay == 0) {
				result = "今天 " + dateTimeToStr(mDate, "HH:mm");
			} else if (subtractDay == 1) {
				if (!hasHoursMinutes) {
					result = "昨天";
				} else {
					result = "昨天" + " " + dateTimeToStr(mDate, "HH:mm");
				}
			} else if (subtractDay > 0 && subtractDay < 7) {
				// Indexed by DAY_OF_WEEK, which runs from 1 (Sunday, shown as 星期天) to 7, so index
				// 0 is never read.
				String weekDays[] = {"零", "天" ,"一" , "二" , "三" , "四" , "五" , "六"};
				result = "星期" + weekDays[calendar.get(Calendar.DAY_OF_WEEK)];
				if (hasHoursMinutes) {
					result += dateTimeToStr(mDate, " HH:mm");
				}
			} else {
				//今年不同天的显示：月/日
				if (!hasHoursMinutes) {
					// Also reached by future dates in the current year, whose subtractDay is
					// negative.
					result = dateTimeToStr(mDate, "MM/dd");
				} else {
					result = dateTimeToStr(mDate, "MM/dd HH:mm");
				}
			}
		} else {
			//不同年的显示：年/月/日
			if (!hasHoursMinutes) {
				result = dateTimeToStr(mDate, "yy/MM/dd");
			} else {
				result = dateTimeToStr(mDate, "yy/MM/dd HH:mm");
			}
		}
		return result;
	}

	//时间计算之减
	public static String subtractDay(String dateString, int day) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (date == null) {
			return "";
		}
		// The (long) cast keeps day * 86400000 from overflowing int for large day counts. Each day
		// is a fixed 24-hour step.
		Date resultDate = new Date(date.getTime() - (long) day * 24 * 60 * 60 * 1000);
		return new SimpleDateFormat( "yyyy-MM-dd").format(resultDate);
	}

	//通过日期得到星期
	public static String getWeek(String dateString) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		try {
			// If parsing fails the calendar keeps the current time, so today's weekday is
			// returned.
			cal.setTime(formatter.parse(dateString));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String weeks = "";
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		if (dayOfWeek == 1) {
			weeks += "周日";
		}
		if (dayOfWeek == 2) {
			weeks += "周一";
		}
		if (dayOfWeek == 3) {
			weeks += "周二";
		}
		if (dayOfWeek == 4) {
			weeks += "周三";
		}
		if (dayOfWeek == 5) {
			weeks += "周四";
		}
		if (dayOfWeek == 6) {
			weeks += "周五";
		}
		if (dayOfWeek == 7) {
			weeks += "周六";
		}
		return weeks;
	}

	/**
	 * 获取一周的开始日期
	 * 
	 * yyyy-MM-dd
	 * */
	public static String getWeeklySunday(String date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(formatter.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String weeksSunday = "";
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		// Moves back dayOfWeek - 1 days, giving the Sunday that starts the week containing date
		// (DAY_OF_WEEK 1 is Sunday).
		if (dayOfWeek == 1) {
			weeksSunday += date;
		} else if (dayOfWeek == 2) {
			weeksSunday += subtractDay(date, 1);
		} else if (dayOfWeek == 3) {
			weeksSunday += subtractDay(date, 2);
		} else if (dayOfWeek == 4) {
			weeksSunday += subtractDay(date, 3);
		} else if (dayOfWeek == 5) {
			weeksSunday += subtractDay(date, 4);
		} else if (dayOfWeek == 6) {
			weeksSunday += subtractDay(date, 5);
		} else if (dayOfWeek == 7) {
			weeksSunday += subtractDay(date, 6);
		}
		return weeksSunday;
	}
	
	/**
	 * 活动时间时间格式
	 * 
	 * 2016-08-06(周六)15:00～17:00
	 * */
	public static String getActivityTimeString(String startTime, String endTime) {
		// Both inputs must be yyyy-MM-dd HH:mm:ss because modifyStrFormat parses that layout. The
		// date and weekday come only from startTime.
		String dateString = modifyStrFormat(startTime, DATE_FORMAT_YYYY_MM_DD);
		String start = modifyStrFormat(startTime, DATE_TIME_FORMAT_HH_MI);
		String end = modifyStrFormat(endTime, DATE_TIME_FORMAT_HH_MI);
		String week = getWeek(dateString);
		return dateString + "(" + week + ")" + start + "～" + end;
	}
	
	/**
	 * 返回时间段
	 * 
	 * 2016-03-15至2016-04-01
	 * */
	public static String getActivityDateString(String startTime, String endTime) {
		String start = modifyStrFormat(startTime, BakDateUtil.DATE_FORMAT_YYYY_MM_DD);
		String end = modifyStrFormat(endTime, BakDateUtil.DATE_FORMAT_YYYY_MM_DD);
		return start + "至" + end;
	}
	
	/**
	 * 老师发布活动时间格式
	 *
	 * 15:00-17:00
	 * */
	public static String getTeacherActivityTimeString(String startTime, String endTime) {
		// Same input layout as getActivityTimeString; only the clock times are kept, joined by an
		// ASCII hyphen.
		String start = modifyStrFormat(startTime, DATE_TIME_FORMAT_HH_MI);
		String end = modifyStrFormat(endTime, DATE_TIME_FORMAT_HH_MI);
		return start + "-" + end;
	}
	
}
