package cn.wq.baseActivity.base.interfaces.list;

import android.view.ViewGroup;

import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

/**
 * @Title: IRecycleViewViewHolder
 * @Description: adapter 向 delegate 要每种 viewType 的 ViewHolder
 */
public interface IRecycleViewViewHolder {
    BaseViewHolder getViewHolder(ViewGroup parent, int viewType, IRecycleViewBind iRecycleViewBind);
}
