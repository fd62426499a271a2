/*
 * Fragment counterpart of the list activity: it lazily builds one RecycleViewDataAdapter, attaches
 * it to the delegate's recycler in onViewCreated, and forwards XRefreshView refresh and load-more
 * events to the abstract onRefresh and onLoadMore. The host activity from getBaseActivity()
 * supplies the context for the footer view and the destroyed check, so these paths need the
 * fragment to be attached. Tapping the empty layout hides it and starts a new refresh; pull
 * refresh starts on and load-more off.
 */
package cn.wq.baseActivity.base.ui.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.wq.baseActivity.base.BaseFragment;
import cn.wq.baseActivity.base.interfaces.list.IRecycleAdapter;
import cn.wq.baseActivity.base.interfaces.list.IRecycleViewBind;
import cn.wq.baseActivity.util.ClickUtil;
import cn.wq.baseActivity.view.pullRecycleView.RecycleViewDataAdapter;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;

/**
 * Description:通用的列表界面fragemnt
 */

public abstract class BaseRecycleListFragment<T extends BaseRecycleListViewDelegate, Data> extends BaseFragment<T> implements IRecycleAdapter, IRecycleViewBind {
    /**
     * Paging values for subclasses; page starts at 1 with a default page size of 20.
     */
    protected int page = 1;
    protected int pageSize = 20;
    protected RecycleViewDataAdapter adapter;

    @Override
    public RecycleViewDataAdapter<Data> getAdapter() {
        if (adapter == null) {
            // Built on the first call and then reused; item view types are routed to
            // getAdapterItemType.
            adapter = new RecycleViewDataAdapter<Data>(getViewDelegate()) {
                @Override
                public int getItemType(int position) {
                    return getAdapterItemType(position);
                }
            };
            adapter.setiRecycleViewBind(this);
            // The footer is built with the host activity as its context, because a fragment is not
            // itself a Context.
            adapter.setCustomLoadMoreView(new XRefreshViewFooter(getBaseActivity()));
        }
        return adapter;
    }

    /**
     * 返回itemview的类型,默认为0，需要多样布局的可以复写该方法
     */
    public int getAdapterItemType(int position) {
        return 0;
    }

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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs once the fragment's view exists, because the recycler and refresh view are
        // looked up by id from the delegate's layout.
        getViewDelegate().getRecycler().setAdapter(getAdapter());
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getBaseActivity()));
        initRefreshListener();
        // Refresh is enabled and load-more disabled by default; a subclass turns load-more on when
        // further pages may exist.
        setNeedRefresh(true);
        setNeedLoadMore(false);
    }

    private void initRefreshListener() {
        getViewDelegate().commonRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Callbacks are dropped once the host activity reports itself destroyed.
                if (!getBaseActivity().isDestroyedSw()) {
                    BaseRecycleListFragment.this.onRefresh(isPullDown);
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!getBaseActivity().isDestroyedSw()) {
                    BaseRecycleListFragment.this.onLoadMore(isSilence);
                }
            }
        });
        getViewDelegate().emptyViewHolder.emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeat taps are ignored, so a single tap starts only one refresh.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (getViewDelegate() != null && getViewDelegate().commonRefresh != null) {
                    // Posted to the refresh view's queue so that the layout is hidden and the
                    // refresh started after this click event has been handled.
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

    /**
     * 刷新回调
     */
    public abstract void onRefresh(boolean isPullDown);

    /**
     * 加载更多回调
     */
    public abstract void onLoadMore(boolean isSilence);
}
