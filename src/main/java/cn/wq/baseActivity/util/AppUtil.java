/*
 * Decides whether this process is out of the foreground. It finds the process in ActivityManager's
 * running-process list and checks that entry's importance.
 */
package cn.wq.baseActivity.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * @Title: AppUtil
 * @Description: app 状态
 */
public class AppUtil {

    /**
     * 本进程不再处于前台时返回 true
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null : activityManager.getRunningAppProcesses();
        // No service or no list means the state is unknown, which is reported as not background.
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The first entry matching by pid, or by a process name equal to the package name,
            // decides the result.
            if (process.pid == pid || context.getPackageName().equals(process.processName)) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If the process is not listed, it is reported as not background.
        return false;
    }
}
