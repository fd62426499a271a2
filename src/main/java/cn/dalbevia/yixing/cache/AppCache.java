/*
 * Static helpers that read and write app-wide flags and values in shared preferences through the
 * application instance. The two first-time flags read as true until something stores false, and
 * the server config is kept as one plain string. A per-day counter is stored under a key that ends
 * in the current local date, so each calendar day starts counting from zero and earlier days' keys
 * are left as they are.
 */
package cn.dalbevia.yixing.cache;

import android.support.annotation.NonNull;

import cn.dalbevia.yixing.YxApplication;

import com.lidroid.xutils.util.LogUtils;

import java.util.Calendar;

public class AppCache {

    private static final String FIRST_FUNCTION_GUIDE = "first_function_guide_key";  //是否是第一次  显示功能引导页
    public static void setFirstFunctionGuide(boolean isFirst) {
        SharedPreferenceUtil.setSharedBooleanData(YxApplication.getInstance(), FIRST_FUNCTION_GUIDE, isFirst);
    }

    public static boolean isFirstFunctionGuide() {
        // Reads as true when the key has never been written.
        return SharedPreferenceUtil.getSharedBooleanData(YxApplication.getInstance(), FIRST_FUNCTION_GUIDE, true);
    }

    private static final String FIRST_OPEN_APP_KEY = "FIRST_OPEN_APP_KEY";  //是否是第一次  打开应用

    public static void setFirstOpenApp(boolean isFirst) {
        SharedPreferenceUtil.setSharedBooleanData(YxApplication.getInstance(), FIRST_OPEN_APP_KEY, isFirst);
    }

    public static boolean isFirstOpenApp() {
        return SharedPreferenceUtil.getSharedBooleanData(YxApplication.getInstance(), FIRST_OPEN_APP_KEY, true);
    }

    private static final String SERVICE_CONFIG_KEY = "service_config_key"; //缓存服务器配置表
    public static void saveConfig(String config) {
        SharedPreferenceUtil.setSharedStringData(YxApplication.getInstance(), SERVICE_CONFIG_KEY, config);
    }

    public static String getConfig() {
        return SharedPreferenceUtil.getSharedStringData(YxApplication.getInstance(), SERVICE_CONFIG_KEY);
    }

    /**
     * Prefix only; today's date string is appended to form the real key.
     */
    private static final String ALI_SOPHIX_GET_COUNT_KEY = "ali_sophix_get_count_key_";//阿里热修复每日获取次数

    /**
     * Reads today's count and stores it plus one, so a stored 2 becomes 3; on a new day the read
     * gives the default 0 and 1 is stored.
     */
    public static void setTodaySophixGetCountAdd() {
        String date_str = getTodayDateString();
        int count = getTodaySophixGetCount();
        SharedPreferenceUtil.setSharedIntData(YxApplication.getInstance(), ALI_SOPHIX_GET_COUNT_KEY + date_str, count + 1);
    }

    public static int getTodaySophixGetCount() {
        String date_str = getTodayDateString();
        return SharedPreferenceUtil.getSharedIntData(YxApplication.getInstance(), ALI_SOPHIX_GET_COUNT_KEY + date_str, 0);
    }

    @NonNull
    private static String getTodayDateString() {
        // Uses the default calendar's local date with no zero padding; Calendar.MONTH is
        // zero-based, hence the +1, so month index 2 and day 5 in year Y give Y-3-5.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String date_str = year + "-" + month + "-" + day;
        LogUtils.i("dev 0824 当前日期date："+date_str);
        return date_str;
    }


    private static final String IS_SHOW_GUIDE_CONTACT = "IS_SHOW_GUIDE_CONTACT";

}
