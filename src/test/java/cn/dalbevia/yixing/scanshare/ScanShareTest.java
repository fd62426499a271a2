/*
 * Drives the walk tab's QR sign-in and both certificate shares in Robolectric. Each test starts
 * from a user whose walk row is written to the local database before YxTabActivity is launched, so
 * the walk tab restores it as finished. finishedWalk caches the user, inserts that row, launches
 * the tabs and waits until the scan and share buttons are visible. Every wait on the server or the
 * main looper goes through until, which advances the looper clock in 100 ms steps and polls a
 * condition. Sign-in results are read from toasts and the Me tab's points hint. Share results are
 * read from the PNG that appears in the outbox, compared with the card file the run screen saved.
 */
package cn.dalbevia.yixing.scanshare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.TestSupport;
import cn.dalbevia.yixing.activity.app.preseter.HLPSaoYiSaoActivity;
import cn.dalbevia.yixing.activity.tab.preseter.YxTabActivity;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.cache.database.DbAdapter;
import cn.dalbevia.yixing.utils.Files;
import cn.dalbevia.yixing.views.tab.BottomBarTab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * QR scan sign-in and the two certificates, from the launcher, on a walk the run screen restores
 * as finished (seed users whose walk the server holds, so it offers the scan).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanShareTest {

    /**
     * Runs once before the tests; the screens they drive request their data from this server.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void scanSignInAddsTheServersPointsToTheMeTab() throws Exception {
        YxTabActivity tab = finishedWalk("15112340006");
        // Waits until the Me tab's hint matches the points pattern, so the number is loaded before
        // it is read.
        showTab(tab, 2, () -> text(tab, R.id.nameHint).matches("（当前已获得\\d+分）"));
        // Drops every non-digit, e.g. （当前已获得35分） becomes 35.
        int before = Integer.parseInt(text(tab, R.id.nameHint).replaceAll("\\D", ""));
        showTab(tab, 1, () -> tab.findViewById(R.id.saoYiSao).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.saoYiSao).performClick();
        // In Robolectric the click only records the intent, so the test builds the scan activity
        // itself from it.
        Intent start = shadowOf(tab).getNextStartedActivity();
        // The restored walk's distance travels as a string extra, and the test expects it above
        // 1000.
        assertTrue(Float.parseFloat(start.getStringExtra("miles")) > 1000);
        HLPSaoYiSaoActivity scan = Robolectric.buildActivity(HLPSaoYiSaoActivity.class, start).setup().get();
        Intent scanner = shadowOf(scan).getNextStartedActivity();
        // The scan screen hands scanning to an external ZXing scanner through its SCAN action.
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        // Delivers a scanned text as if the scanner had returned it.
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "毅行签到点1"));
        assertTrue(until(scan::isFinishing));
        // The test expects exactly 10 points more than before, e.g. 35 before gives a toast of 45.
        assertEquals("签到成功，当前已获得" + (before + 10) + "分", ShadowToast.getTextOfLatestToast());
        // Going back to the Me tab must show the new total, so the hint is refreshed rather than
        // kept.
        showTab(tab, 2, () -> text(tab, R.id.nameHint).equals("（当前已获得" + (before + 10) + "分）"));
    }

    @Test
    public void scanRefusedOrCancelledSignsNothingIn() throws Exception {
        TestSupport.cacheUser("13812340002");
        // Built by hand with miles already set, so the scan screen is tested without the tab flow.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HLPSaoYiSaoActivity.class).putExtra("miles", "5000.0");
        HLPSaoYiSaoActivity cancelled = Robolectric.buildActivity(HLPSaoYiSaoActivity.class, start).setup().get();
        // A cancelled scan finishes the screen straight away, with nothing to wait for.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        HLPSaoYiSaoActivity refused = Robolectric.buildActivity(HLPSaoYiSaoActivity.class, start).setup().get();
        shadowOf(refused).receiveResult(shadowOf(refused).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "http://example.com/other"));
        // A scanned text that is not a sign-in code is refused: the screen finishes after a toast
        // and returns RESULT_CANCELED to its caller.
        assertTrue(until(refused::isFinishing));
        assertEquals("无效的签到二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
    }

    @Test
    public void mapCertificateSharesItsImageToWeChat() throws Exception {
        YxTabActivity tab = finishedWalk("13712340004");
        // The card is saved before its layout is shown, so the saved file can be checked once the
        // layout is visible.
        tab.findViewById(R.id.shareCjButton).performClick();
        assertTrue(until(() -> tab.findViewById(R.id.layout_zhengshu).getVisibility() == View.VISIBLE));
        assertEquals("刘洋", text(tab, R.id.share_name));
        // Spaces around the number make the check match a standalone value, not digits inside a
        // longer one.
        assertTrue(text(tab, R.id.share_content), text(tab, R.id.share_content).contains(" 518 "));
        // The saved preview card sits in the photo folder under a name built from the user id; its
        // presence shows the rendering finished.
        assertTrue(new File(Files.getPhotoFilePath() + "1004saveShareShowImgPath_1228_6.png").isFile());
        tab.findViewById(R.id.ll_share_wechat).performClick();
        // Waiting for the -WEIXIN.png file keeps the toast from being read too early.
        assertTrue(until(() -> TestSupport.outbox(tab, "-WEIXIN.png").length > 0));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The shared bytes must equal the card saved for sharing, which is a different file from
        // the preview checked above.
        assertSharedIsTheCard(tab, "1004saveShareToThree_1228_6.png");
    }

    @Test
    @Config(shadows = FdImageDecoder.class)
    public void photoCertificateSharesThePickedPictureToWeChat() throws Exception {
        YxTabActivity tab = finishedWalk("13812340002");
        File picture = new File(tab.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 60x40 PNG is written because, with invalid image data disallowed, only a file
            // that decodes gives the photo view a drawable.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tab.findViewById(R.id.sharePhotoButton).performClick();
        // Answers the picker that the click started with the file's URI, as a gallery app would.
        shadowOf(tab).receiveResult(shadowOf(tab).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        assertTrue(until(() -> tab.findViewById(R.id.layout_zhengshu_photo).getVisibility() == View.VISIBLE));
        assertEquals("李娜", text(tab, R.id.share_name_photo));
        assertTrue(text(tab, R.id.share_content_photo).contains(" 412 "));
        // A non-null drawable shows the picked picture was decoded and set.
        assertNotNull(((ImageView) tab.findViewById(R.id.photo)).getDrawable());
        tab.findViewById(R.id.ll_share_wechat_photo).performClick();
        assertTrue(until(() -> TestSupport.outbox(tab, "-WEIXIN.png").length > 0));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertSharedIsTheCard(tab, "1002saveSharePhotoToThree_1228_6.png");
    }

    /** Robolectric's legacy ImageDecoder lacks SDK 35's file-descriptor decode that ImageView.setImageURI uses. */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FdImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
                throws IOException {
            // Reads from the descriptor's current position to its end and decodes those bytes
            // through the shadow's byte-array decoder.
            byte[] data = new FileInputStream(fd).readAllBytes();
            return ImageDecoder_nCreateByteArray(data, 0, data.length, src);
        }
    }

    /** The launcher on the walk tab, with this user's walk restored from the database as finished. */
    private static YxTabActivity finishedWalk(String phone) throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: a missing file decodes to null
        UserInfoBean user = TestSupport.cacheUser(phone);
        // The two fixes' millisecond fields are 900000 apart, i.e. 900 s, matching the 900 passed
        // below and the 15 minutes between the record's two times.
        String startFix = "30.2690,120.1392,gps,1546300800000,1.5,0", endFix = "30.2790,120.1392,gps,1546301700000,1.5,0";
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
        // The fifth argument joins both fixes with ;, and each fix is also passed on its own.
        db.createrecord(user.getId(), "1112", "900", "1.2", startFix + ";" + endFix, startFix, endFix, "2019-01-01 08:00:00", "1", "2019-01-01 08:15:00");
        // Closed before the activity is launched, since the activity reads this record.
        db.close();
        YxTabActivity tab = TestSupport.launchTabs(phone).get();
        // The null check covers the first polls, before the walk tab's layout exists.
        showTab(tab, 1, () -> tab.findViewById(R.id.saoYiSao) != null
                && tab.findViewById(R.id.saoYiSao).getVisibility() == View.VISIBLE
                && tab.findViewById(R.id.shareButtonLayout).getVisibility() == View.VISIBLE);
        return tab;
    }

    /** Opens the tab (0 home, 1 walk, 2 me) and waits until the condition holds. */
    private static void showTab(YxTabActivity tab, int position, BooleanSupplier shown) throws Exception {
        ((BottomBarTab) tab.findViewById(R.id.bar)).setCurrentItem(position);
        // Fails the test if the condition does not hold within until's budget.
        assertTrue(until(shown));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The PNG shared to WeChat is the certificate card the run screen rendered and saved. */
    private static void assertSharedIsTheCard(Activity activity, String card) throws IOException {
        // Only the first outbox match is compared; the callers wait until at least one exists.
        byte[] shared = java.nio.file.Files.readAllBytes(TestSupport.outbox(activity, "-WEIXIN.png")[0].toPath());
        // Bytes 1 to 3 of a PNG signature spell PNG, a quick check that the share is an image
        // before the full comparison.
        assertEquals("PNG", new String(shared, 1, 3, "US-ASCII"));
        assertArrayEquals(java.nio.file.Files.readAllBytes(new File(Files.getPhotoFilePath() + card).toPath()), shared);
    }

    /** Runs the main looper, its clock included, until the condition holds. */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 100 ms looper time, about 10 s of app time; the 20 ms real sleeps
        // let other threads make progress between polls.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
