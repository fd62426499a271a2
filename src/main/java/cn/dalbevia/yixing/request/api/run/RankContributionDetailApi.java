/*
 * Drills into one company from the contribution ranking. It posts that company's name and types
 * the response as a List of UserInfoBean.
 */
package cn.dalbevia.yixing.request.api.run;

import android.content.Context;

import cn.dalbevia.yixing.bean.UserInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

/**
 * （运动页 - 人均贡献） 第二页 - 根据公司名查询所有结束比赛的用户列表
 */
public class RankContributionDetailApi extends BaseSwHttpPostRequest<List<UserInfoBean>> {
    /**
     * Package-private and set only by the constructor. A null name is put into the map as it is,
     * since HashMap accepts null values.
     */
    String company;
    public RankContributionDetailApi(Context mContext,String company) {
        super(mContext);
        this.company = company;
    }

    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String,String> mapParam = new HashMap<>();
        mapParam.put("company",company);
        return mapParam;
    }


    @Override
    protected String getUrl() {
        return url + "/apiWalk/lx/selectCompanyFinishUserList";
    }

    @Override
    protected String apiName() {
        return "（运动页 - 人均贡献） 第二页 - 根据公司名查询所有结束比赛的用户列表";
    }




}
