/*
 * Vertical LinearLayoutManager that satisfies ILayoutManager by returning itself, so code that
 * takes the interface can install it on a RecyclerView directly.
 */
package cn.wq.baseActivity.view.pullRecycleView.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * @Title: MyLinearLayoutManager
 * @Description: 纵向线性列表
 */
public class MyLinearLayoutManager extends LinearLayoutManager implements ILayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }
}
