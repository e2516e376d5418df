/*
 * Formats timestamps given in seconds as month-day hour:minute text, and tells whether two
 * timestamps are more than DIS_INTERVAL apart.
 */
package com.valranex.imtengxunyun.utils;

import android.annotation.SuppressLint;

import java.sql.Date;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class DateHelper {

	public static final long DIS_INTERVAL = 5 * 60;

	public static String GetStringFormat(long time) {
		SimpleDateFormat format = new SimpleDateFormat("MM月dd HH:mm");
		return format.format(new Date(time * 1000));
	}

	public static boolean LongInterval(long time, long lastRespTime) {
		// A gap of exactly 300 gives false; 301 gives true.
		long interval = time - lastRespTime;
		return interval > DIS_INTERVAL;
	}
}
