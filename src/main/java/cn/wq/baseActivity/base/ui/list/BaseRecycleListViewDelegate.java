/*
 * View delegate for list screens: it uses the shared list layout, finds the XRefreshView, the
 * PullRecycler and the empty-state views by id, and sets the recycler's layout manager and item
 * decoration through overridable hooks. The activity and fragment bases read commonRefresh, the
 * recycler and emptyViewHolder directly. The empty-state setters change only images, texts and
 * visibility, and each does nothing while emptyViewHolder is still null, that is before initWidget
 * has run.
 */
package cn.wq.baseActivity.base.ui.list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.wq.baseActivity.R;
import cn.wq.baseActivity.base.BaseViewDelegate;
import cn.wq.baseActivity.base.interfaces.list.IRecycleViewViewHolder;
import cn.wq.baseActivity.util.EmptyViewHolder;
import cn.wq.baseActivity.view.pullRecycleView.PullRecycler;
import cn.wq.baseActivity.view.pullRecycleView.layoutmanager.ILayoutManager;
import cn.wq.baseActivity.view.pullRecycleView.layoutmanager.MyLinearLayoutManager;

import com.andview.refreshview.XRefreshView;

/**
 * Description:适用于以页面嵌套使用的列表界面
 */

public abstract class BaseRecycleListViewDelegate extends BaseViewDelegate implements IRecycleViewViewHolder {
    public XRefreshView commonRefresh;
    protected PullRecycler recycler;
    protected EmptyViewHolder emptyViewHolder;

    public PullRecycler getRecycler() {
        return recycler;
    }

    /**
     * 初始化控件
     */

    @Override
    public void initWidget() {
        super.initWidget();
        // These ids are looked up for every screen that uses this delegate, so a layout returned
        // by an overridden getRootLayoutId must contain them.
        emptyViewHolder = new EmptyViewHolder(get(R.id.empty_layout));
        commonRefresh = get(R.id.common_refresh);
        commonRefresh.setPinnedTime(3000);
        recycler = get(R.id.pullRecycler);
        // Each hook is read once here; changing what it returns later does not reconfigure the
        // recycler.
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_base_recycleview_list;
    }

    /**
     * 获取layoutManager
     */

    public ILayoutManager getLayoutManager() {
        //默认是线性布局
        return new MyLinearLayoutManager(getActivity().getApplicationContext());
    }

    /**
     * Override this to add separators or spacing; the default supplies none.
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        //默认是空
        return null;
    }

    /**
     * 点击重试无有网络界面
     */

    public void setEmptyNoNetwork(boolean isNetworkError, String error) {
        if (emptyViewHolder != null) {
            // The network case fills in and shows both title and content; the other case blanks
            // the title and puts the error in the content without touching visibility, so a title
            // hidden earlier by setEmpty stays hidden.
            if (isNetworkError) {
                emptyViewHolder.emptyImg.setImageResource(R.mipmap.img_erro_wifi);
                emptyViewHolder.emptyTitle.setText("网络异常");
                emptyViewHolder.emptyContent.setText("请确定网络连接，并在空白处单击重新加载！");
                emptyViewHolder.emptyTitle.setVisibility(View.VISIBLE);
                emptyViewHolder.emptyContent.setVisibility(View.VISIBLE);
            } else {
                emptyViewHolder.emptyImg.setImageResource(R.mipmap.img_erro_loadfail);
                emptyViewHolder.emptyTitle.setText("");
                emptyViewHolder.emptyContent.setText(error);
            }
        }
    }

    /**
     * 显示数据为空布局
     */

    public void setEmptyNoData() {
        // Only the image and texts change here; whether the layout is visible is left to
        // setShowEmpty.
        if (emptyViewHolder != null) {
            emptyViewHolder.emptyImg.setImageResource(R.mipmap.img_erro_empty);
            emptyViewHolder.emptyTitle.setText("");
            emptyViewHolder.emptyContent.setText("数据为空");
        }
    }

    /**
     * 根据回调设置相关的image或者文字
     */

    public void setEmpty(int resId, String title, String content) {
        if (emptyViewHolder != null) {
            emptyViewHolder.emptyImg.setImageResource(resId);
            emptyViewHolder.emptyTitle.setText(title);
            emptyViewHolder.emptyContent.setText(content);
            // A null or empty title or content is hidden rather than shown blank; for example,
            // setEmpty(res, "", "数据为空") shows only the image and the content line.
            if (TextUtils.isEmpty(title)) {
                emptyViewHolder.emptyTitle.setVisibility(View.GONE);
            } else {
                emptyViewHolder.emptyTitle.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(content)) {
                emptyViewHolder.emptyContent.setVisibility(View.GONE);
            } else {
                emptyViewHolder.emptyContent.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 显示或者隐藏emptyView
     */

    public void setShowEmpty(boolean isShow) {
        if (emptyViewHolder != null) {
            emptyViewHolder.emptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
