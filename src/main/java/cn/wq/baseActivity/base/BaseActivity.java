/*
 * Base activity that requests window transition features before super.onCreate, then adjusts the
 * layout for the status bar, keeps the screen on and parks focus on the status bar view so no
 * input field starts focused. Touches outside a focused EditText hide the soft keyboard. The back
 * key is routed to the onBackKeyDown hook. Page start and end are reported to MobclickAgent under
 * statisticsPageName, and onStop notifies both the activity and the application when the app has
 * gone to the background. Subclasses change behaviour by overriding the boolean hooks and
 * statisticsPageName.
 */
package cn.wq.baseActivity.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.wq.baseActivity.BaseApplication;
import cn.wq.baseActivity.R;
import cn.wq.baseActivity.base.interfaces.IAppOnForegroundListener;
import cn.wq.baseActivity.base.ui.toolbar.BaseToolbarActivity;
import cn.wq.baseActivity.util.AndroidBug5497Workaround;
import cn.wq.baseActivity.util.AppUtil;
import cn.wq.baseActivity.util.AwuViewTreeUtil;
import cn.wq.baseActivity.util.StatusUtil;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * @Title: BaseActivity
 * @Description: activity base
 */
public abstract class BaseActivity<T extends BaseViewDelegate> extends BaseToolbarActivity<T, BaseFragment> implements IAppOnForegroundListener {


    /**
     * Holds this activity from the start of onCreate, so setBottomBar can pass it along; it is
     * null before onCreate runs.
     */
    protected   BaseActivity   This;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        This = this;
        //设置 Activity 的转场动画
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // Window features can only be requested before content is set, which is why both requests
        // come before super.onCreate; the steps below look up views, so they follow it.
        super.onCreate(savedInstanceState);
        setBottomBar();
        setFullScreen();
        AndroidBug5497Workaround.assistActivity(this);
        getViewDelegate().getRootView().setKeepScreenOn(true);
        // Giving the status bar view focus keeps an EditText from opening with focus and a
        // keyboard.
        setStatusFocusable();
    }

    /**
     * activity 是不是全屏
     */
    public boolean isFullScreen() {
        return false;
    }

    private void setFullScreen() {
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 是不是 webactivity
     */
    public boolean isWebActivity() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Web activities get plain dispatch; otherwise only ACTION_DOWN is inspected, and other
        // actions take the window-then-onTouchEvent path, the same one Activity.dispatchTouchEvent
        // takes for non-down events.
        boolean result;
        if (isWebActivity()) {
            result = super.dispatchTouchEvent(ev);
        } else {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (v == null) {
                    result = super.dispatchTouchEvent(ev);
                } else {
                    if (isShouldHideInput(v, ev)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        // Moves focus off the EditText once its keyboard is hidden, so it does not
                        // keep a cursor.
                        setStatusFocusable();
                    }
                    result = super.dispatchTouchEvent(ev);
                }
            } else {
                if (getWindow().superDispatchTouchEvent(ev)) {
                    result = true;
                } else {
                    result = onTouchEvent(ev);
                }
            }
        }
        return result;
    }

    /**
     * 点击了空白区域
     * 给状态栏设置焦点
     */
    private void setStatusFocusable() {
        if (getView(R.id.base_status_bar_layout) != null) {
            getView(R.id.base_status_bar_layout).setFocusable(true);
            getView(R.id.base_status_bar_layout).setFocusableInTouchMode(true);
            getView(R.id.base_status_bar_layout).requestFocus();
            getView(R.id.base_status_bar_layout).requestFocusFromTouch();
        }
    }

    /**
     * Both the EditText bounds and the touch point are in window coordinates; for an EditText at
     * (0,200) sized 720x100, a touch at y=250 keeps the keyboard and one at y=400 hides it.
     * Comparisons are strict, so a touch exactly on an edge counts as outside, and any focused
     * view that is not an EditText always hides it.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        boolean isHide = false;
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                isHide = false;
            } else {
                isHide = true;
            }
        } else {
            isHide = true;
        }
        return isHide;
    }

    /**
     * get view
     */
    public View getView(int rId) {
        return getViewDelegate().get(rId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed when onBackKeyDown returns true; otherwise the default handling
        // runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (onBackKeyDown()) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * set bottom bar
     */
    protected void setBottomBar() {
        // On KitKat and later with the status bar placeholder on, base_layout gets the status bar
        // height passed in, for example 72 px; otherwise it gets 0.
        if (isNeedChangeLayoutSuit()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isSetStatusBarInside()) {
                AwuViewTreeUtil.setInstantOnLayout(findViewById(R.id.base_layout), StatusUtil.getStatusHeight(This));
            } else {
                AwuViewTreeUtil.setInstantOnLayout(findViewById(R.id.base_layout), 0);
            }
        }
    }

    /**
     * 是否需要状态栏或者底部虚拟栏适配
     *
     * @return true 就要设置。
     */
    protected boolean isNeedChangeLayoutSuit() {
        return true;
    }

    /**
     * 是否打开状态栏占位
     */
    protected boolean isSetStatusBarInside() {
        return true;
    }

    /**
     * Hook for subclasses: return true to consume the back key.
     */
    public boolean onBackKeyDown() {
        return false;
    }

    @Override
    public T getViewDelegate() {
        return super.getViewDelegate();
    }

    /**
     * 判断Activity是否Destroy
     */
    public boolean isDestroyedSw() {
        // Checking isFinishing first still gives an answer below JELLY_BEAN_MR1, where isDestroyed
        // does not exist and the method falls back to false.
        if (isFinishing()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyed();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("dev 0619 statisticsPageName()统计页面:" + statisticsPageName());
        // onPageStart and onPageEnd both use statisticsPageName, so each start pairs with its end
        // under the same name.
        MobclickAgent.onPageStart(statisticsPageName());
    }

    @Override
    public void appOnForeground() {
        LogUtils.i("dev 0823 当前activity监听到app退出到后台：" + this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(statisticsPageName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs only while not destroyed and when AppUtil.isBackground reports the app in the
        // background.
        if (!isDestroyedSw() && AppUtil.isBackground(this)) {
            appOnForeground();
            ((BaseApplication) getApplication()).appOnForeground();
        }
    }

    /**
     * Defaults to the simple class name; override to report a different page name.
     */
    public String statisticsPageName() {
        return this.getClass().getSimpleName();
    }
}
