/*
 * Fetches the per-capita contribution ranking, with the response typed as RankServiceBean.
 */
package cn.dalbevia.yixing.request.api.run;

import android.content.Context;

import cn.dalbevia.yixing.bean.RankServiceBean;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

/**
 * （运动页 - 人均贡献）
 */
public class RankContributionApi extends BaseSwHttpPostRequest<RankServiceBean> {

    public RankContributionApi(Context mContext) {
        super(mContext);
    }

    @Override
    protected Map<String, String> getMapParam() throws Exception {
        // The ranking takes no filters, so a fresh empty map is returned on each call. Unlike
        // RankCompletionApi, it never reads the user's company.
        return new HashMap<>();
    }


    @Override
    protected String getUrl() {
        return url + "/apiWalk/lx/selectUserMilesList ";
    }

    @Override
    protected String apiName() {
        return "（运动页 - 人均贡献） ";
    }


}
