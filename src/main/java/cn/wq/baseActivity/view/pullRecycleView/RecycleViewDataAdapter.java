/*
 * List adapter that keeps its rows in dataList. Row views come from IRecycleViewViewHolder and are
 * bound by the holder through the IRecycleViewBind passed in at creation. A footer row holding
 * customLoadMoreView is added after the data only when the view is set, the data is not empty and
 * the RecyclerView's direct parent is an XRefreshView with pull-load enabled. Each mutator calls
 * notifyDataSetChanged, because the footer's presence is worked out again on each count.
 */
package cn.wq.baseActivity.view.pullRecycleView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.wq.baseActivity.base.interfaces.list.IRecycleViewBind;
import cn.wq.baseActivity.base.interfaces.list.IRecycleViewViewHolder;
import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: RecycleViewDataAdapter
 * @Description: 列表数据adapter：ViewHolder 由 IRecycleViewViewHolder 创建，数据由 IRecycleViewBind 绑定；
 * 有数据且外层 XRefreshView 开启了加载更多时，把加载更多的footer放在最后一行
 */
public class RecycleViewDataAdapter<Data> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Sentinel type for the footer; getItemType overrides must never return Integer.MIN_VALUE.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    /**
     * getDataList hands this list out as it is; changes made through it need a manual notify.
     */
    private final List<Data> dataList = new ArrayList<>();
    private final IRecycleViewViewHolder iRecycleViewViewHolder;
    /**
     * Passed to each ViewHolder only when it is created, so set it before the first rows are laid
     * out.
     */
    private IRecycleViewBind iRecycleViewBind;
    private View customLoadMoreView;
    private RecyclerView recyclerView;

    public RecycleViewDataAdapter(IRecycleViewViewHolder iRecycleViewViewHolder) {
        this.iRecycleViewViewHolder = iRecycleViewViewHolder;
    }

    /**
     * 每一行的类型，默认 0
     */
    public int getItemType(int position) {
        // Override for multiple row layouts; positions run from 0 to the data size minus 1.
        return 0;
    }

    public void setiRecycleViewBind(IRecycleViewBind iRecycleViewBind) {
        this.iRecycleViewBind = iRecycleViewBind;
    }

    public void setCustomLoadMoreView(View customLoadMoreView) {
        this.customLoadMoreView = customLoadMoreView;
        // Notifies because the footer row appears or disappears with this view.
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void addData(Data data) {
        dataList.add(data);
        notifyDataSetChanged();
    }

    public void addData(List<Data> data) {
        if (data != null) {
            // Null adds nothing but still refreshes the list.
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public Data getItem(int position) {
        return dataList.get(position);
    }

    public List<Data> getDataList() {
        return dataList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private boolean hasFooter() {
        // Pull-load state is read on each call, so toggling it on the XRefreshView needs a notify
        // for the footer to appear or go.
        return customLoadMoreView != null && !dataList.isEmpty() && recyclerView != null
                && recyclerView.getParent() instanceof XRefreshView && ((XRefreshView) recyclerView.getParent()).isPullLoadEnable();
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with a footer gives 11 rows, the footer at position 10.
        return dataList.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Position equal to the data size only exists when the footer is counted, so without a
        // footer every row gets getItemType.
        return position == dataList.size() ? TYPE_FOOTER : getItemType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footerRow = new FrameLayout(parent.getContext());
            footerRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The footer holder has no binder; its content is set in onBindViewHolder, not through
            // bind.
            return new BaseViewHolder(footerRow, null);
        }
        return iRecycleViewViewHolder.getViewHolder(parent, viewType, iRecycleViewBind);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            FrameLayout footerRow = (FrameLayout) holder.itemView;
            // A view can have only one parent, so the footer view is detached from any earlier row
            // before being added here. It is left untouched when it is already in this row.
            if (customLoadMoreView.getParent() != footerRow) {
                if (customLoadMoreView.getParent() != null) {
                    ((ViewGroup) customLoadMoreView.getParent()).removeView(customLoadMoreView);
                }
                footerRow.removeAllViews();
                footerRow.addView(customLoadMoreView);
            }
        } else {
            // The holder binds its own data with the type and position.
            holder.bind(viewType, position);
        }
    }
}
