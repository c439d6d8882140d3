// Stand-in for blankj AndroidUtilCode (com.blankj.utilcode.util.LogUtils): the served 1.30.7 is
// built on AndroidX. Only the members the app calls; the tag is the calling class's name.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(Object... contents) {
        Log.e(callerTag(), message(contents));
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // [0] callerTag, [1] e, [2] the caller
        if (stack.length > 2) {
            String name = stack[2].getClassName();
            int dot = name.lastIndexOf('.');
            name = dot >= 0 ? name.substring(dot + 1) : name;
            int dollar = name.indexOf('$');
            return dollar > 0 ? name.substring(0, dollar) : name;
        }
        return "LogUtils";
    }

    private static String message(Object... contents) {
        if (contents == null) {
            return "null";
        }
        if (contents.length == 1) {
            return String.valueOf(contents[0]);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append("args[").append(i).append("] = ").append(contents[i]);
        }
        return sb.toString();
    }
}
