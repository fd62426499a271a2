/*
 * Holds one list item's view and hands data binding to the bind object given at construction, so
 * the same holder class can serve several view types.
 */
package cn.wq.baseActivity.view.pullRecycleView.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.wq.baseActivity.base.interfaces.list.IRecycleViewBind;

/**
 * @Title: BaseViewHolder
 * @Description: 列表 ViewHolder，数据绑定交给 iRecycleViewBind（为null时不绑定）
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected final IRecycleViewBind iRecycleViewBind;

    public BaseViewHolder(View itemView, IRecycleViewBind iRecycleViewBind) {
        super(itemView);
        this.iRecycleViewBind = iRecycleViewBind;
    }

    /**
     * Passes the holder itself, so the bind object can reach itemView; with a null bind object the
     * call does nothing.
     */
    public void bind(int viewType, int position) {
        if (iRecycleViewBind != null) {
            iRecycleViewBind.onBindViewHolderData(viewType, this, position);
        }
    }
}
