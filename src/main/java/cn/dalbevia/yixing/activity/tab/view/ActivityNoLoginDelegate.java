/*
 * View delegate for the screen shown when not logged in: it picks the layout by isDebug and hides
 * the toolbar, status bar and side buttons so the layout fills the whole area.
 */
package cn.dalbevia.yixing.activity.tab.view;

import android.graphics.Color;

import cn.dalbevia.yixing.R;
import cn.wq.baseActivity.base.BaseViewDelegate;

public class ActivityNoLoginDelegate extends BaseViewDelegate {

    /**
     * Set to false, so the normal layout is used; only true selects the debug layout.
     */
    boolean isDebug = false;

    @Override
    public int getRootLayoutId() {
        return isDebug ? R.layout.activity_activity_no_login_debug : R.layout.activity_activity_no_login;
    }

    //在根布局中的相对布局id【非必须】
    @Override
    public int getContentBaseRelativeLayout() {
        return CONTENT_FULL;
    }
    
    /**
     * toolbar的设置
     */
    @Override
    public void initToolbar() {
        super.initToolbar();

        setShowLeftButton(false);
        setShowRightButton(false);
        setToolbarBackgroundColor(Color.TRANSPARENT);// 透明
        setStatusBarColor(Color.TRANSPARENT);
        setShowStatus(false);
        // After making both bars transparent, both are hidden too, so nothing overlays the
        // content.
        setShowToolbar(false);

        setToolbarTitle("");
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {
        super.initWidget();

    }


    
}
