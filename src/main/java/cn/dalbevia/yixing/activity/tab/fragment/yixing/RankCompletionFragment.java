/*
 * Shows the company ranking by completion rate in a pull-to-refresh list. onViewCreated starts a
 * refresh, which requests RankCompletionApi. On success, each company is given its list index as
 * its rank, and the entry that matches the cached user's company is placed first in the adapter,
 * ahead of the full list. A missing or empty list or a failure shows the empty view. onLoadMore
 * does nothing, so the ranking is a single page.
 */
package cn.dalbevia.yixing.activity.tab.fragment.yixing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.dalbevia.yixing.activity.tab.fragment.base.TabRecyclerviewFragment;
import cn.dalbevia.yixing.activity.tab.view.yixing.YiXingCompletionViewDelegate;
import cn.dalbevia.yixing.bean.RankBean;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.cache.UserCache;
import cn.dalbevia.yixing.request.api.run.RankCompletionApi;
import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

import melmerex.request.interfaces.SwRequestCallback;

/**
 * 完赛率
 */
public class RankCompletionFragment extends TabRecyclerviewFragment<YiXingCompletionViewDelegate, RankBean> {

    @Override
    public String getTitle() {
        return "完赛率";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected Class<YiXingCompletionViewDelegate> getDelegateClass() {
        return YiXingCompletionViewDelegate.class;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the ranking as soon as the list's views exist.
        startRefresh();
    }

    @Override
    public void onRefresh(boolean isPullDown) {

        RankCompletionApi rankCompletionApi = new RankCompletionApi(getBaseActivity());
        rankCompletionApi.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {

                if (rankCompletionApi.getDataBean() != null && rankCompletionApi.getDataBean().getCompanyUserCountList() != null && rankCompletionApi.getDataBean().getCompanyUserCountList().size() > 0) {
                    // 找出当前用户所在公司, 放在列表最前面
                    RankBean myBean = null;
                    UserInfoBean userInfoBean = UserCache.getUserInfo();
                    // The rank is the 0-based index in server order, so the third company gets 2;
                    // if several entries match the user's company, the last one is pinned.
                    for (int i = 0; i < rankCompletionApi.getDataBean().getCompanyUserCountList().size(); i++) {
                        RankBean rankBean = rankCompletionApi.getDataBean().getCompanyUserCountList().get(i);
                        rankBean.setRankPosition(i);
                        if (userInfoBean != null && userInfoBean.getCompany() != null && userInfoBean.getCompany().equals(rankBean.getCompany())) {
                            myBean = rankBean;
                        }
                    }
                    // Clearing first stops a second refresh from appending rows. For the list [A,
                    // B, C] with the user in B, the adapter holds [B, A, B, C], and both B rows
                    // carry rank 1.
                    getAdapter().clear();
                    if (myBean != null) {
                        getAdapter().addData(myBean);
                    }
                    getAdapter().addData(rankCompletionApi.getDataBean().getCompanyUserCountList());
                } else {

                    // A response with no companies is shown as no data, not as an error.
                    getViewDelegate().setEmptyNoData();
                    getViewDelegate().setShowEmpty(true);
                }
                // Ends the refresh indicator on both the filled and the empty result.
                stopRefresh();
            }

            @Override
            public void swFail(String result) {
                // isNetworkError lets the empty view tell a network failure from other failures,
                // and the server text is passed with it.
                getViewDelegate().setEmptyNoNetwork(rankCompletionApi.isNetworkError(), result);
                getViewDelegate().setShowEmpty(true);
                stopRefresh();
            }
        });
    }

    @Override
    public void onLoadMore(boolean isSilence) {

    }

    @Override
    public void onBindViewHolderData(int viewType, BaseViewHolder baseViewHolder, int position) {

        YiXingCompletionViewDelegate.ViewHolder viewHolder = (YiXingCompletionViewDelegate.ViewHolder) baseViewHolder;

        // The position counts the pinned row, so it can be one more than the item's rank.
        getViewDelegate().setData(position, viewHolder, getAdapter().getItem(position));

    }
}
