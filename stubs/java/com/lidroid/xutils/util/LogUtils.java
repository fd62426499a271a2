// Stand-in for xUtils 2 (not served here): logging, handed on to android.util.Log under the
// calling class's simple name.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void i(String msg) {
        Log.i(callerTag(), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(callerTag(), String.valueOf(msg));
    }

    private static String callerTag() {
        String name = new Throwable().getStackTrace()[2].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
