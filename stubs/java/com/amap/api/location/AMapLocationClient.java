// Stand-in for the AMap location SDK (a GPS device, not runnable here): fixes are replayed from a
// track file named by the system property yixing.track, one "lat,lng,accuracy,speed" line per fix.
package com.amap.api.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The track is one device shared by the process: while any client is started, the next line is
 * read at the shortest interval among them and handed to every started client on the main looper.
 * Stopping and starting again continues from the next line; when the file is missing or has
 * ended, no more fixes come. The replay belongs to one application: a client of another
 * application (a new process) starts it again from the top.
 */
public class AMapLocationClient {
    public static final String TRACK_PROPERTY = "yixing.track";
    private static final String TAG = "AMapLocationClient";

    private static final List<AMapLocationClient> started = new ArrayList<>();
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Context application;
    private static String trackPath;
    private static BufferedReader track;

    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            AMapLocation fix = started.isEmpty() ? null : nextFix();
            if (fix == null) {
                return;
            }
            for (AMapLocationClient client : new ArrayList<>(started)) {
                if (client.listener != null) {
                    client.listener.onLocationChanged(fix);
                }
            }
            schedule();
        }
    };

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private int notificationId = -1;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        Context app = context.getApplicationContext();
        if (app != application) {
            started.clear();
            handler.removeCallbacks(TICK);
            closeTrack();
            handler = new Handler(Looper.getMainLooper());
            application = app;
        }
        if (!started.contains(this)) {
            started.add(this);
        }
        schedule();
    }

    public void stopLocation() {
        started.remove(this);
        if (started.isEmpty()) {
            handler.removeCallbacks(TICK);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
        if (notificationId != -1) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
            notificationId = -1;
        }
    }

    /** Shows the notification as an ongoing one, as a foreground location service would. */
    public void enableBackgroundLocation(int id, Notification notification) {
        if (notification == null) {
            return;
        }
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        notificationId = id;
    }

    private static void schedule() {
        if (started.isEmpty() || handler.hasCallbacks(TICK)) {
            return;
        }
        long interval = Long.MAX_VALUE;
        for (AMapLocationClient client : started) {
            interval = Math.min(interval, client.option.getInterval());
        }
        handler.postDelayed(TICK, interval);
    }

    /** The next fix of the track, or null when there is no track or it has ended. */
    private static AMapLocation nextFix() {
        String path = System.getProperty(TRACK_PROPERTY);
        if (path == null) {
            return null;
        }
        try {
            if (!path.equals(trackPath)) {
                closeTrack();
                trackPath = path;
                track = new BufferedReader(new FileReader(path));
            }
            String line;
            while (track != null && (line = track.readLine()) != null) {
                String[] f = line.trim().split("\\s*,\\s*");
                if (f.length < 4) {
                    continue; // a blank or malformed line is no fix
                }
                AMapLocation fix = new AMapLocation("gps");
                try {
                    fix.setLatitude(Double.parseDouble(f[0]));
                    fix.setLongitude(Double.parseDouble(f[1]));
                    fix.setAccuracy(Float.parseFloat(f[2]));
                    fix.setSpeed(Float.parseFloat(f[3]));
                } catch (NumberFormatException e) {
                    continue; // a header or comment line
                }
                fix.setTime(System.currentTimeMillis());
                fix.locationType = AMapLocation.LOCATION_TYPE_GPS;
                return fix;
            }
        } catch (IOException e) {
            Log.w(TAG, "track " + path + ": " + e);
        }
        closeTrack();
        trackPath = path;
        return null;
    }

    private static void closeTrack() {
        if (track != null) {
            try {
                track.close();
            } catch (IOException ignored) {
            }
        }
        track = null;
        trackPath = null;
    }
}
