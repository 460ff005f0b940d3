package com.bratanor.hyperinutils.old.xml;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Utils {

	/**
	 * Copies until end of stream in 1 KB chunks. An exception ends the copy and is thrown on to the
	 * caller, and neither stream is closed here.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 1024;
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1) {
					break;
				}
				os.write(bytes, 0, count);
			}
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static final DateFormat API_DATE_FORMAT = new SimpleDateFormat("d.M.yyyy");

	/**
	 * SimpleDateFormat is not thread-safe, so every parse locks on the shared instance. With the
	 * d.M.yyyy pattern, "5.3.2021" parses to 5 March 2021 at midnight.
	 */
	public static Date parseAPITime(String s) throws ParseException {
		synchronized (API_DATE_FORMAT) {
			return API_DATE_FORMAT.parse(s);
		}
	}

	/**
	 * Adds one day, then subtracts one second: midnight of the 5th becomes 23:59:59 on the 5th.
	 * Other start times shift in the same way.
	 */
	public static Date toEndOfDay(Date date1) {
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTime(date1);
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		calendar.add(Calendar.SECOND, -1);
		return calendar.getTime();
	}
}
