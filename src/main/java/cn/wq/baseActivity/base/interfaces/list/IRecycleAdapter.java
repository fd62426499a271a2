/*
 * Lets a screen expose the RecycleViewDataAdapter behind its list.
 */
package cn.wq.baseActivity.base.interfaces.list;

import cn.wq.baseActivity.view.pullRecycleView.RecycleViewDataAdapter;

/**
 * @Title: IRecycleAdapter
 * @Description: 提供列表的数据adapter
 */
public interface IRecycleAdapter {
    RecycleViewDataAdapter getAdapter();
}
