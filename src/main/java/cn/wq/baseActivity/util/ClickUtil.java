/*
 * A single debounce shared by all callers. A click within 500 ms of the last accepted click is
 * rejected, and rejected clicks do not restart the interval.
 */
package cn.wq.baseActivity.util;

import android.os.SystemClock;

/**
 * @Title: ClickUtil
 * @Description: 防止快速重复点击
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 距上一次点击不到 500ms 时返回 true
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // lastClickTime 0 marks that no click has been accepted yet, so the first click always
        // passes.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
