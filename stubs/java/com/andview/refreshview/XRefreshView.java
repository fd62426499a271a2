// Stand-in for XRefreshView (pull-to-refresh / load-more container, not served here): pull to
// refresh is handed on to the support SwipeRefreshLayout; load more fires when the inner
// RecyclerView is scrolled to its end.
package com.andview.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class XRefreshView extends SwipeRefreshLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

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
        findRecycler();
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
            listener.onRefresh();
            listener.onRefresh(true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findRecycler();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findRecycler();
    }

    /** Watches the first RecyclerView inside for a scroll that reaches its end. */
    private void findRecycler() {
        if (recycler != null) {
            return;
        }
        recycler = firstRecycler(this);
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

    private static RecyclerView firstRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
