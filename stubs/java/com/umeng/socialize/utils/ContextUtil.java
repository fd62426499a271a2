// Stand-in for the Umeng share SDK (social share platforms, not served here): the context the SDK
// was last handed (by UMShareAPI.get or a ShareAction).
package com.umeng.socialize.utils;

import android.content.Context;

public final class ContextUtil {
    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    /** The app's package, or null before the SDK was handed a context. */
    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
