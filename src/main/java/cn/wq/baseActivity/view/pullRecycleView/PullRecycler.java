/*
 * RecyclerView used as the content of an XRefreshView, which does the refreshing and loading more.
 * It adds only an ILayoutManager overload and skips null item decorations.
 */
package cn.wq.baseActivity.view.pullRecycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.wq.baseActivity.view.pullRecycleView.layoutmanager.ILayoutManager;

/**
 * @Title: PullRecycler
 * @Description: 放在 XRefreshView 中的列表；刷新和加载更多由外层 XRefreshView 负责
 */
public class PullRecycler extends RecyclerView {

    public PullRecycler(Context context) {
        super(context);
    }

    public PullRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(ILayoutManager layoutManager) {
        // Unwraps the RecyclerView LayoutManager held by the wrapper.
        setLayoutManager(layoutManager.getLayoutManager());
    }

    /**
     * null 表示不需要分割线
     */
    @Override
    public void addItemDecoration(ItemDecoration decor) {
        // Null means no divider and is ignored instead of being passed to RecyclerView.
        if (decor != null) {
            super.addItemDecoration(decor);
        }
    }
}
