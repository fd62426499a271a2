/*
 * Builds the notification shown while location keeps recording in the background. On Android 8 and
 * later it first creates the channel, because a notification there needs one.
 */
package cn.dalbevia.yixing.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import cn.dalbevia.yixing.R;

/**
 * @Title: GaodeUtil
 * @Description: 高德后台定位使用的前台通知
 */
public class GaodeUtil {

    private static final String CHANNEL_ID = "yixing_location";

    public static Notification buildNotification(Context context) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Re-creating a channel with the same id leaves the existing one in place, so this can
            // run on every build. Low importance means the notification makes no sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "后台定位", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The title is the app's label from the package manager, so it follows the app name
        // without a separate string.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("正在后台记录毅行轨迹")
                .setWhen(System.currentTimeMillis());
        return builder.build();
    }
}
