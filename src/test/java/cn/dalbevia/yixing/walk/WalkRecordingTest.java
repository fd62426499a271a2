/*
 * Robolectric tests drive the launcher to the walk page, start a walk through its countdown and
 * then advance the main looper in simulated seconds so that fixes replayed from a track file reach
 * the screen. They check calories on screen, rows in the local database, the server's gate answer,
 * and the prompts for permission and for location being off. They also check the keep-alive
 * resources the screen takes and releases. Every test calls open first, then start, then idle. The
 * server is started once for the class, and the track file is chosen before each test through a
 * system property.
 */
package cn.dalbevia.yixing.walk;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import com.amap.api.location.AMapLocation;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.TestSupport;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.YiXingPersonalFragment;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.run.PathRecord;
import cn.dalbevia.yixing.activity.tab.preseter.YxTabActivity;
import cn.dalbevia.yixing.cache.database.DbAdapter;
import cn.dalbevia.yixing.views.tab.BottomBarTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The walk on the 个人 page of the 毅行 tab, from the launcher, with fixes replayed by the GPS
 * stand-in from a track file. Seed users without a walk: 1005 submits one, 1008 never does.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkRecordingTest {
    /**
     * The database checks below read the rows of SUBMITTER under user id 1005 and those of WALKER
     * under 1008.
     */
    private static final String SUBMITTER = "15012340005", WALKER = "18812340008";

    /**
     * Runs once, before the first test of the class, so every test talks to whatever server this
     * call set up.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Runs before each test, ahead of the test body, so a test can still revoke a permission or
     * pick another track afterwards.
     */
    @Before
    public void device() {
        // With these granted, opening the screen asks for nothing; only
        // filteredFixesAreSavedAndRestored sees a request, because it denies coarse location
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // This is the default track; a test that needs another calls track again, and that later
        // call wins.
        track("walk-track.csv");
    }

    @Test
    public void walkIsRecordedSubmittedAndCountedByTheServer() throws Exception {
        // open returns only after the gate has answered, so againStart being visible means the
        // server holds no walk for this user yet.
        YxTabActivity a = open(SUBMITTER).get();
        assertTrue(visible(a, R.id.againStart));
        start(a);
        idle(10);
        // A reading 10 s in, compared with a second reading 10 s later, shows that fixes keep
        // arriving and are counted rather than arriving once.
        int calories = calories(a);
        idle(10);
        assertTrue(calories > 0 && calories(a) > calories);

        // Ending asks for confirmation; confirm clicks its positive button, and that click sends
        // the walk to the server.
        a.findViewById(R.id.endButton).performClick();
        confirm("提交当前欢乐跑数据，请确认！");
        // the server now holds the walk, so its gate offers the scan instead of a restart
        assertTrue(TestSupport.waitFor(() -> visible(a, R.id.saoYiSao)));
        // After the submit the end and restart buttons must both be gone, and sharing is offered
        // in their place.
        assertTrue(visible(a, R.id.shareButtonLayout));
        assertFalse(visible(a, R.id.endButton) || visible(a, R.id.againStart));

        // A second screen for the same user must come up in the submitted state from the server's
        // answer alone. Its lifecycle is ended before the test goes back to screen a.
        ActivityController<YxTabActivity> again = open(SUBMITTER);
        YxTabActivity reopened = again.get();
        assertTrue(visible(reopened, R.id.shareButtonLayout));
        assertFalse(visible(reopened, R.id.startButton) || visible(reopened, R.id.endButton));
        again.pause().stop().destroy();

        // where the server's gate offers a restart after a submit (this one offers the scan), the
        // walk started after it is saved every 3 s again
        a.findViewById(R.id.againStart).setVisibility(View.VISIBLE);
        // The restart dialog must appear even though the button was only forced visible by the
        // test.
        a.findViewById(R.id.againStart).performClick();
        confirm("重新开始后，数据清空，欢乐跑从当前时间开始记录，请确认之前的欢乐跑数据是否提交！");
        assertTrue(TestSupport.waitFor(() -> visible(a, R.id.startButton)));
        // Lets the startButton state settle before the next walk is started.
        idle(4);
        start(a);
        // 7 s spans two 3-second save intervals, so at least one save of the new walk has happened
        // before the database is read.
        idle(7);
        DbAdapter db = new DbAdapter(a).open();
        // Over "0" marks the saved walk as still running, not as the submitted one.
        assertEquals("0", db.queryRecordAll("1005").get(0).getOver());
        db.close();
        // another user, logged in later in the same process, records a walk of their own
        start(open(WALKER).get());
    }

    /**
     * Fixes outside China, worse than 1000 m, at 50 m/s or more, or within 3 m are not counted.
     * The location permission is answered first, as at a first start; fixes after leaving reach no
     * destroyed screen.
     */
    @Test
    public void filteredFixesAreSavedAndRestored() throws Exception {
        // Runs after device(), so this track replaces the default one for this test only.
        track("filter-track.csv");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Revoking coarse location makes the screen request the permissions on open, as it would
        // at a first start.
        app.denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<YxTabActivity> screen = open(WALKER);
        YxTabActivity a = screen.get();
        // The test answers the request the way the system would: it grants exactly the permissions
        // that were asked for, then reports the result to the activity.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        app.grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        start(a);
        idle(11);
        float[] metres = new float[1];
        // Only the two fixes at these points are expected to count. They lie 0.002° of latitude
        // apart, about 222 m.
        Location.distanceBetween(30.2710, 120.1400, 30.2730, 120.1400, metres);
        int calories = calories(a);
        // Calories are expected to be metres times 62.16, within one metre's worth; for about 222
        // m that is near 13 800.
        assertEquals(metres[0] * 62.16, calories, 62.16);
        AMapLocation failed = new AMapLocation("network");
        failed.setErrorCode(12);
        // The failed fix goes straight to the fragment's static instance. It must raise the
        // permission toast and add nothing to the calories.
        YiXingPersonalFragment.yiXingPersonalFragment.onLocationChanged(failed);
        assertEquals("请在设备的设置中开启app的定位权限。", ShadowToast.getTextOfLatestToast());
        assertEquals(calories, calories(a));

        DbAdapter db = new DbAdapter(a).open();
        List<PathRecord> rows = db.queryRecordAll("1008");
        db.close();
        // One row holds the running walk: not over, no over date, and only the two counted points,
        // the second at 30.2730.
        assertEquals(1, rows.size());
        assertEquals("0", rows.get(0).getOver());
        assertTrue(TextUtils.isEmpty(rows.get(0).getOverDate()));
        assertEquals(2, rows.get(0).getPathline().size());
        assertEquals(30.2730, rows.get(0).getPathline().get(1).getLatitude(), 1e-9);

        // Destroying the screen and then idling checks that fixes arriving after leaving reach no
        // destroyed screen.
        screen.pause().stop().destroy();
        idle(1);
        YxTabActivity reopened = open(WALKER).get();
        // The reopened screen resumes the saved walk, so it shows the end button at once and, 2 s
        // later, the same calories restored from the row.
        assertTrue(visible(reopened, R.id.endButton));
        idle(2);
        assertEquals(calories, calories(reopened));
    }

    @Test
    public void restartWipesTheWalk() throws Exception {
        YxTabActivity a = open(WALKER).get();
        // After 7 s of walking the calories must be above zero, so a later reading of 0 can only
        // come from the restart wiping them.
        start(a);
        idle(7);
        assertTrue(calories(a) > 0);
        a.findViewById(R.id.againStart).performClick();
        confirm("重新开始后，数据清空，欢乐跑从当前时间开始记录，请确认之前的欢乐跑数据是否提交！");
        assertTrue(TestSupport.waitFor(() -> visible(a, R.id.startButton)));
        idle(4);
        // The restart clears both the screen and the user's saved rows.
        assertEquals(0, calories(a));
        DbAdapter db = new DbAdapter(a).open();
        assertTrue(db.queryRecordAll("1008").isEmpty());
        db.close();
    }

    @Test
    public void locationOffShowsTheHintAndTheSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With location off, the page shows its hint. Tapping start opens a dialog whose positive
        // button leads to the system location settings, and the countdown never begins.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        YxTabActivity a = open(WALKER).get();
        assertTrue(visible(a, R.id.local_tishi));
        a.findViewById(R.id.startButton).performClick();
        confirm("我们需要获取您的位置信息，请打开定位并允许“欢乐跑”获取定位");
        assertTrue(started(a, Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        assertFalse(visible(a, R.id.countdown));
    }

    @Test
    public void keepAliveAsksBatteryExemptionShowsNotificationAndWakes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<YxTabActivity> screen = open(WALKER);
        YxTabActivity a = screen.get();
        // Opening the walk page alone must ask for the battery optimisation exemption.
        assertTrue(started(a, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS));
        // 2369 is the notification id the screen posts under; the notification must be ongoing.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2369);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Screen-off must take a wake lock and schedule an alarm that fires within 1 s and repeats
        // every 1000 ms.
        a.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // Alarm types RTC_WAKEUP (0) and RTC (1) use wall-clock time; the elapsed-realtime types
        // (2, 3) use SystemClock.elapsedRealtime, so the trigger is compared on the matching
        // clock.
        long now = alarm.getType() <= AlarmManager.RTC ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
        assertTrue(alarm.getTriggerAtMs() <= now + 1000);
        assertEquals(1000, alarm.getIntervalMs());

        // leaving releases the wake lock, the alarm, the receivers and the trace
        screen.pause().stop().destroy();
        // Logs are cleared first, so only lines written after leaving are checked. The broadcasts
        // and 12 s of idling would bring back the wake lock, the alarm or trace lines if any
        // receiver were still registered.
        ShadowLog.clear();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent("repeating"));
        idle(12);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("rectifications"));
        }
    }

    /**
     * The path is relative to the working directory the tests run in.
     */
    private static void track(String name) {
        System.setProperty("yixing.track", "src/test/resources/" + name);
    }

    /** The launcher with a cached user, on tab 毅行, page 个人, once the server's gate has answered. */
    private static ActivityController<YxTabActivity> open(String phone) throws Exception {
        ActivityController<YxTabActivity> screen = TestSupport.launchTabs(phone);
        YxTabActivity a = screen.get();
        ((BottomBarTab) a.findViewById(R.id.bar)).setCurrentItem(1);
        assertTrue(TestSupport.waitFor(() -> visible(a, R.id.againStart) || visible(a, R.id.saoYiSao)));
        return screen;
    }

    /** Start: server time, then 3-2-1-GO 1.2 s apart, then the end button. */
    private static void start(YxTabActivity a) throws Exception {
        a.findViewById(R.id.startButton).performClick();
        assertTrue(TestSupport.waitFor(() -> "3".contentEquals(((TextView) a.findViewById(R.id.countdown)).getText())));
        idle(5);
        assertFalse(visible(a, R.id.countdown));
        assertTrue(visible(a, R.id.endButton));
    }

    /**
     * The message must match exactly. Idling afterwards runs the work that the positive button
     * posts to the main looper.
     */
    private static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Drains the queue of started activities until one has the action. Intents it passes over are
     * consumed, so a later call cannot see them. It returns false once the queue is empty.
     */
    private static boolean started(YxTabActivity a, String action) {
        for (Intent intent; (intent = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Advances the main looper's clock and runs every task that falls due, so delayed posts and
     * timers fire without real waiting.
     */
    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Throws NumberFormatException if the calories text is not a plain integer.
     */
    private static int calories(YxTabActivity a) {
        return Integer.parseInt(((TextView) a.findViewById(R.id.kaLuLi)).getText().toString());
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false, and the parent views are not
     * checked.
     */
    private static boolean visible(YxTabActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
