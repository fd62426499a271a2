/*
 * Calls showTab and hideTab for fragments that are shown and hidden through onHiddenChanged rather
 * than visibility hints. The isHidden flag records the last hidden state, so onResume and onPause
 * call the hooks only for a fragment that is not hidden.
 */
package cn.dalbevia.yixing.activity.tab.fragment.base;

import cn.wq.baseActivity.base.BaseFragment;
import cn.wq.baseActivity.base.BaseViewDelegate;

import com.lidroid.xutils.util.LogUtils;

public abstract class TabMainBaseFragment<T extends BaseViewDelegate> extends BaseFragment<T> {
    boolean isHidden;

    /**
     * 显示当前的tab
     */
    public void showTab() {
        LogUtils.i("dev 0519 showTab:"+(this.getClass().getName()));
    }

    public void hideTab() {
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if (hidden) {
            hideTab();
        } else {
            LogUtils.i("dev 0519 showTab");
            showTab();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            LogUtils.i("dev 0519 showTab");
            showTab();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment already had hideTab called when it was hidden, so it is not called
        // again here.
        if (!isHidden) {
            hideTab();
        }
    }
}
