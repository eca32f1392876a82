package com.lanberio.home.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: the API sends times as "yyyy-MM-dd HH:mm:ss" and days as "yyyy-MM-dd".
 */
public class DateUtils {

	public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE = "yyyy-MM-dd";
	/** Messages further apart than this get their own time row in a chat. */
	public static final long CHAT_TIME_WINDOW = 3 * 60 * 1000L;

	private static final String[] PARSE_PATTERNS = {DATE_TIME, "yyyy-MM-dd HH:mm", DATE};

	private static String format(String pattern, Date date) {
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	/** Reads a time or a day in any of the API forms; null when empty or unreadable. */
	public static Date parseDate(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		for (String pattern : PARSE_PATTERNS) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
				format.setLenient(false);
				return format.parse(text.trim());
			} catch (ParseException ignored) {
			}
		}
		return null;
	}

	public static Date parseCalendarDate(String day) {
		return parseDate(day);
	}

	public static Date getCurrentDate() {
		return new Date();
	}

	/** The day, "yyyy-MM-dd"; "" for null. */
	public static String formatDate(Date date) {
		return format(DATE, date);
	}

	/** The day of an API time or day text; the text itself when it cannot be read. */
	public static String formatDate(String text) {
		Date date = parseDate(text);
		return date == null ? (text == null ? "" : text) : formatDate(date);
	}

	public static String format(Date date) {
		return formatDate(date);
	}

	/** "HH:mm:ss" */
	public static String formatTime(Date date) {
		return format("HH:mm:ss", date);
	}

	/** "HH:mm" */
	public static String formatTimeShort(Date date) {
		return format("HH:mm", date);
	}

	/** The full API form "yyyy-MM-dd HH:mm:ss". */
	public static String parseTime(Date date) {
		return format(DATE_TIME, date);
	}

	/** For lists: "HH:mm" today, "MM-dd" this year, else "yyyy-MM-dd"; unreadable text is kept. */
	public static String toShortDate(String text) {
		Date date = parseDate(text);
		if (date == null) {
			return text == null ? "" : text;
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			return formatDate(date);
		}
		if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
			return formatTimeShort(date);
		}
		return format("MM-dd", date);
	}

	/** Whole days from the first day to the second (nights of a stay); 0 if either is unreadable. */
	public static int daysBetween(String start, String end) {
		Date from = parseDate(start);
		Date to = parseDate(end);
		if (from == null || to == null) {
			return 0;
		}
		return (int) Math.round((dayStart(to) - dayStart(from)) / (24 * 3600 * 1000.0));
	}

	private static long dayStart(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * True when both chat times can be read and the first is later than the second
	 * (ChatMessageAdapter skips a synced message older than the last one shown).
	 */
	public static boolean isLater(String first, String second) {
		Date a = parseDate(first);
		Date b = parseDate(second);
		return a != null && b != null && a.after(b);
	}
}
