/*
 * Robolectric tests of the company ranking lists reached from the launcher's second bottom tab,
 * plus the contribution list and the map fragment added directly into the launcher. subTab opens a
 * sub-tab and waits for its rows. pinned checks the layout every list shares: the user's company
 * pinned at row 0, then each seeded company sorted by a figure, with row 0 being the very object
 * at its ranked row. Tests then change the server's data by uploading a walk, refresh, share the
 * list as a PNG, point the API at a closed port, or feed a track file to the location client.
 * Changed system properties and the API address are restored in finally blocks.
 */
package cn.dalbevia.yixing.rank;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.Function;

import javax.imageio.ImageIO;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.TestSupport;
import cn.dalbevia.yixing.activity.listPage.preseter.YxListRenJunGongXianActivity;
import cn.dalbevia.yixing.activity.tab.adapter.TabFragmentPagerAdapter;
import cn.dalbevia.yixing.activity.tab.fragment.base.TabRecyclerviewFragment;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.MapFragment;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.RankCompletionFragment;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.RankContributionFragment;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.YiXingRankScoreFragment;
import cn.dalbevia.yixing.activity.tab.preseter.YxTabActivity;
import cn.dalbevia.yixing.bean.RankBean;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.cache.UserCache;
import cn.dalbevia.yixing.request.api.run.ApiUploadUserMiles;
import cn.dalbevia.yixing.utils.config.ResourceUtil;
import cn.wq.baseActivity.base.ui.list.BaseRecycleListFragment;
import melmerex.request.SwRequestConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three company lists (完赛率, 排行榜, 人均贡献) with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RankListsTest {
    /**
     * The companies the seed ranks. Their order also indexes the logo array in
     * pinnedRowKeepsItsRankIconAndAnUnlistedCompanyPinsNothing.
     */
    private static final List<String> COMPANIES = Arrays.asList("示例集团（乐学城）", "示例集团（海外投资）", "示例集团（城市建设）");

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /** From the launcher: bottom tab 毅行, then a tap on the sub-tab's title; waits for its list. */
    @SuppressWarnings("unchecked")
    private static <F extends BaseRecycleListFragment<?, RankBean>> F subTab(String phone, int page) throws Exception {
        // Bottom button 1 opens the tab holding the pager. The title clicked is child `page` of
        // the tab strip's first group.
        YxTabActivity activity = TestSupport.launchTabs(phone).get();
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.bar)).getChildAt(0)).getChildAt(1).performClick();
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(0)).getChildAt(page);
        title.performClick();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The fragment at the same index as the clicked title. The two assertions check that the
        // pager moved there and that the fragment's title matches the clicked text.
        F list = (F) ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(page);
        assertEquals(page, pager.getCurrentItem());
        assertEquals(((TabRecyclerviewFragment<?, ?>) list).getTitle(), title.getText().toString());
        // Waits for laid-out rows; the result is ignored, and the callers' later assertions fail
        // if none came.
        TestSupport.waitFor(() -> recycler(list).getChildCount() > 0);
        return list;
    }

    private static RecyclerView recycler(BaseRecycleListFragment<?, ?> list) {
        return list.getView(R.id.pullRecycler);
    }

    /** Row 0 is the user's company; the rows after it are every seeded company, highest figure first. */
    private static RankBean pinned(BaseRecycleListFragment<?, RankBean> list, String company, Function<RankBean, String> figure) {
        // Worked example with three companies: four rows, where rows 1 to 3 carry rank positions 0
        // to 2. A company ranked 1 therefore appears again at row 2, and assertSame below requires
        // that to be the same object as row 0.
        List<RankBean> rows = list.getAdapter().getDataList();
        assertEquals(company, rows.get(0).getCompany());
        assertEquals(COMPANIES.size() + 1, rows.size());
        // Equal counts mean the adapter adds no row beyond the data, such as a load-more footer.
        assertEquals(rows.size(), recycler(list).getAdapter().getItemCount()); // no load-more footer
        List<String> ranked = new ArrayList<>();
        for (int i = 1; i < rows.size(); i++) {
            ranked.add(rows.get(i).getCompany());
            assertEquals(i - 1, rows.get(i).getRankPosition());
            if (i > 1) {
                // The figure is a string, parsed as a double. Each ranked row's figure must be no
                // greater than the one above it.
                assertTrue(Double.parseDouble(figure.apply(rows.get(i - 1))) >= Double.parseDouble(figure.apply(rows.get(i))));
            }
        }
        assertEquals(new HashSet<>(COMPANIES), new HashSet<>(ranked));
        assertSame(rows.get(0), rows.get(rows.get(0).getRankPosition() + 1));
        return rows.get(0);
    }

    private static View row(BaseRecycleListFragment<?, ?> list, int position) {
        return recycler(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int image(View row, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so icons are
        // compared as R ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void completionRateListChangesAfterASubmittedWalk() throws Exception {
        RankCompletionFragment list = subTab("13912340003", 1);
        // Row 0 is the user's own company, and its rate before the upload is the baseline.
        int before = Integer.parseInt(pinned(list, "示例集团（乐学城）", RankBean::getFinishRate).getFinishRate());

        // answer blocks until the request's callback runs, returning "ok:" plus the result or
        // "fail:" plus the message. The walk is posted for user id 1003.
        String uploaded = TestSupport.answer(new ApiUploadUserMiles(list.getActivity(), "1003", "9000", "2019-01-01 08:00:00", "0", "300"));
        // The answer itself is the failure message, so a "fail:" reply shows why.
        assertTrue(uploaded, uploaded != null && uploaded.startsWith("ok:"));
        list.startRefresh();
        // Only after the refresh does row 0 reflect the upload, with a higher completion rate than
        // before.
        assertTrue(TestSupport.waitFor(() -> Integer.parseInt(list.getAdapter().getItem(0).getFinishRate()) > before));
        RankBean own = pinned(list, "示例集团（乐学城）", RankBean::getFinishRate);
        assertEquals("员工完赛率：" + own.getFinishRate() + "%", text(row(list, 0), R.id.item_company_total_wansailv_right));
    }

    @Test
    public void scoreListSharesTheWholeListAsOnePng() throws Exception {
        YiXingRankScoreFragment list = subTab("13712340004", 2);
        pinned(list, "示例集团（海外投资）", RankBean::getGrade);
        // The share button is the first child of extend_layout.
        View share = ((ViewGroup) list.getView(R.id.extend_layout)).getChildAt(0);
        assertTrue(share.isShown());

        share.performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pop_share_wechat).performClick();
        // Clicking the share target writes the image into the share outbox under the app's files
        // dir; the wait lasts until a PNG appears there.
        assertTrue(TestSupport.waitFor(() -> TestSupport.outbox(list.getActivity(), ".png").length > 0));
        File[] pngs = TestSupport.outbox(list.getActivity(), ".png");
        assertEquals(1, pngs.length);
        int rowsHeight = 0;
        for (int i = 0; i < recycler(list).getChildCount(); i++) {
            rowsHeight += recycler(list).getChildAt(i).getHeight();
        }
        // The sum covers only the rows laid out on screen, so a taller image shows the whole list
        // was drawn along with its title.
        assertTrue(ImageIO.read(pngs[0]).getHeight() > rowsHeight); // the title and every row
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contributionListHostedInAnActivityOpensACompanysFinishers() throws Exception {
        YxTabActivity host = TestSupport.launchTabs("15112340006").get();
        RankContributionFragment list = new RankContributionFragment();
        // Hosting the contribution list in the launcher's content view works outside the pager; it
        // is added at once with commitNow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(TestSupport.waitFor(() -> recycler(list).getChildCount() > 0));
        RankBean own = pinned(list, "示例集团（城市建设）", RankBean::getAvgMile);
        // Row 0 shows the pinned company's finisher count.
        assertEquals("人数：" + own.getFinishCount(), text(row(list, 0), R.id.item_people));

        row(list, 0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(YxListRenJunGongXianActivity.class.getName(), next.getComponent().getClassName());
        YxListRenJunGongXianActivity detail = Robolectric.buildActivity(YxListRenJunGongXianActivity.class, next).setup().get();
        assertTrue(TestSupport.waitFor(() -> detail.getAdapter().getDataList().size() > 0));
        List<UserInfoBean> users = detail.getAdapter().getDataList();
        // The detail list has a head entry at index 0, so a finish count of 2 means 3 entries.
        assertEquals(Integer.parseInt(own.getFinishCount()), users.size() - 1); // row 0 is the head
        List<String> names = new ArrayList<>();
        for (UserInfoBean user : users.subList(1, users.size())) {
            assertEquals(own.getCompany(), user.getCompany());
            names.add(user.getName());
        }
        assertTrue(names.contains("杨磊"));
    }

    @Test
    public void pinnedRowKeepsItsRankIconAndAnUnlistedCompanyPinsNothing() throws Exception {
        YiXingRankScoreFragment list = subTab("13812340001", 2);
        int rank = pinned(list, "示例集团（乐学城）", RankBean::getGrade).getRankPosition();
        View top = row(list, 0), ranked = row(list, rank + 1);
        // The pinned and ranked rows use the same rank index into two different icon lists, white
        // for the pinned row and blue for the ranked one.
        assertEquals((int) ResourceUtil.rankWhiteList.get(rank), image(top, R.id.item_rank_img));
        assertEquals((int) ResourceUtil.rankBlueList.get(rank), image(ranked, R.id.item_rank_img));
        assertEquals(0xFF0CB1FE, ((TextView) top.findViewById(R.id.item_zongfen)).getCurrentTextColor());
        assertEquals(0xFF3C4F5E, ((TextView) ranked.findViewById(R.id.item_zongfen)).getCurrentTextColor());
        int[] logos = {R.mipmap.img_list_logo_lxc, R.mipmap.img_list_logo_blue, R.mipmap.img_list_logo_red};
        // Covers all four rows, each logo chosen by its company's position in COMPANIES.
        for (int i = 0; i <= COMPANIES.size(); i++) {
            int logo = logos[COMPANIES.indexOf(list.getAdapter().getItem(i).getCompany())];
            assertEquals(logo, image(row(list, i), R.id.item_company_img));
        }

        // A user whose company is not in the ranking. After the refresh there is nothing to pin,
        // so the list holds just the three ranked rows.
        UserCache.setUserInfo(new Gson().fromJson("{\"id\":\"1001\",\"company\":\"示例集团（未报名）\"}", UserInfoBean.class));
        list.startRefresh();
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getDataList().size() == COMPANIES.size()));
        assertEquals(0, list.getAdapter().getItem(0).getRankPosition());
        // Row 0 is the first ranked company, not a pinned copy of it.
        assertNotSame(list.getAdapter().getItem(0), list.getAdapter().getItem(1));
    }

    @Test
    public void companyWithoutFinishersShowsTheEmptyState() throws Exception {
        // The detail request reads the cached user, so one is cached before the screen opens.
        TestSupport.cacheUser("13812340001");
        // A company with no seeded finishers, passed in the "bean" extra the contribution row's
        // click also uses.
        RankBean bean = new Gson().fromJson("{\"company\":\"示例集团（未报名）\"}", RankBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YxListRenJunGongXianActivity.class).putExtra("bean", bean);
        YxListRenJunGongXianActivity detail = Robolectric.buildActivity(YxListRenJunGongXianActivity.class, intent).setup().get();
        View empty = detail.findViewById(R.id.empty_layout);
        assertTrue(TestSupport.waitFor(empty::isShown));
        assertEquals("数据为空", text(empty, R.id.empty_content));
        // The head row is not added when there are no finishers, leaving the adapter empty.
        assertEquals(0, detail.getAdapter().getItemCount());
    }

    @Test
    public void unreachableServerShowsTheNoNetworkStateUntilATapReloads() throws Exception {
        YiXingRankScoreFragment list = subTab("18612340007", 2);
        View share = list.getView(R.id.extend_layout), empty = list.getView(R.id.empty_layout);
        String api = SwRequestConfig.SERVICE_API_URL;
        // Binds a free port and closes it when the block ends, so the address points at a port
        // with no listener and connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            SwRequestConfig.SERVICE_API_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/api";
        }
        try {
            list.startRefresh();
            assertTrue(TestSupport.waitFor(empty::isShown));
        } finally {
            SwRequestConfig.SERVICE_API_URL = api;
        }
        assertEquals("网络异常", text(empty, R.id.empty_title));
        assertEquals("请确定网络连接，并在空白处单击重新加载！", text(empty, R.id.empty_content));
        // The share button is hidden while the error state shows.
        assertFalse(share.isShown());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(10)); // ClickUtil drops a tap within 500 ms of the last
        empty.performClick();
        // The reload brings the rows back, and the share button with them.
        assertTrue(TestSupport.waitFor(() -> !empty.isShown() && share.isShown()));
    }

    /**
     * The track turns a right angle: east, then north, then stays. The track is drawn fix to fix;
     * once the fragment is gone, its listener hears no more fixes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mapFragmentHostedInAnActivityDrawsAndFollowsTheTrackUntilRemoved() throws Exception {
        File track = File.createTempFile("track", ".txt");
        // Six fixes: the first two differ only in longitude, the third only in latitude, and the
        // last three repeat the third.
        java.nio.file.Files.write(track.toPath(), ("30.2741,120.1551,5,1\n30.2741,120.1571,5,1\n30.2761,120.1571,5,1\n"
                + "30.2761,120.1571,5,1\n30.2761,120.1571,5,1\n30.2761,120.1571,5,1\n").getBytes());
        // The location client reads the track from the file named by this property; it is cleared
        // in finally.
        System.setProperty(AMapLocationClient.TRACK_PROPERTY, track.getPath());
        try {
            YxTabActivity host = TestSupport.launchTabs("13812340001").get();
            MapFragment map = new MapFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
            AMap aMap = ((TextureMapView) map.getView().findViewById(R.id.map)).getMap();
            // Five one-second steps of main-looper time let the timed fix deliveries run one after
            // another.
            for (int i = 0; i < 5; i++) {
                shadowOf(host.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            assertEquals(15f, aMap.getCameraPosition().zoom, 0f);
            Bitmap[] shot = new Bitmap[1];
            aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int status) {
                    // Only the two-argument callback stores the bitmap.
                    shot[0] = bitmap;
                }
            });
            // Lets the screenshot callback run before the pixel is read.
            shadowOf(host.getMainLooper()).idle();
            // the camera follows the last fix; the northward leg runs 54 px below it, not from the start
            assertEquals(Color.BLUE, shot[0].getPixel(shot[0].getWidth() / 2, shot[0].getHeight() / 2 + 27));

            host.getSupportFragmentManager().beginTransaction().remove(map).commitNow();
            // Clears earlier log lines so only those after the removal are checked.
            ShadowLog.clear();
            shadowOf(host.getMainLooper()).idleFor(Duration.ofSeconds(2));
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // No line with this prefix may be logged in the two seconds after removal.
                assertFalse(item.msg, item.msg.startsWith("dev 1215"));
            }
        } finally {
            System.clearProperty(AMapLocationClient.TRACK_PROPERTY);
        }
    }
}
