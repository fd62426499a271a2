/*
 * Helpers for a see-through status bar: reading the bar's height, making the bar transparent with
 * content drawn behind it, and switching to dark status-bar icons on Flyme and MIUI. The vendor
 * methods reach hidden fields and methods by reflection. They report success as a boolean, and any
 * reflection failure counts as "not this system".
 */
package cn.wq.baseActivity.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @Title: StatusUtil
 * @Description: 沉浸式状态栏：高度、透明状态栏、魅族/小米的深色状态栏文字
 */
public class StatusUtil {

    /**
     * 系统状态栏高度（px），取不到时为 0
     */
    public static int getStatusHeight(Context context) {
        // Looks up the framework dimen by name; an id of 0 means it was not found, so the result
        // is 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 内容延伸到状态栏下面，状态栏透明（由布局中的 base_status_bar_layout 占位着色）
     */
    public static void initStatusBar_LOLLIPOP(Activity activity) {
        Window window = activity.getWindow();
        // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // setStatusBarColor take effect; LAYOUT_FULLSCREEN and LAYOUT_STABLE let the layout extend
        // behind the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 魅族(Flyme)状态栏深色文字；非魅族系统返回 false
     */
    public static boolean setFlymeSetStatusBarTextColorDark(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // A missing field or a failed access throws into the catch and returns false, which is
            // how other systems are detected.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only the dark-icon bit and keeps the other bits in meizuFlags.
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            // The change is applied only once the modified params are set back on the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 小米(MIUI)状态栏深色文字；非小米系统返回 false
     */
    public static boolean setMIUISetStatusBarTextColorDark(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // A static field, so the object argument of getInt is ignored.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument limits the change to the dark-mode bit; the first sets it (flag)
            // or clears it (0).
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
