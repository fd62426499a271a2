// Stand-in for JPush push-service internals (not served here) that cn/jpush/android/c/e.java calls.
// Compile-only: e's hidden string table keeps e from loading, so nothing here is ever reached.
package cn.jpush.android.d;

import android.util.Log;

public final class f {
    public static void h(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.i(tag, msg);
    }
}
