/*
 * Base fragment that builds its UI through a view delegate class chosen by the subclass.
 * onCreateView creates the delegate by reflection, inflates its root and hides its toolbar and
 * status area. onViewCreated then runs initWidget, bindEvenListener and initData in that order.
 * Page start and end are reported to analytics on resume and pause.
 */
package cn.wq.baseActivity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.wq.baseActivity.base.broadcast.BaseBroadcastFragment;

import com.umeng.analytics.MobclickAgent;

/**
 * @Title: BaseFragment
 * @Description: fragment base：创建view delegate并返回其根布局；
 * 自身的状态栏和toolbar默认隐藏，需要时由delegate打开
 */
public abstract class BaseFragment<T extends BaseViewDelegate> extends BaseBroadcastFragment {

    protected T viewDelegate;

    protected abstract Class<T> getDelegateClass();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // newInstance needs a public no-argument constructor on the delegate class. Any
            // failure is rethrown with the class name so the crash points to it.
            viewDelegate = getDelegateClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("create view delegate failed: " + getDelegateClass(), e);
        }
        viewDelegate.create(inflater, container, getActivity());
        viewDelegate.setShowToolbar(false);
        viewDelegate.setShowStatus(false);
        return viewDelegate.getRootView();
    }

    /**
     * 子类在 super.onViewCreated 之后即可使用控件：initWidget、bindEvenListener、initData 已执行
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDelegate.initWidget();
        bindEvenListener();
        initData();
    }

    protected void bindEvenListener() {
    }

    protected void initData() {
    }

    public T getViewDelegate() {
        return viewDelegate;
    }

    public <V extends View> V getView(int id) {
        // Returns null before onCreateView has run, since the delegate does not exist yet.
        return viewDelegate == null ? null : viewDelegate.<V>get(id);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * 统计页面名，默认类名
     */
    public String statisticsPageName() {
        // Override this to report a fixed name; the default follows the class name and changes if
        // the class is renamed.
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting in onResume and ending in onPause gives one start and end pair for each period
        // the page is visible.
        MobclickAgent.onPageStart(statisticsPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(statisticsPageName());
    }
}
