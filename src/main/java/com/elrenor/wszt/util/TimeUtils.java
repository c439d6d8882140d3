/*
 * Formats the current date, millisecond timestamps and second counts as strings.
 */
package com.elrenor.wszt.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    //当前时间
    public static String getTodayTime() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String dates = sdf.format(date);
        return dates;
    }

    /**
     * 时间戳转时间
     */
    public static String stampToDate(String timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH时mm分ss秒");
        // The string must hold epoch milliseconds; a non-numeric value throws
        // NumberFormatException, and only the time of day in the default time zone is kept.
        long lt = new Long(timeStamp);
        Date date = new Date(lt);
        String dateStr = simpleDateFormat.format(date);

        return dateStr;
    }

    /*
     * int秒数转时间字符串
     */
    public static String intToTime(String time) {
        int date = Integer.parseInt(time);

        StringBuffer sb = new StringBuffer();
        // Example: 3725 seconds gives 1 hour, the remainder 125 gives 2 minutes and 5 seconds, so
        // "01:02:05"; hours are not capped at 24.
        int hour = date / 3600;
        sb.append(hour < 10 ? "0" + hour + ":" : hour + ":");


        hour = (date %= 3600) / 60;
        sb.append((hour < 10 ? "0" + hour + ":" : hour + ":"));

        hour = date % 60;
        sb.append((hour < 10 ? "0" + hour : hour + ""));
        return sb.toString();
    }
}
