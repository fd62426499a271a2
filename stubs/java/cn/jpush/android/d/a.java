// Stand-in for JPush push-service internals (not served here) that cn/jpush/android/c/e.java calls.
// Compile-only: e's hidden string table keeps e from loading, so nothing here is ever reached.
package cn.jpush.android.d;

import android.content.Context;
import android.content.Intent;

public final class a {
    public static void b(Context context, Intent intent, String permission) {
        context.sendBroadcast(intent, permission);
    }
}
