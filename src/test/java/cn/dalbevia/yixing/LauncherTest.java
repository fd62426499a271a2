/*
 * Robolectric checks of what the tab activity does at start. Without a cached user it starts login
 * and finishes. With a logged-in user it shows three tab fragments over a light bottom bar.
 * TestSupport starts a server once before all tests.
 */
package cn.dalbevia.yixing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.dalbevia.yixing.activity.login.preseter.YxLoginActivity;
import cn.dalbevia.yixing.activity.tab.fragment.YxActivityFragment;
import cn.dalbevia.yixing.activity.tab.fragment.YxMeFragment;
import cn.dalbevia.yixing.activity.tab.fragment.YxYiXingFragment;
import cn.dalbevia.yixing.activity.tab.preseter.YxTabActivity;
import cn.dalbevia.yixing.cache.AppCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void withoutUserOpensLogin() {
        // With this flag cleared, the expected next activity is login.
        AppCache.setFirstFunctionGuide(false);
        YxTabActivity activity = Robolectric.buildActivity(YxTabActivity.class).setup().get();
        // Reads the intent recorded during setup; Robolectric does not launch it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YxLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The bottom bar paints its translucent white behind the tabs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withUserOpensTheThreeTabs() throws Exception {
        YxTabActivity activity = TestSupport.launchTabs("13812340001").get();
        assertFalse(activity.isFinishing());
        FragmentManager fm = activity.getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("tab0") instanceof YxActivityFragment);
        assertTrue(fm.findFragmentByTag("tab1") instanceof YxYiXingFragment);
        assertTrue(fm.findFragmentByTag("tab2") instanceof YxMeFragment);
        // Tab 0 is shown at start; tab 2 is added but hidden, and tab 1's visibility is not
        // checked.
        assertTrue(fm.findFragmentByTag("tab0").isVisible());
        assertTrue(fm.findFragmentByTag("tab2").isHidden());

        View bar = activity.findViewById(R.id.bar);
        // Draws the bar's parent row, because bar.getBottom() is measured in the row's
        // coordinates.
        View row = (View) bar.getParent();
        Bitmap shot = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(shot));
        // The pixel at x = 2, two pixels above the bar's bottom edge, lies inside the bar. Alpha
        // above 200 and red above 250 out of 255 accept only a nearly opaque, light colour.
        int pixel = shot.getPixel(2, bar.getBottom() - 2);
        // The pixel's hex value is the failure message, so a failing run shows the colour actually
        // drawn.
        assertTrue(Integer.toHexString(pixel), Color.alpha(pixel) > 200 && Color.red(pixel) > 250);
    }
}
