/*
 * Fetches the users of one company by posting its name as the single parameter company to
 * selectCompanyUserList, with a list of UserInfoBean as the type argument.
 */
package cn.dalbevia.yixing.request.api.user.apply;

import android.content.Context;

import cn.dalbevia.yixing.bean.UserInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiGetCompanyUsers extends BaseSwHttpPostRequest<List<UserInfoBean>> {
    private String company;

    /**
     * @param company 公司名称
     */
    public ApiGetCompanyUsers(Context context, String company) {
        super(context);
        this.company = company;
    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> mapParam = new HashMap<>();
        // The name is sent exactly as given; unlike the phone-number requests, no spaces are
        // stripped.
        mapParam.put("company", company);
        return mapParam;
    }

    @Override
    protected String getUrl() {
        return super.url + "/apiWalk/lx/selectCompanyUserList";
    }

    @Override
    protected String apiName() {
        return "（打卡率、分公司列表） 第二页 - 根据公司名查询所有结束比赛的用户列表  ";
    }
}
