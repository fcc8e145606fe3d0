package com.belrevik.elevator.ui.signal.util;

public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** The text, or "" for null, so it can be shown as it is. */
    public static String textJudgEmpty(String str) {
        return str == null ? "" : str;
    }

    /** Province, city and county run together, skipping missing parts. */
    public static String getAddressFormat(String province, String city, String county) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, county}) {
            if (!isNullOrEmpty(part)) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
