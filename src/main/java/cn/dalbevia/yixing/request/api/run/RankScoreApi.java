/*
 * Fetches the score leaderboard for one company named by the caller, with the response typed as
 * RankServiceBean.
 */
package cn.dalbevia.yixing.request.api.run;

import android.content.Context;

import cn.dalbevia.yixing.bean.RankServiceBean;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

/**
 * （运动页 - 分数排行榜 ）
 */
public class RankScoreApi extends BaseSwHttpPostRequest<RankServiceBean> {
    String company;

    public RankScoreApi(Context mContext,String company) {
        super(mContext);
        this.company = company;
    }

    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String,String> mapParam = new HashMap<>();
        // Unlike RankCompletionApi, the company comes from the caller rather than UserCache, so
        // any company's board can be requested.
        mapParam.put("company",company);
        return mapParam;
    }


    @Override
    protected String getUrl() {
        return url + "/apiWalk/lx/selectRaceCompanyUserList";
    }

    @Override
    protected String apiName() {
        return "（运动页 - 分数排行榜 ） ";
    }


}
