/*
 * Persists the user's info as JSON in shared preferences using one shared Gson instance, and
 * derives login state from whether that JSON can be read back. Clearing writes an empty string,
 * which getUserInfo treats as no user.
 */
package cn.dalbevia.yixing.cache;

import android.text.TextUtils;

import cn.dalbevia.yixing.YxApplication;
import cn.dalbevia.yixing.bean.UserInfoBean;

import com.google.gson.Gson;

public class UserCache {
    private static Gson gson = new Gson();


    private static final String USER_INFO_KEY = "user_info";

    public static void clearUserInfo() {
        SharedPreferenceUtil.setSharedStringData(YxApplication.getInstance(), USER_INFO_KEY, "");
    }

    public synchronized static boolean setUserInfo(UserInfoBean userInfoBean) {
        // A null bean is rejected and the stored value is left unchanged.
        if (userInfoBean == null) return false;

        try {
            String jsonStr = gson.toJson(userInfoBean);
            SharedPreferenceUtil.setSharedStringData(YxApplication.getInstance(), USER_INFO_KEY, jsonStr);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized static UserInfoBean getUserInfo() {
        String jsonStr = SharedPreferenceUtil.getSharedStringData(YxApplication.getInstance(), USER_INFO_KEY);
        // Both an empty stored string and a null result return null here.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            return gson.fromJson(jsonStr, UserInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * True only when stored JSON exists and parses into a bean.
     */
    public static boolean isLogin() {
        UserInfoBean userInfoBean = getUserInfo();
        if (userInfoBean == null) {
            return false;
        }
        return true;
    }

}
