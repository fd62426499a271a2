package cn.wq.baseActivity.view.pullRecycleView.layoutmanager;

import android.support.v7.widget.RecyclerView;

/**
 * @Title: ILayoutManager
 * @Description: PullRecycler 使用的 layoutManager
 */
public interface ILayoutManager {
    RecyclerView.LayoutManager getLayoutManager();
}
