/*
 * Lists one company's people under a header row, in one of two modes chosen by the extras. With a
 * RankBean under EXTRA_BEAN, the company comes from the bean and rows load from
 * RankContributionDetailApi. Otherwise the company string extra drives ApiGetCompanyUsers. Both
 * requests yield List<UserInfoBean>, so one callback fills the adapter with an empty UserInfoBean
 * placeholder at row 0, followed by the results.
 */
package cn.dalbevia.yixing.activity.listPage.preseter;

import android.os.Bundle;

import cn.dalbevia.yixing.activity.listPage.view.ListApplyDetailViewDelegate;
import cn.dalbevia.yixing.bean.RankBean;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.request.api.run.RankContributionDetailApi;
import cn.dalbevia.yixing.request.api.user.apply.ApiGetCompanyUsers;
import cn.wq.baseActivity.base.ui.list.BaseRecycleListActivity;
import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

import java.util.List;

import melmerex.request.base.post.BaseSwHttpPostRequest;
import melmerex.request.interfaces.SwRequestCallback;

/**
 * @Title: YxListRenJunGongXianActivity
 * @Description: 一个公司的人员列表。extra "bean"(RankBean，人均贡献)：该公司完赛人员；
 * extra "company"(String，报名列表)：该公司报名人员。第0行为列表头
 */
public class YxListRenJunGongXianActivity extends BaseRecycleListActivity<ListApplyDetailViewDelegate, UserInfoBean> {

    public static final String EXTRA_BEAN = "bean";
    public static final String EXTRA_COMPANY = "company";

    private RankBean rankBean;
    private String company;

    @Override
    protected Class<ListApplyDetailViewDelegate> getDelegateClass() {
        return ListApplyDetailViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rankBean = (RankBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        // The bean wins when both extras are present. With neither, company is null, the title is
        // empty and null is passed to the request.
        company = rankBean != null ? rankBean.getCompany() : getIntent().getStringExtra(EXTRA_COMPANY);
        getViewDelegate().setToolbarTitle(company == null ? "" : company);
        startRefresh();
    }

    @Override
    public int getAdapterItemType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        final BaseSwHttpPostRequest<List<UserInfoBean>> api = rankBean != null
                ? new RankContributionDetailApi(this, company) : new ApiGetCompanyUsers(this, company);
        api.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {
                getAdapter().clear();
                if (api.getDataBean() != null && api.getDataBean().size() > 0) {
                    getViewDelegate().setShowEmpty(false);
                    // 列表头占第0行
                    getAdapter().addData(new UserInfoBean());
                    getAdapter().addData(api.getDataBean());
                } else {
                    getViewDelegate().setEmptyNoData();
                    getViewDelegate().setShowEmpty(true);
                }
                stopRefresh();
            }

            @Override
            public void swFail(String result) {
                getViewDelegate().setEmptyNoNetwork(api.isNetworkError(), result);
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
        if (viewType == 0) {
            getViewDelegate().setDataHead((ListApplyDetailViewDelegate.ViewHolderHead) baseViewHolder, position,
                    rankBean != null ? "完赛人员" : "报名人员", (getAdapter().getDataList().size() - 1) + "人", "");
        } else {
            getViewDelegate().setData((ListApplyDetailViewDelegate.ViewHolder) baseViewHolder, position, getAdapter().getItem(position));
        }
    }
}
