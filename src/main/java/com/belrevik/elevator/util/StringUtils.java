package com.belrevik.elevator.util;

import android.widget.TextView;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Whether the view's text is blank. */
    public static boolean isEmpty(TextView textView) {
        return isEmpty(getTextViewStr(textView));
    }

    /** The text, or "" for null. */
    public static String getStr(String str) {
        return str == null ? "" : str;
    }

    /** The text, or "--" when there is none. */
    public static String getStrGang(String str) {
        return isEmpty(str) ? "--" : str;
    }

    /** The view's text, trimmed. */
    public static String getTextViewStr(TextView textView) {
        return textView == null || textView.getText() == null ? "" : textView.getText().toString().trim();
    }

    /** Only the digits of the text, e.g. "1.2.0" gives "120". */
    public static String stringNumber(String str) {
        return str == null ? "" : str.replaceAll("[^0-9]", "");
    }

    /** Seconds as HH:mm:ss, e.g. 125 gives 00:02:05. */
    public static String secondToTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
