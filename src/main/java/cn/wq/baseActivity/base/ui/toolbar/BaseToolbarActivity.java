/*
 * Activity base that, on toolbar setup, runs the parent setup, then the view delegate's own
 * toolbar setup, and finally forces the toolbar to be shown.
 */
package cn.wq.baseActivity.base.ui.toolbar;

import cn.wq.baseActivity.base.broadcast.BaseBroadcastFragment;
import cn.wq.baseActivity.base.callback.BaseCallbackActivity;

/**
 * 提供toolbar布局
 */
public abstract class BaseToolbarActivity<T extends BaseToolbarDelegate, B extends BaseBroadcastFragment> extends BaseCallbackActivity<T, B> {

    @Override
    protected void initToolbar() {
        super.initToolbar();

        getViewDelegate().initToolbar();

        getViewDelegate().setShowToolbar(true);
    }
}
