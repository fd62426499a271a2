// Stand-in for XRefreshView's log helper (the library is not served here): handed on to android.util.Log.
package com.andview.refreshview.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String msg) {
        Log.i("XRefreshView", String.valueOf(msg));
    }
}
