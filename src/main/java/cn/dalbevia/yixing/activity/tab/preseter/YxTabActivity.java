/*
 * Entry activity that sends a logged-out user to the login screen and closes itself, and shows the
 * function guide on first launch. For a logged-in user it hosts three tab fragments and switches
 * between them by showing and hiding them, never replacing them. initFragments fills the fragments
 * array that onSelect relies on. The activity also forwards permission results to the personal
 * trip page and activity results to the share SDK.
 */
package cn.dalbevia.yixing.activity.tab.preseter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.activity.login.preseter.YxLoginActivity;
import cn.dalbevia.yixing.activity.tab.fragment.YxActivityFragment;
import cn.dalbevia.yixing.activity.tab.fragment.YxMeFragment;
import cn.dalbevia.yixing.activity.tab.fragment.YxYiXingFragment;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.YiXingPersonalFragment;
import cn.dalbevia.yixing.activity.tab.view.TabViewDelegate;
import cn.dalbevia.yixing.activity.welcome.preseter.FunctionGuideActivity;
import cn.dalbevia.yixing.cache.AppCache;
import cn.dalbevia.yixing.cache.UserCache;
import cn.dalbevia.yixing.utils.UpdateAppUtil;
import cn.dalbevia.yixing.views.tab.BottomBarTab;
import cn.wq.baseActivity.base.BaseActivity;

import com.umeng.socialize.UMShareAPI;

/**
 * @Title: YxTabActivity
 * @Description: 启动页兼主页：未登录去登录，首次打开显示功能引导，底部三个tab（0 首页，1 毅行，2 我的）
 */
public class YxTabActivity extends BaseActivity<TabViewDelegate> implements TabViewDelegate.OnSelectListener {

    /**
     * Indexed by tab position; entries stay null until initFragments fills them.
     */
    private Fragment[] fragments = new Fragment[3];

    @Override
    protected Class<TabViewDelegate> getDelegateClass() {
        return TabViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, so both login checks below use the same answer.
        boolean isLogin = UserCache.isLogin();
        if (!isLogin) {
            startActivity(YxLoginActivity.class);
        }
        // 引导页最后启动，盖在登录页或主页之上
        if (AppCache.isFirstFunctionGuide()) {
            startActivity(FunctionGuideActivity.class);
            // The flag is cleared right after the guide starts, so later launches skip it while
            // AppCache keeps the value.
            AppCache.setFirstFunctionGuide(false);
        }
        // finish comes after the guide check, so a logged-out first launch still opens the guide
        // and clears the flag before this activity closes.
        if (!isLogin) {
            finish();
            return;
        }
        UpdateAppUtil.checkAppUpdate(this, true);
        initFragments();
        getViewDelegate().setSelectListener(this);
        ((BottomBarTab) getView(R.id.bar)).setCurrentItem(0);
    }

    /**
     * 三个tab一次加入，只显示第一个；重建时取回已有的fragment
     */
    private void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // The lookup by tag "tab"+i reuses fragments the manager restored, so a recreated
            // activity does not add a second stacked copy.
            fragments[i] = fragmentManager.findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = i == 0 ? new YxActivityFragment() : i == 1 ? new YxYiXingFragment() : new YxMeFragment();
                transaction.add(R.id.tab_content, fragments[i], "tab" + i);
            }
            // Restored fragments are shown or hidden as well, so tab 0 is visible after recreation
            // whatever tab was selected before.
            if (i == 0) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // Lets the commit go through even after state has been saved, at the cost that the change
        // may be lost on a later restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSelect(int position) {
        // Shows only the fragment at position and hides the rest; a position outside 0 to 2 hides
        // all three.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 证书浮层打开时，返回键先关闭浮层
     */
    @Override
    public boolean onBackKeyDown() {
        // Checks the certificate layer before the photo layer and closes only the first visible
        // one per press; returning true consumes the key.
        for (int id : new int[]{R.id.layout_zhengshu, R.id.layout_zhengshu_photo}) {
            if (getView(id).getVisibility() == View.VISIBLE) {
                getView(id).setVisibility(View.GONE);
                return true;
            }
        }
        // With neither layer visible, the base class handles the key.
        return super.onBackKeyDown();
    }

    /**
     * 毅行页用 ActivityCompat.requestPermissions(本activity, ...) 申请权限，结果交回给它
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only while the static reference is set; otherwise only the base handling runs.
        if (YiXingPersonalFragment.yiXingPersonalFragment != null) {
            YiXingPersonalFragment.yiXingPersonalFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新浪微博等分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
