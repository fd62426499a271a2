// Stand-in for JPush push-service internals (not served here) that cn/jpush/android/c/e.java calls.
// Compile-only: e's hidden string table keeps e from loading, so nothing here is ever reached.
package cn.jpush.android.c;

import android.content.Context;

public final class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public String f(Context context) {
        return null;
    }
}
