/*
 * Pins DateUtils' conversions with fixed days, so each case has one known answer. seconds builds a
 * local 10:30 timestamp on a chosen day, which the parse and format tests then feed in both as
 * seconds and as milliseconds. Months are zero-based in int arrays and Calendar fields and
 * one-based in y-m-d text.
 */
package com.melrivik.teacher.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/**
 * The date rules the jobs rest on: server timestamps in seconds or milliseconds, "y-m-d" texts,
 * ages in years, months and days, and the leave dates' order.
 */
public class DateUtilsTest {

	/** Seconds since the epoch of local midnight + 10:30 on the given day (month zero-based). */
	private static long seconds(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// Clears the fields taken from now, so seconds and milliseconds are zero and every run
		// gets the same instant.
		calendar.clear();
		calendar.set(year, month, day, 10, 30);
		return calendar.getTimeInMillis() / 1000L;
	}

	@Test
	public void parseDateReadsSecondsMillisecondsAndText() {
		long s = seconds(2015, Calendar.MARCH, 8);
		assertArrayEquals(new int[] { 2015, 2, 8 }, DateUtils.parseDate(String.valueOf(s)));
		// The same instant in milliseconds must give the same day as in seconds.
		assertArrayEquals(new int[] { 2015, 2, 8 }, DateUtils.parseDate(String.valueOf(s * 1000L)));
		assertArrayEquals(new int[] { 2015, 2, 8 }, DateUtils.parseDate("2015-3-8"));
		assertNull(DateUtils.parseDate("no date"));
	}

	@Test
	public void formatDateGivesOneFormFromFieldsAndTimestamps() {
		// Month 2 in fields is March in text, written with no zero padding.
		assertEquals("2015-3-8", DateUtils.formatDate(2015, 2, 8));
		long s = seconds(2015, Calendar.DECEMBER, 31);
		assertEquals("2015-12-31", DateUtils.formatDate(String.valueOf(s)));
		assertEquals("2015-12-31", DateUtils.formatDate(String.valueOf(s * 1000L)));
		assertEquals("2015-12-31 10:30", DateUtils.formatTime(String.valueOf(s)));
	}

	@Test
	public void calculateAgeBorrowsAcrossMonthEnds() {
		// The later day comes first and the birth day second; here 6 - 3 = 3 months and 15 - 10 =
		// 5 days with nothing to borrow.
		assertArrayEquals(new int[] { 2, 3, 5 }, DateUtils.calculateAge("2015-6-15", "2013-3-10"));
		// 10 days short of a month: April has 30 days, 30 - 20 + 10 = 20.
		assertArrayEquals(new int[] { 0, 0, 20 }, DateUtils.calculateAge("2015-5-10", "2015-4-20"));
		// Borrowing the month also borrows a year.
		assertArrayEquals(new int[] { 2, 11, 27 }, DateUtils.calculateAge("2015-3-1", "2012-3-2"));
		// February is shorter than the birth day: no days are left in it.
		assertArrayEquals(new int[] { 0, 1, 1 }, DateUtils.calculateAge("2015-3-1", "2015-1-31"));
		// The server's addtime is a timestamp.
		assertArrayEquals(new int[] { 1, 0, 0 },
				DateUtils.calculateAge(String.valueOf(seconds(2015, Calendar.JULY, 1)), "2014-7-1"));
	}

	@Test
	public void getAgePartsCountsToToday() {
		Calendar birth = Calendar.getInstance();
		birth.add(Calendar.YEAR, -3);
		// Calendar.add clamps the day when the earlier month is shorter, so the day part may vary
		// between runs; only years and months are checked.
		birth.add(Calendar.MONTH, -2);
		String text = DateUtils.formatDate(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH),
				birth.get(Calendar.DAY_OF_MONTH));
		int[] age = DateUtils.getAgeParts(text);
		assertEquals(3, age[0]);
		assertEquals(2, age[1]);
		assertNull(DateUtils.getAgeParts(""));
	}

	@Test
	public void isBeforeNeedsAStrictlyEarlierDay() {
		assertTrue(DateUtils.isBefore(new int[] { 2015, 2, 8 }, new int[] { 2015, 2, 9 }));
		assertTrue(DateUtils.isBefore(new int[] { 2014, 11, 31 }, new int[] { 2015, 0, 1 }));
		assertFalse(DateUtils.isBefore(new int[] { 2015, 2, 8 }, new int[] { 2015, 2, 8 }));
		// Month 2 is March and month 3 April, so April 1 is not before March 30.
		assertFalse(DateUtils.isBefore(new int[] { 2015, 3, 1 }, new int[] { 2015, 2, 30 }));
	}
}
