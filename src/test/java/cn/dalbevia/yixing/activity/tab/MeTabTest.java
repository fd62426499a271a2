/*
 * Robolectric tests that drive the bottom-tab launcher against the local API server. Each test
 * caches a seed user, launches the tabs and switches to the Me tab. It then follows clicks into
 * the screens they start and checks their lists, dialogs, toasts and started intents. The helpers
 * form one chain: launch waits for the family answer, tab clicks a bar button and waits for the
 * score, open builds whatever activity the last click started, and rows lays out a list so its
 * rows exist as views. Some tests write walk records to the local database or set static flags
 * (YiXingPersonalFragment.isRunStart, Config.isNeedTestRun). Those flags are cleared at the start
 * or in finally blocks so one test's value does not reach the next.
 */
package cn.dalbevia.yixing.activity.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.TestSupport;
import cn.dalbevia.yixing.activity.app.preseter.AboutActivity;
import cn.dalbevia.yixing.activity.listPage.preseter.YxListApplyListActivity;
import cn.dalbevia.yixing.activity.listPage.preseter.YxListRenJunGongXianActivity;
import cn.dalbevia.yixing.activity.listPage.preseter.YxMyFamilyListActivity;
import cn.dalbevia.yixing.activity.login.preseter.YxLoginActivity;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.YiXingPersonalFragment;
import cn.dalbevia.yixing.activity.tab.preseter.YxTabActivity;
import cn.dalbevia.yixing.broadcast.base.SwBroadcastEntity;
import cn.dalbevia.yixing.broadcast.manage.BroadcastManage;
import cn.dalbevia.yixing.cache.UserCache;
import cn.dalbevia.yixing.cache.database.DbAdapter;
import cn.dalbevia.yixing.utils.config.Config;
import cn.dalbevia.yixing.views.common.text.TextArrowView;
import cn.wq.baseActivity.base.broadcast.BaseBroadcastFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs, the Me tab and its screens, logout, About with the update check, app broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Runs before any activity is built, because startServer sets the system properties the app
     * reads for its API and upload addresses. The port==0 check inside startServer makes repeat
     * calls from other test classes do nothing.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Precondition: the launcher has already added the Me fragment under tag "tab2" with a view.
     * The wait accepts either outcome of the family request: a user with family gets the row's
     * right arrow made visible, and a user without family gets a non-empty middle text ("无" in
     * userWithoutFamilySeesNone). The wait's result is ignored, so after 400 polls of 25 ms (about
     * 10 s) it carries on anyway.
     */
    private static YxTabActivity launch(String phone) throws Exception {
        YxTabActivity activity = TestSupport.launchTabs(phone).get();
        View me = activity.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        TestSupport.waitFor(() -> !middle(me, R.id.family).isEmpty() // the family answer arrived
                || me.findViewById(R.id.family).findViewById(R.id.img_right).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The bar's first child is the group holding the tab buttons, indexed 0 to 2 from the left.
     * Index i also matches the fragment tag "tab" + i used by tab().
     */
    private static View button(Activity activity, int i) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.bar)).getChildAt(0)).getChildAt(i);
    }

    /**
     * The idle after the click lets the fragment show/hide transaction run before the tagged
     * fragment is looked up. For i of 0 or 1 the wait condition is true on its first check, so
     * only the Me tab actually waits.
     */
    private static View tab(YxTabActivity activity, int i) throws Exception {
        button(activity, i).performClick();
        idle();
        View view = activity.getSupportFragmentManager().findFragmentByTag("tab" + i).getView();
        // the Me tab asks for the score each time it is shown
        TestSupport.waitFor(() -> i != 2 || ((TextView) view.findViewById(R.id.nameHint)).length() > 0);
        return view;
    }

    private static String middle(View me, int id) {
        // Throws ClassCastException if the id is not a TextArrowView.
        return ((TextArrowView) me.findViewById(id)).getMiddleText();
    }

    /** Builds the activity that `from` started last, with its intent. */
    private static <A extends Activity> A open(Class<A> type, Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so a started screen
        // can be opened only once. A click that started a different screen fails here on the class
        // name rather than later.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        // list() is evaluated on every poll. A screen without a pullRecycler skips the wait;
        // otherwise the wait lasts until the adapter holds at least one item.
        TestSupport.waitFor(() -> list(activity) == null || list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The visible texts of each list row, "a|b|c|". */
    private static List<String> rows(RecyclerView list) {
        // With no window the RecyclerView has no size and creates no row views. The explicit
        // measure and a 1000 by 5000 layout make it bind rows that fit in that box, and rows below
        // that height would be missing from the result.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row becomes its shown texts joined with '|'. An empty text view still adds a
            // bare '|', which is why some expected rows end in "||".
            rows.add(TestSupport.texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** The screen's list, null on screens without one (About). */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.pullRecycler);
    }

    /** The latest dialog that is not the request's loading dialog. */
    private static AlertDialog dialog() throws Exception {
        // ProgressDialog extends AlertDialog, so the loading dialog a request shows would
        // otherwise count as the latest dialog. The wait holds out for a non-progress one. If it
        // times out, the latest dialog is returned anyway, possibly a progress dialog or null.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Writes one walk record for the user into the local database. The remaining fields are fixed
     * sample values. Tests pass over as "0" for the walk the run fragment restores as unfinished,
     * and "1" otherwise.
     */
    private static void saveWalk(String userId, String over) {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
        db.createrecord(userId, "1200", "600", "2", "30.25,120.16,gps,1546300800000,1.0,0.0",
                "30.25,120.16,gps,1546300800000,1.0,0.0", "30.25,120.16,gps,1546300800000,1.0,0.0",
                "2019-01-01 08:00:00", over, null);
        db.close();
    }

    @Test
    public void bottomTabsShowTheChosenFragment() throws Exception {
        YxTabActivity activity = launch("13812340001");
        assertEquals("首页", ((TextView) button(activity, 0)).getText());
        assertEquals("我的", ((TextView) button(activity, 2)).getText());
        // Compound drawables come back as left, top, right, bottom, so index 1 checks that the Me
        // button has an icon above its text.
        assertNotNull(((TextView) button(activity, 2)).getCompoundDrawables()[1]);
        assertTrue(button(activity, 0).isSelected());

        tab(activity, 2);
        FragmentManager fm = activity.getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("tab2").isVisible());
        // Switching tabs hides the other fragments rather than removing them: all three stay
        // findable by tag.
        assertTrue(fm.findFragmentByTag("tab0").isHidden() && fm.findFragmentByTag("tab1").isHidden());
        assertTrue(button(activity, 2).isSelected());
        assertFalse(button(activity, 0).isSelected());

        tab(activity, 1);
        assertTrue(fm.findFragmentByTag("tab1").isVisible() && fm.findFragmentByTag("tab2").isHidden());
    }

    @Test
    public void meTabShowsUserScoreAndFamilyList() throws Exception {
        View me = tab(launch("13812340001"), 2);
        assertEquals("张伟", ((TextView) me.findViewById(R.id.me_name)).getText().toString());
        // the score comes from the server (other tests may add sign-in points)
        assertTrue(((TextView) me.findViewById(R.id.nameHint)).getText().toString().matches("（当前已获得\\d+分）"));
        assertEquals("13812340001", middle(me, R.id.me_phone));
        assertEquals("示例集团（乐学城）", middle(me, R.id.company));
        // The visible arrow marks the family row as one that opens a screen;
        // userWithoutFamilySeesNone checks the opposite case.
        assertEquals(View.VISIBLE, me.findViewById(R.id.family).findViewById(R.id.img_right).getVisibility());

        me.findViewById(R.id.family).performClick();
        // The fragment's view context is the hosting tab activity, and that activity started the
        // family list.
        YxMyFamilyListActivity family = open(YxMyFamilyListActivity.class, (Activity) me.getContext());
        List<String> rows = rows(list(family));
        assertEquals("李娜|配偶|31岁|", rows.get(0));
        assertEquals("张子涵|子女|8岁|", rows.get(1));
    }

    @Test
    public void userWithoutFamilySeesNone() throws Exception {
        YxTabActivity activity = launch("13912340003");
        View me = tab(activity, 2);
        assertEquals("无", middle(me, R.id.family));
        assertEquals(View.GONE, me.findViewById(R.id.family).findViewById(R.id.img_right).getVisibility());
        me.findViewById(R.id.family).performClick();
        // Without family the click starts nothing, so the queue of started intents stays empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signUpListOpensTheUsersOfACompany() throws Exception {
        YxTabActivity activity = launch("13812340001");
        tab(activity, 2).findViewById(R.id.me_apply_list).performClick();
        YxListApplyListActivity apply = open(YxListApplyListActivity.class, activity);
        List<String> rows = rows(list(apply));
        // Row 0 is the list's header; its third text view is empty, giving the trailing "||".
        assertEquals("报名列表|有效报名人数||", rows.get(0));
        assertEquals("示例集团|（乐学城）|3人|", rows.get(1));
        assertEquals("示例集团|（海外投资）|2人|", rows.get(2));

        // Child 2 is the second company row (after the header), whose count of 2 matches the
        // header on the next screen.
        list(apply).getChildAt(2).performClick();
        YxListRenJunGongXianActivity users = open(YxListRenJunGongXianActivity.class, apply);
        rows = rows(list(users));
        assertEquals("报名人员|2人||", rows.get(0));
        assertEquals("刘洋|（男）|13712340004|员工|2018-12-21 10:30:00|", rows.get(1));
        assertEquals("陈静|（女）|15012340005|员工|2018-12-22 08:45:00|", rows.get(2));
    }

    @Test
    public void aboutShowsVersionAndFindsItUpToDate() throws Exception {
        YxTabActivity activity = launch("13812340001");
        // Nothing is shown at launch while the installed version is current, unlike
        // olderAppIsForcedAtStartAndPromptedFromAbout.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tab(activity, 2).findViewById(R.id.aboutMe).performClick();
        AboutActivity about = open(AboutActivity.class, activity);
        assertEquals("当前版本：V1.0.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.about_check_update).performClick();
        assertTrue(TestSupport.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void olderAppIsForcedAtStartAndPromptedFromAbout() throws Exception {
        // Lowers the installed versionName before launch so the check the launcher runs at start
        // finds the app older than the V1.0.0 that aboutShowsVersionAndFindsItUpToDate reports as
        // current.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9.0";
        YxTabActivity activity = launch("13812340001");
        AlertDialog forced = dialog();
        assertEquals("检查到有新版本", shadowOf(forced).getTitle().toString());
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals("退出", forced.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button starts an intent whose data is the download address.
        assertEquals("http://walk.example/gen/home/download", shadowOf(activity).getNextStartedActivity().getDataString());
        // After the download starts, a further dialog is showing, and it is not the forced one.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != forced && ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Clears the recorded dialogs so dialog() waits for the About prompt instead of returning
        // the forced dialog again.
        ShadowAlertDialog.reset();
        tab(activity, 2).findViewById(R.id.aboutMe).performClick();
        AboutActivity about = open(AboutActivity.class, activity);
        about.findViewById(R.id.about_check_update).performClick();
        AlertDialog prompt = dialog();
        // Unlike the forced dialog at start, the prompt from About can be cancelled.
        assertTrue(shadowOf(prompt).isCancelable());
        assertEquals("返回", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void logoutConfirmedClearsTheUserAndOpensLogin() throws Exception {
        // The logout branch reads this static flag. It is cleared before launch so a walk flagged
        // running elsewhere does not block the logout.
        YiXingPersonalFragment.isRunStart = false;
        YxTabActivity activity = launch("13812340001");
        tab(activity, 2).findViewById(R.id.me_exit).performClick();
        AlertDialog confirm = dialog();
        assertEquals("确认退出登录？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(YxLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The confirmed logout clears the cached user as well as starting the login screen and
        // finishing the tabs.
        assertFalse(UserCache.isLogin());
        assertTrue(activity.isFinishing());
    }

    /** The run fragment restores an unfinished walk from the local database; Me reads its state. */
    @Test
    public void logoutRefusedWhileAWalkRuns() throws Exception {
        // Written before launch so the run fragment finds the record when tab 1 is first shown.
        saveWalk("1003", "0");
        YxTabActivity activity = launch("13912340003");
        try {
            tab(activity, 1);
            // Tab 1 has to be shown first: the run fragment restores the walk and sets the flag,
            // and the Me tab's logout reads it.
            TestSupport.waitFor(() -> YiXingPersonalFragment.isRunStart);
            tab(activity, 2).findViewById(R.id.me_exit).performClick();
            assertEquals("当前跑步正在进行中\n需要完成跑步才能退出登录！", shadowOf(dialog()).getMessage().toString());
            assertTrue(UserCache.isLogin());
            assertFalse(activity.isFinishing());
        } finally {
            // Resets the static even when an assertion fails, so later tests can log out.
            YiXingPersonalFragment.isRunStart = false;
        }
    }

    @Test
    public void clearLocalDataInTestRuns() throws Exception {
        YiXingPersonalFragment.isRunStart = false;
        saveWalk("1005", "1");
        // Shows the clear row, which the assertion below expects to be visible. It is reset in the
        // finally block.
        Config.isNeedTestRun = true;
        try {
            View clear = tab(launch("15012340005"), 2).findViewById(R.id.clear);
            assertEquals(View.VISIBLE, clear.getVisibility());
            clear.performClick();
            assertEquals("已清除成功，为保证正常运行，需要重新进入APP", shadowOf(dialog()).getMessage().toString());
            DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
            // The record saved for user 1005 at the start is gone after the clear.
            assertTrue(db.queryRecordAll("1005").isEmpty());
            db.close();
        } finally {
            Config.isNeedTestRun = false;
        }
    }

    /**
     * Records each broadcast's mark followed by its "k" extra, so the test can check which
     * broadcasts arrived and in what order.
     */
    public static class Receiver extends BaseBroadcastFragment {
        final List<String> got = new ArrayList<>();

        @Override
        public void onReceiveBroadcast(String broadcast, Intent intent) {
            got.add(broadcast + intent.getStringExtra("k"));
        }
    }

    /**
     * The same record kept by an AboutActivity subclass, to check delivery to an activity
     * alongside a fragment.
     */
    public static class ReceivingAbout extends AboutActivity {
        final List<String> got = new ArrayList<>();

        @Override
        public void onReceiveBroadcast(String broadcast, Intent intent) {
            got.add(broadcast + intent.getStringExtra("k"));
        }
    }

    @Test
    public void registeredBroadcastsReachEachOpenScreen() throws Exception {
        YxTabActivity activity = launch("13812340001");
        Receiver fragment = new Receiver();
        // commitNow attaches the fragment at once, with no container or view, before any broadcast
        // is sent.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "r").commitNow();
        org.robolectric.android.controller.ActivityController<ReceivingAbout> about =
                Robolectric.buildActivity(ReceivingAbout.class).setup();

        BroadcastManage.getInstance().broadcastGoHome.send(new Intent().putExtra("k", "1"));
        // A broadcast whose mark nothing registered for; the assertions below show neither
        // receiver records it.
        new SwBroadcastEntity() {
            @Override
            public String getMark() {
                return "cn.dalbevia.unregistered";
            }
        }.send();
        idle();
        assertEquals("[cn.dalbevia.go_home1]", fragment.got.toString());
        assertEquals("[cn.dalbevia.go_home1]", about.get().got.toString());

        // Destroying the About activity stops its delivery: its list stays at one entry, while the
        // fragment still gets the second broadcast.
        about.pause().stop().destroy();
        BroadcastManage.getInstance().broadcastCreateUserSubInfo.send(new Intent().putExtra("k", "2"));
        idle();
        assertEquals("[cn.dalbevia.go_home1, cn.dalbevia.send_city_for_user2]", fragment.got.toString());
        assertEquals(1, about.get().got.size());
    }
}
