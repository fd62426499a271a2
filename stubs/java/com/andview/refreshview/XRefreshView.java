// Stand-in for XRefreshView (pull-to-refresh / load-more container, not served here): pull to
// refresh is handed on to the support SwipeRefreshLayout; load more fires when the inner
// RecyclerView is scrolled to its end.
package com.andview.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRefreshView extends SwipeRefreshLayout {

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private XRefreshViewListener listener;
    private int pinnedTime;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadComplete;
    private RecyclerView recycler;
    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /** How long the header stays after stopRefresh, in ms. */
    public void setPinnedTime(int ms) {
        pinnedTime = ms;
    }

    public void setPullRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    /** The adapter shows its load-more footer only while this is on. */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (recycler != null && recycler.getAdapter() != null) {
            recycler.getAdapter().notifyDataSetChanged();
        }
    }

    public boolean isPullLoadEnable() {
        return pullLoadEnable;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /** True once every page is loaded: no more load-more until the next refresh starts the list again. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
    }

    public void startRefresh() {
        setRefreshing(true);
        refresh();
    }

    public void stopRefresh() {
        refreshing = false;
        removeCallbacks(hideHeader);
        postDelayed(hideHeader, pinnedTime);
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    private void refresh() {
        removeCallbacks(hideHeader);
        refreshing = true;
        loadComplete = false;
        loadingMore = false;
        if (listener != null) {
            listener.onRefresh(true);
        }
    }

    /** Watches the first RecyclerView among the children for a scroll that reaches its end. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && recycler == null; i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                recycler = (RecyclerView) getChildAt(i);
            }
        }
        if (recycler != null) {
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && pullLoadEnable && !loadingMore && !loadComplete && !refreshing
                            && listener != null && !view.canScrollVertically(1)) {
                        loadingMore = true;
                        listener.onLoadMore(false);
                    }
                }
            });
        }
    }
}
