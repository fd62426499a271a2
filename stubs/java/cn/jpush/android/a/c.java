// Stand-in for JPush push-service internals (not served here) that cn/jpush/android/c/e.java calls.
// Compile-only: e's hidden string table keeps e from loading, so nothing here is ever reached.
package cn.jpush.android.a;

import android.content.Context;

public final class c {
    public static void a(String msgId, String callbackId, String channel, int code, Context context) {
    }
}
