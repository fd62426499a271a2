/*
 * Fetches the completion-rate ranking, typed as RankServiceBean, filtered by the logged-in user's
 * company when there is one.
 */
package cn.dalbevia.yixing.request.api.run;

import android.content.Context;

import cn.dalbevia.yixing.bean.RankServiceBean;
import cn.dalbevia.yixing.cache.UserCache;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

/**
 * （运动页 - 完赛率 ）
 */
public class RankCompletionApi extends BaseSwHttpPostRequest<RankServiceBean> {

    public RankCompletionApi(Context mContext) {
        super(mContext);
    }

    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String,String> mapParam = new HashMap<>();
        // The company is read from the cached user info only when UserCache reports a login.
        // Otherwise the map is empty and no company filter is passed.
        if (UserCache.isLogin()) {
            mapParam.put("company",UserCache.getUserInfo().getCompany());
        }
        return mapParam;
    }


    @Override
    protected String getUrl() {
        return url + "/apiWalk/lx/selectFinishCompanyUserList";
    }

    @Override
    protected String apiName() {
        return "（运动页 - 完赛率 ） ";
    }


}
