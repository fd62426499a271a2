/*
 * A single Robolectric test checks first-run handling. A fresh launcher starts login and then the
 * function guide above it. The guide shows six images in order, one more per tap, and finishes
 * after the sixth tap. A second launch in the same test starts login and nothing else.
 */
package cn.dalbevia.yixing.welcome;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.TestSupport;
import cn.dalbevia.yixing.activity.login.preseter.YxLoginActivity;
import cn.dalbevia.yixing.activity.tab.preseter.YxTabActivity;
import cn.dalbevia.yixing.activity.welcome.preseter.FunctionGuideActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FunctionGuideTest {

    /**
     * Runs once, before the first test of the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /** A fresh install: the launcher opens login with the guide over it; six taps show pages 2..6, then close it. */
    @Test
    public void guideShowsSixPagesOnFirstRunOnly() {
        YxTabActivity launcher = Robolectric.buildActivity(YxTabActivity.class).setup().get();
        Intent guideIntent = shadowOf(launcher).getNextStartedActivity(); // the last one started, on top
        assertEquals(FunctionGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertEquals(YxLoginActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // The guide is built from the intent the launcher started, so it gets whatever extras that
        // intent carries.
        FunctionGuideActivity guide = Robolectric.buildActivity(FunctionGuideActivity.class, guideIntent).setup().get();
        ImageView page = guide.getViewDelegate().get(R.id.defaultImg);
        int[] pages = {R.mipmap.img_guide_1, R.mipmap.img_guide_2, R.mipmap.img_guide_3,
                R.mipmap.img_guide_4, R.mipmap.img_guide_5, R.mipmap.img_guide_6};
        for (int shown : pages) {
            assertFalse(guide.isFinishing());
            // Each pass checks the current image and then taps it, so taps one to five show pages
            // 2 to 6 and the sixth tap must close the guide.
            assertEquals(shown, shadowOf(page.getDrawable()).getCreatedFromResId());
            page.performClick();
        }
        assertTrue(guide.isFinishing());

        // The second launcher starts login and nothing after it, so the guide is not shown again.
        YxTabActivity again = Robolectric.buildActivity(YxTabActivity.class).setup().get();
        assertEquals(YxLoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
