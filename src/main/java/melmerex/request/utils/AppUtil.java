/*
 * Reads the app's version name from its own package info and returns an empty string if the lookup
 * throws.
 */
package melmerex.request.utils;

import android.content.Context;

/**
 * @Title: AppUtil
 * @Description: app信息
 */
public class AppUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
