package com.belrevik.elevator.ui.signal.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Today, e.g. 2024-03-05. */
    public static String getDateCN() {
        return format(DAY, new Date());
    }

    /** A yyyy-MM-dd date (a time after it is ignored); null if it cannot be read. */
    public static Date getDateCN(String date) {
        return parse(DAY, date);
    }

    /** Now with seconds, e.g. 2024-03-05 14:07:09. */
    public static String getDateWhitSeccond() {
        return format(FULL, new Date());
    }

    public static String getToday() {
        return format(DAY, new Date());
    }

    /**
     * Whole days from now to the date (yyyy-MM-dd HH:mm:ss or yyyy-MM-dd), plus one: earlier today
     * gives 1, tomorrow 00:00 gives 1, the day after 2, three days ago -2; 0 if it cannot be read.
     */
    public static int getDateDays(String date) {
        Date d = parse(FULL, date);
        if (d == null) {
            d = parse(DAY, date);
        }
        if (d == null) {
            return 0;
        }
        return (int) ((d.getTime() - System.currentTimeMillis()) / DAY_MILLIS) + 1;
    }

    /** The picked day as the server takes it, yyyy-MM-dd (the label also shows it). */
    public static String getDateCNhanzi(Date date) {
        return format(DAY, date);
    }

    /** Month filter value, e.g. 2024-03. */
    public static String getDateJustMonth(Date date) {
        return format("yyyy-MM", date);
    }

    /** Month label, e.g. 2024年03月. */
    public static String getDateHanziMonth(Date date) {
        return format("yyyy年MM月", date);
    }

    public static String getDateInFullFormat(Date date) {
        return format(FULL, date);
    }

    /** Millis of a yyyy-MM-dd HH:mm:ss time (single-digit parts allowed); 0 if unreadable. */
    public static long getSecondMillios(String date) {
        Date d = parse(FULL, date);
        return d == null ? 0 : d.getTime();
    }
}
