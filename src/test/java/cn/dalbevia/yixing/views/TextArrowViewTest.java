/*
 * Checks TextArrowView rows on the Me tab. It launches the tabs for a seeded user, takes the view
 * of the fragment tagged tab2 and reads each row's left label, middle text and right arrow. The
 * phone row is expected to show its label and the user's number with the arrow gone, while the
 * about row keeps its arrow visible.
 */
package cn.dalbevia.yixing.views;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.TestSupport;
import cn.dalbevia.yixing.activity.tab.preseter.YxTabActivity;
import cn.dalbevia.yixing.views.common.text.TextArrowView;

import static org.junit.Assert.assertEquals;

/** TextArrowView as the Me tab shows it: XML attributes by index, middle text from code. */
@RunWith(RobolectricTestRunner.class)
public class TextArrowViewTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void meTabRowsShowLabelsValuesAndArrows() throws Exception {
        YxTabActivity tab = TestSupport.launchTabs("13912340003").get();
        // The Me tab's fragment is found by its tag, tab2, the bar's position 2.
        View me = tab.getSupportFragmentManager().findFragmentByTag("tab2").getView();

        TextArrowView phone = me.findViewById(R.id.me_phone);
        assertEquals("手机号", phone.getTv_left().getText().toString());
        // The middle text is set from code, so it equals the phone number passed to launchTabs.
        assertEquals("13912340003", phone.getMiddleText());
        assertEquals(View.GONE, phone.findViewById(R.id.img_right).getVisibility());

        TextArrowView about = me.findViewById(R.id.aboutMe);
        assertEquals("关于", about.getTv_left().getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.img_right).getVisibility());
    }
}
