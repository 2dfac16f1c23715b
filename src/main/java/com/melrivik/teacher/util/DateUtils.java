/*
 * All parsing goes through toCalendar, which reads the server's two date forms. parseDate reduces
 * the result to {year, month, day}, the formatters print it, and calculateAge subtracts two such
 * arrays with borrowing. isFastClick is separate: a click debounce keeping one shared timestamp.
 */
package com.melrivik.teacher.util;

import java.util.Calendar;

/**
 * Dates as the server and the screens use them. A date is either a Unix timestamp (10 digits in
 * seconds or 13 digits in milliseconds) or a "year-month-day" text such as "2015-3-8". As arrays,
 * dates are {year, zero-based month, day}.
 */
public class DateUtils {

	/**
	 * Time of the last click that was let through; it starts at 0, so the first call passes.
	 */
	private static long lastClickTime;

	/**
	 * True when called again within half a second of the last accepted click.
	 */
	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		// Blocked clicks do not move the timestamp. Taps at 0, 300 and 600 ms pass, block and
		// pass. A clock set backwards gives a negative difference and lets the click through.
		if (now - lastClickTime >= 0 && now - lastClickTime < 500) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	/**
	 * Returns null when the text is no date.
	 */
	public static int[] parseDate(String date) {
		Calendar calendar = toCalendar(date);
		if (calendar == null) {
			return null;
		}
		return new int[] { calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH) };
	}

	public static int[] getToday() {
		// The millisecond text has 13 digits, so toCalendar reads it as milliseconds in the
		// device's time zone.
		return parseDate(String.valueOf(System.currentTimeMillis()));
	}

	/**
	 * E.g. "2015-3-8 09:05"; "" when the text is no date.
	 */
	public static String formatTime(String date) {
		Calendar calendar = toCalendar(date);
		if (calendar == null) {
			return "";
		}
		int hour = calendar.get(Calendar.HOUR_OF_DAY), minute = calendar.get(Calendar.MINUTE);
		// Hour (0–23) and minute get a leading zero under 10; the date part does not.
		return formatDate(date) + " " + (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute;
	}

	/**
	 * E.g. "2015-3-8"; "" when the text is no date.
	 */
	public static String formatDate(String date) {
		int[] parts = parseDate(date);
		return parts == null ? "" : formatDate(parts[0], parts[1], parts[2]);
	}

	/**
	 * The month is zero-based, as Calendar and DatePicker give it: (2015, 2, 8) is "2015-3-8".
	 */
	public static String formatDate(int year, int month, int day) {
		return year + "-" + (month + 1) + "-" + day;
	}

	/**
	 * Age today of someone born on birth, as {years, months, days}; null when birth is no date.
	 */
	public static int[] getAgeParts(String birth) {
		return calculateAge(String.valueOf(System.currentTimeMillis()), birth);
	}

	/**
	 * Age on the date time of someone born on birth, as {years, months, days}; null when either
	 * is no date. Missing days borrow a month: the days left in the month before time's month
	 * after the birth day (none when that month is shorter) plus time's day.
	 */
	public static int[] calculateAge(String time, String birth) {
		int[] end = parseDate(time), start = parseDate(birth);
		if (end == null || start == null) {
			return null;
		}
		// Example: time 2015-3-8, birth 2014-5-20. This gives years 1, months -2, days -12.
		// February has 28 days, so days become 8 + 8 = 16 and months -3, then 9 with years 0. The
		// result is {0, 9, 16}.
		int years = end[0] - start[0], months = end[1] - start[1], days = end[2] - start[2];
		if (days < 0) {
			Calendar previous = Calendar.getInstance();
			previous.clear();
			// clear() drops the time of day, and starting from day 1 keeps the month step back
			// from rolling over on a 31st.
			previous.set(end[0], end[1], 1);
			previous.add(Calendar.MONTH, -1);
			// With a birth day of 31 and a 28-day previous month, the max gives 0, so days is just
			// time's day.
			days = end[2] + Math.max(0, previous.getActualMaximum(Calendar.DAY_OF_MONTH) - start[2]);
			months--;
		}
		if (months < 0) {
			months += 12;
			years--;
		}
		return new int[] { years, months, days };
	}

	/**
	 * True when the date start lies strictly before the date end.
	 */
	public static boolean isBefore(int[] start, int[] end) {
		// Compares year, then month, then day; equal dates give false.
		for (int i = 0; i < 3; i++) {
			if (start[i] != end[i]) {
				return start[i] < end[i];
			}
		}
		return false;
	}

	private static Calendar toCalendar(String date) {
		if (date == null) {
			return null;
		}
		date = date.trim();
		Calendar calendar = Calendar.getInstance();
		// Nine or more digits is a timestamp: 13 or more digits are milliseconds, and fewer are
		// seconds multiplied by 1000.
		if (date.matches("\\d{9,}")) {
			long time = Long.parseLong(date);
			calendar.setTimeInMillis(date.length() >= 13 ? time : time * 1000L);
			return calendar;
		}
		// Splitting on runs of non-digits takes the first three numbers: "2015-3-8 09:05" gives
		// 2015, 3 and 8, and the time is ignored.
		String[] parts = date.split("\\D+");
		// The text must start with four digits and a separator, so "15-3-8" gives null.
		if (parts.length < 3 || !date.matches("\\d{4}\\D.*")) {
			return null;
		}
		// clear() sets local midnight. Calendar is lenient by default, so "2015-13-1" becomes
		// January 2016 instead of failing.
		calendar.clear();
		calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
		return calendar;
	}
}
