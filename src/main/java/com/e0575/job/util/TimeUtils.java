package com.e0575.job.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them. Times from the server are in seconds.
 */
public class TimeUtils {

    /**
     * Today as "yyyy-MM-dd", the form of the launch-screen ads' showDates.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * A message's time in the chat, chat list and notices: "HH:mm" today, "昨天 HH:mm" yesterday,
     * "MM-dd HH:mm" earlier this year, "yyyy-MM-dd HH:mm" before that.
     */
    public static String formatChatTime(long seconds) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(seconds * 1000);
        Calendar today = Calendar.getInstance();
        String pattern;
        if (sameDay(time, today)) {
            pattern = "HH:mm";
        } else {
            today.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(time, today)) {
                pattern = "昨天 HH:mm";
            } else if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                pattern = "MM-dd HH:mm";
            } else {
                pattern = "yyyy-MM-dd HH:mm";
            }
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time.getTime());
    }

    /**
     * The day of a time: "yyyy-MM-dd".
     */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
