/*
 * Loads the company apply list through ApiGetApplyList on each refresh and shows it in a recycler
 * list whose row 0 is a header. On success onRefresh clears the adapter. If data came back, it
 * inserts an empty ApplyCompanyBean placeholder before the real rows. getAdapterItemType and
 * onBindViewHolderData rely on that placeholder to treat position 0 as the header. Tapping a
 * company row opens YxListRenJunGongXianActivity for that company.
 */
package cn.dalbevia.yixing.activity.listPage.preseter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dalbevia.yixing.activity.listPage.view.ListApplyListViewDelegate;
import cn.dalbevia.yixing.bean.ApplyCompanyBean;
import cn.dalbevia.yixing.request.api.user.apply.ApiGetApplyList;
import cn.wq.baseActivity.base.ui.list.BaseRecycleListActivity;
import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import melmerex.request.interfaces.SwRequestCallback;

/**
 * @Title: YxListApplyListActivity
 * @Description: 报名列表：第0行为列表头，其后每个公司一行（有效报名人数），点击进入该公司的报名人员
 */
public class YxListApplyListActivity extends BaseRecycleListActivity<ListApplyListViewDelegate, ApplyCompanyBean> {

    @Override
    protected Class<ListApplyListViewDelegate> getDelegateClass() {
        return ListApplyListViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startRefresh();
    }

    @Override
    public int getAdapterItemType(int position) {
        // Type 0 is the header and type 1 a company row. This matches the data only while the
        // placeholder sits at index 0.
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        final ApiGetApplyList apiGetApplyList = new ApiGetApplyList(this);
        apiGetApplyList.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {
                // The adapter is cleared on every success, so a repeat refresh replaces the rows
                // instead of appending. On failure the old rows stay in the adapter behind the
                // empty view.
                getAdapter().clear();
                if (apiGetApplyList.getDataBean() != null && apiGetApplyList.getDataBean().size() > 0) {
                    getViewDelegate().setShowEmpty(false);
                    // 列表头占第0行
                    getAdapter().addData(new ApplyCompanyBean());
                    getAdapter().addData(apiGetApplyList.getDataBean());
                } else {
                    getViewDelegate().setEmptyNoData();
                    getViewDelegate().setShowEmpty(true);
                }
                stopRefresh();
            }

            @Override
            public void swFail(String result) {
                getViewDelegate().setEmptyNoNetwork(apiGetApplyList.isNetworkError(), result);
                getViewDelegate().setShowEmpty(true);
                stopRefresh();
            }
        });
    }

    /**
     * There is no paging; the whole list comes from onRefresh.
     */
    @Override
    public void onLoadMore(boolean isSilence) {
    }

    @Override
    public void onBindViewHolderData(int viewType, BaseViewHolder baseViewHolder, final int position) {
        if (viewType == 0) {
            getViewDelegate().setDataHead((ListApplyListViewDelegate.ViewHolderHead) baseViewHolder, position);
            return;
        }
        getViewDelegate().setData((ListApplyListViewDelegate.ViewHolder) baseViewHolder, position, getAdapter().getItem(position));
        // The listener keeps the position it was bound with and reads the adapter item when the
        // row is clicked.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent();
                // Only the company name is passed. The next screen therefore takes its
                // EXTRA_COMPANY branch and loads the apply users, not the contribution list.
                intent.putExtra(YxListRenJunGongXianActivity.EXTRA_COMPANY, getAdapter().getItem(position).getCompany());
                startActivity(YxListRenJunGongXianActivity.class, intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
