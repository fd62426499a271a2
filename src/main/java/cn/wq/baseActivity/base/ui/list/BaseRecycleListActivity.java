/*
 * Base activity for paged lists: it lazily builds one RecycleViewDataAdapter, attaches it to the
 * delegate's recycler in onCreate, and forwards XRefreshView pull-down and load-more events to the
 * abstract onRefresh and onLoadMore that subclasses implement. Subclasses fetch data there and
 * call stopRefresh or stopLoadMore when done. Tapping the empty layout hides it and starts a new
 * refresh. Pull refresh starts enabled and load-more disabled.
 */
package cn.wq.baseActivity.base.ui.list;

import android.os.Bundle;
import android.view.View;

import cn.wq.baseActivity.base.BaseActivity;
import cn.wq.baseActivity.base.interfaces.list.IRecycleAdapter;
import cn.wq.baseActivity.base.interfaces.list.IRecycleViewBind;
import cn.wq.baseActivity.util.ClickUtil;
import cn.wq.baseActivity.view.pullRecycleView.RecycleViewDataAdapter;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;

/**
 * Description:通用的recycleView列表用法
 */

public abstract class BaseRecycleListActivity<T extends BaseRecycleListViewDelegate, Data> extends BaseActivity<T> implements IRecycleAdapter, IRecycleViewBind {
    /**
     * Paging values left to subclasses; page counts from 1, and each page asks for 20 items by
     * default.
     */
    protected int page = 1;
    protected int pageSize = 20;
    protected RecycleViewDataAdapter adapter;

    /**
     * 设置是否需要刷新
     */

    public void setNeedRefresh(boolean isNeedRefresh) {
        getViewDelegate().commonRefresh.setPullRefreshEnable(isNeedRefresh);
    }

    /**
     * 设置是否需要加载更多
     */

    public void setNeedLoadMore(boolean isNeedLoadMore) {
        getViewDelegate().commonRefresh.setPullLoadEnable(isNeedLoadMore);
    }

    @Override
    public RecycleViewDataAdapter<Data> getAdapter() {
        if (adapter == null) {
            // Created on the first call and reused afterwards; the anonymous subclass routes item
            // types to getAdapterItemType, so subclasses override that method instead of the
            // adapter.
            adapter = new RecycleViewDataAdapter<Data>(getViewDelegate()) {
                @Override
                public int getItemType(int position) {
                    return getAdapterItemType(position);
                }
            };
            // Item binding is handed back to this activity through IRecycleViewBind.
            adapter.setiRecycleViewBind(this);
            adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        }
        return adapter;
    }

    /**
     * 返回itemview的类型,默认为0，需要多样布局的可以复写该方法
     */
    public int getAdapterItemType(int position) {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewDelegate().getRecycler().setAdapter(getAdapter());
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        initRefreshListener();
        // Defaults are set after the listener: refresh is on and load-more off until a subclass
        // calls setNeedLoadMore(true), for example once the first page comes back full.
        setNeedRefresh(true);
        setNeedLoadMore(false);
    }

    private void initRefreshListener() {
        getViewDelegate().commonRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Events that arrive after the activity is destroyed are dropped, so subclasses
                // never start a load on a dead screen.
                if (!isDestroyedSw()) {
                    BaseRecycleListActivity.this.onRefresh(isPullDown);
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isDestroyedSw()) {
                    BaseRecycleListActivity.this.onLoadMore(isSilence);
                }
            }
        });
        getViewDelegate().emptyViewHolder.emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession are ignored, so one tap triggers one refresh.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (getViewDelegate() != null && getViewDelegate().commonRefresh != null) {
                    // Posting to the refresh view defers hiding the empty layout and starting the
                    // refresh to the UI thread's queue, so they run after the current click has
                    // finished.
                    getViewDelegate().commonRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            getViewDelegate().emptyViewHolder.emptyLayout.setVisibility(View.GONE);
                            startRefresh();
                        }
                    });
                }
            }
        });
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        if (getViewDelegate() != null && getViewDelegate().commonRefresh != null) {
            getViewDelegate().commonRefresh.setLoadComplete(true);
            getViewDelegate().commonRefresh.startRefresh();
        }
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        if (getViewDelegate() != null && getViewDelegate().commonRefresh != null) {
            getViewDelegate().commonRefresh.stopRefresh();
        }
    }

    /**
     * 停止加载更多
     */
    public void stopLoadMore() {
        if (getViewDelegate() != null && getViewDelegate().commonRefresh != null) {
            getViewDelegate().commonRefresh.stopLoadMore();
        }
    }

    public abstract void onLoadMore(boolean isSilence);

    public abstract void onRefresh(boolean isPullDown);
}
