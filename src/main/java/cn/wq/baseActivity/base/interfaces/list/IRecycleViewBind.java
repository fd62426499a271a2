/*
 * Callback through which the adapter hands binding of a row, with its view type and position, to
 * the page.
 */
package cn.wq.baseActivity.base.interfaces.list;

import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

/**
 * @Title: IRecycleViewBind
 * @Description: adapter 把数据绑定交给页面
 */
public interface IRecycleViewBind {
    void onBindViewHolderData(int viewType, BaseViewHolder holder, int position);
}
