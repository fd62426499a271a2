/*
 * Static typed helpers over a single private preferences file. Each setter returns only after the
 * value is on disk. Each getter falls back to the given default, or "" for strings.
 */
package cn.dalbevia.yixing.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Title: SharedPreferenceUtil
 * @Description: 应用本地缓存（一个 SharedPreferences 文件）。写入用 commit，退出登录后会立即杀进程。
 */
public class SharedPreferenceUtil {

    /**
     * Every helper opens this same file, so keys from all callers share one namespace and must not
     * collide.
     */
    private static final String FILE_NAME = "yixing_cache";

    private static SharedPreferences getShared(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit runs on the calling thread, so a call from the main thread blocks until the disk
     * write finishes.
     */
    public static void setSharedBooleanData(Context context, String key, boolean value) {
        getShared(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getSharedBooleanData(Context context, String key, boolean defValue) {
        return getShared(context).getBoolean(key, defValue);
    }

    public static void setSharedStringData(Context context, String key, String value) {
        getShared(context).edit().putString(key, value).commit();
    }

    /**
     * 没有存过时返回 ""
     */
    public static String getSharedStringData(Context context, String key) {
        return getShared(context).getString(key, "");
    }

    public static void setSharedIntData(Context context, String key, int value) {
        getShared(context).edit().putInt(key, value).commit();
    }

    public static int getSharedIntData(Context context, String key, int defValue) {
        return getShared(context).getInt(key, defValue);
    }
}
