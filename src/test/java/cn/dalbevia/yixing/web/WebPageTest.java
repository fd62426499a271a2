/*
 * Robolectric tests reach web pages the way a user does: open taps a home-tab button in the
 * launcher, takes the intent that tap started, and builds the activity class that intent names.
 * The tests then check which subclass opened, its title and the loaded URL. Through the yxapp
 * JavaScript bridge they call pageBack and appShare. They also check back navigation through the
 * page history and the close button. All of them share the server started once for the class.
 */
package cn.dalbevia.yixing.web;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.TestSupport;
import cn.dalbevia.yixing.activity.tab.preseter.YxTabActivity;
import cn.dalbevia.yixing.activity.web.javaScript.JavaScript;
import cn.dalbevia.yixing.activity.web.preseter.SwWebActivity;
import cn.dalbevia.yixing.activity.web.preseter.SwWebHeadImgActivity;
import cn.dalbevia.yixing.activity.web.preseter.SwWebTabHeadImgActivity;
import cn.dalbevia.yixing.utils.config.H5Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Runs once, before the first test of the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /** From the launcher: taps a home-tab button and opens the web page it starts. */
    @SuppressWarnings("unchecked")
    private static SwWebActivity open(int button) throws Exception {
        YxTabActivity tab = TestSupport.launchTabs("13712340004").get();
        // The home tab's fragment is found by its tag "tab0", and the button is looked up inside
        // that fragment's view.
        tab.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(button).performClick();
        Intent intent = shadowOf(tab).getNextStartedActivity();
        Class<SwWebActivity> type = (Class<SwWebActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(SwWebActivity web, int id) {
        // Goes through the activity's view delegate rather than findViewById.
        return ((TextView) web.getViewDelegate().get(id)).getText().toString();
    }

    @Test
    public void punchRateOpensWithCompanyAndPageBackCloses() throws Exception {
        SwWebActivity web = open(R.id.daka);
        assertTrue(web instanceof SwWebHeadImgActivity);
        assertEquals("公司打卡率", text(web, R.id.base_title));
        WebView view = web.getViewDelegate().webView;
        // The company in the query is the expected literal for the user who logs in through open.
        assertEquals("http://walk.example/resources/h5/dist/views/punchrate.html?company=示例集团（海外投资）",
                shadowOf(view).getLastLoadedUrl());
        ((JavaScript) shadowOf(view).getJavascriptInterface("yxapp")).pageBack();
        assertTrue(web.isFinishing());
    }

    @Test
    public void rulesOpenInTabVariant() throws Exception {
        SwWebActivity web = open(R.id.rule);
        assertTrue(web instanceof SwWebTabHeadImgActivity);
        assertEquals("活动规则", text(web, R.id.base_title));
        assertEquals("http://walk.example/resources/h5/dist/views/agreement.html",
                shadowOf(web.getViewDelegate().webView).getLastLoadedUrl());
    }

    /** Back steps through the page history and shows 关闭; back on the first page, or 关闭, closes. */
    @Test
    public void backGoesBackInPageThenCloses() throws Exception {
        SwWebActivity web = open(R.id.rule);
        // the user follows a link in the page
        shadowOf(web.getViewDelegate().webView).pushEntryToHistory(H5Util.活动规则);
        shadowOf(web.getViewDelegate().webView).pushEntryToHistory("http://walk.example/next.html");
        assertFalse(web.getViewDelegate().get(R.id.base_left_layout_two).isShown());
        // With history present, back stays on the screen and reveals the 关闭 button; clicking that
        // finishes the activity.
        web.getViewDelegate().get(R.id.base_left_layout).performClick();
        assertFalse(web.isFinishing());
        assertTrue(web.getViewDelegate().get(R.id.base_left_layout_two).isShown());
        assertEquals("关闭", text(web, R.id.base_left_tv_two));
        web.getViewDelegate().get(R.id.base_left_layout_two).performClick();
        assertTrue(web.isFinishing());

        // A fresh instance built from the same intent has no history, so the back key on its first
        // page closes it.
        SwWebActivity first = Robolectric.buildActivity(web.getClass(), web.getIntent()).setup().get();
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(first.isFinishing());
    }

    @Test
    public void appShareSharesPageLink() throws Exception {
        SwWebActivity web = open(R.id.rule);
        JavaScript bridge = (JavaScript) shadowOf(web.getViewDelegate().webView).getJavascriptInterface("yxapp");
        // The share popup must show; tapping WeChat writes a .txt record into the outbox. The
        // wait's result is not asserted, so an empty outbox fails on sent[0] instead.
        bridge.appShare("1", "毅行", "一起来走", "", "http://walk.example/share.html");
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.pop_share_wechat).performClick();
        TestSupport.waitFor(() -> TestSupport.outbox(web, ".txt").length > 0);
        File[] sent = TestSupport.outbox(web, ".txt");
        String record = new String(Files.readAllBytes(sent[0].toPath()), "UTF-8");
        // The record must list platform, url, title and description in this order, one per line.
        assertTrue(record, record.contains("platform=WEIXIN\nurl=http://walk.example/share.html\ntitle=毅行\ndescription=一起来走"));
    }
}
