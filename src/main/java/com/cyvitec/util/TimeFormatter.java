/*
 * Turns a past Date into a short relative label: a count followed by a localized unit suffix, or a
 * fixed word for the 24 to 48 hour range. The suffixes are read once from AppConfig's context when
 * the class loads, so that context must exist before the first use. A null Date returns null.
 */
package com.cyvitec.util;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.AppConfig;

import java.util.Date;

public class TimeFormatter {
	private static final long MILLIS_PER_MINUTE = 60 * 1000;
	private static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
	private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
	private static final long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;
	private static final String SECOND_AGO = AppConfig.getContext().getResources().getString(ResourceIds2.ONE_SECOND_AGO);
	private static final String MINUTE_AGO = AppConfig.getContext().getResources().getString(ResourceIds2.ONE_MINUTE_AGO);
	private static final String HOUR_AGO = AppConfig.getContext().getResources().getString(ResourceIds2.ONE_HOUR_AGO);
	private static final String DAY_AGO = AppConfig.getContext().getResources().getString(ResourceIds2.ONE_DAY_AGO);
	private static final String MONTH_AGO = AppConfig.getContext().getResources().getString(ResourceIds2.ONE_MONTH_AGO);
	private static final String YEAR_AGO = AppConfig.getContext().getResources().getString(ResourceIds2.ONE_YEAR_AGO);
	
	
	public static String formatRelativeTime(Date time) {

		String duration = null;

		if (time == null) {
			return duration;
		}

		Date now = new Date();

		long delta = now.getTime() - time.getTime();

		// Each count is truncated and then raised to at least 1, so a future time, or a gap under
		// one second, reads as 1 second.
		if (delta < MILLIS_PER_MINUTE) {
			long seconds = toSeconds(delta);

			if (seconds <= 0) {
				seconds = 1;
			}

			duration = seconds + SECOND_AGO;
		} else if (delta < 45 * MILLIS_PER_MINUTE) {
			long minutes = toMinutes(delta);

			if (minutes <= 0) {
				minutes = 1;
			}

			duration = minutes + MINUTE_AGO;
		} else if (delta < 24 * MILLIS_PER_HOUR) {
			long hours = toHours(delta);

			if (hours <= 0) {
				hours = 1;
			}

			duration = hours + HOUR_AGO;
		} else if (delta < 48 * MILLIS_PER_HOUR) {
			duration = "昨天";
		} else if (delta < 30 * MILLIS_PER_DAY) {
			long days = toDays(delta);

			if (days <= 0) {
				days = 1;
			}

			duration = days + DAY_AGO;
		} else if (delta < 336 * MILLIS_PER_DAY) {
			long months = toMonths(delta);

			if (months <= 0) {
				months = 1;
			}

			duration = months + MONTH_AGO;
		} else {
			long years = toYears(delta);

			if (years <= 0) {
				years = 1;
			}

			duration = years + YEAR_AGO;
		}

		return duration;
	}

	/**
	 * Each conversion divides the previous unit and truncates, so 119,000 ms becomes 119 seconds
	 * and then 1 minute.
	 */
	private static long toSeconds(long date) {
		return date / 1000L;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}

	private static long toDays(long date) {
		return toHours(date) / 24L;
	}

	private static long toMonths(long date) {
		return toDays(date) / 30L;
	}

	private static long toYears(long date) {
		return toDays(date) / 365L;
	}
}
