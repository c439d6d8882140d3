// Stand-in for blankj AndroidUtilCode (com.blankj.utilcode.util.TimeUtils): the served 1.30.7 is
// built on AndroidX. Only the members the app calls.
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** Parses "yyyy-MM-dd HH:mm:ss"; null if the text does not match. */
    public static Date string2Date(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
