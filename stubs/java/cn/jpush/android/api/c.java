// Stand-in for JPush push-service internals (not served here) that cn/jpush/android/c/e.java calls.
// Compile-only: e's hidden string table keeps e from loading, so nothing here is ever reached.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class c {
    public static Intent c(Context context, cn.jpush.android.data.c msg) {
        return null;
    }

    public static Bundle a(cn.jpush.android.data.c msg) {
        return new Bundle();
    }

    public static void a(Context context, Bundle extras, int resId, Intent contentIntent, String pkgName,
                         cn.jpush.android.data.c msg) {
    }

    public static void a(Intent intent, Bundle extras, int resId) {
        intent.putExtras(extras);
    }
}
