/*
 * Shows the company ranking by contribution per person in a pull-to-refresh list, and each row
 * opens a detail page. onViewCreated starts a refresh, which requests RankContributionApi. On
 * success, each company gets its list index as its rank, and the entry for the cached user's
 * company is added again at the top before the full list. A missing or empty list or a failure
 * shows the empty view. onLoadMore does nothing. Binding fills a row through the view delegate and
 * sets a click listener that starts YxListRenJunGongXianActivity with the row's bean.
 */
package cn.dalbevia.yixing.activity.tab.fragment.yixing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.dalbevia.yixing.activity.listPage.preseter.YxListRenJunGongXianActivity;
import cn.dalbevia.yixing.activity.tab.fragment.base.TabRecyclerviewFragment;
import cn.dalbevia.yixing.activity.tab.view.yixing.YiXingContributionViewDelegate;
import cn.dalbevia.yixing.bean.RankBean;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.cache.UserCache;
import cn.dalbevia.yixing.request.api.run.RankContributionApi;
import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import melmerex.request.interfaces.SwRequestCallback;

/**
 * 人均贡献
 */
public class RankContributionFragment extends TabRecyclerviewFragment<YiXingContributionViewDelegate, RankBean> {

    @Override
    public String getTitle() {
        return "人均贡献";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected Class<YiXingContributionViewDelegate> getDelegateClass() {
        return YiXingContributionViewDelegate.class;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetches the ranking once the views exist; a pull-down fetches it again.
        startRefresh();
    }

    @Override
    public void onRefresh(boolean isPullDown) {

        RankContributionApi rankContributionApi = new RankContributionApi(getBaseActivity());
        rankContributionApi.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {

                if (rankContributionApi.getDataBean() != null && rankContributionApi.getDataBean().getCompanyUserCountList() != null && rankContributionApi.getDataBean().getCompanyUserCountList().size() > 0) {
                    // 找出当前用户所在公司, 放在列表最前面
                    RankBean  myBean = null;
                    UserInfoBean userInfoBean = UserCache.getUserInfo();
                    // Ranks follow server order from 0; if more than one entry matches the user's
                    // company, the last match is the one pinned.
                    for (int i = 0; i < rankContributionApi.getDataBean().getCompanyUserCountList().size(); i++) {
                        RankBean rankBean = rankContributionApi.getDataBean().getCompanyUserCountList().get(i);
                        rankBean.setRankPosition(i);
                        if(userInfoBean!=null&&userInfoBean.getCompany()!=null&&userInfoBean.getCompany().equals(rankBean.getCompany())){
                            myBean = rankBean;
                        }
                    }
                    // The list is rebuilt on each refresh; the user's company shows twice, pinned
                    // at the top and again at its rank, for example [B, A, B, C] when the user is
                    // in B.
                    getAdapter().clear();
                    if(myBean!=null){
                        getAdapter().addData(myBean);
                    }
                    getAdapter().addData(rankContributionApi.getDataBean().getCompanyUserCountList());
                } else {

                    // A successful reply with no companies shows the no-data state.
                    getViewDelegate().setEmptyNoData();
                    getViewDelegate().setShowEmpty(true);
                }
                stopRefresh();
            }

            @Override
            public void swFail(String result) {
                // The failure text and the network flag decide which empty message is shown.
                getViewDelegate().setEmptyNoNetwork(rankContributionApi.isNetworkError(), result);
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

        YiXingContributionViewDelegate.ViewHolder viewHolder = (YiXingContributionViewDelegate.ViewHolder) baseViewHolder;

        // The adapter position includes the pinned row, so it may be one more than the bean's
        // rank.
        getViewDelegate().setData(position, viewHolder, getAdapter().getItem(position));

        // The listener is set anew on each bind, so a recycled row opens the item it was last
        // bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                // The trace enter and exit calls bracket the click handling and stay paired around
                // it.
                NBSEventTraceEngine.onClickEventEnter(view, this);

                Intent intent = new Intent();
                // The pinned row and its copy in the ranked list pass the same bean, so both open
                // the same detail page.
                intent.putExtra(YxListRenJunGongXianActivity.EXTRA_BEAN, getAdapter().getItem(position));
                getBaseActivity().startActivity(YxListRenJunGongXianActivity.class,intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }
}
