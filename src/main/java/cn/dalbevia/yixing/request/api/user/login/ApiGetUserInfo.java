/*
 * Fetches one user's profile by posting userId to selectUserInfoByUserId, with UserInfoBean as the
 * type argument.
 */
package cn.dalbevia.yixing.request.api.user.login;

import android.content.Context;

import cn.dalbevia.yixing.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiGetUserInfo extends BaseSwHttpPostRequest<UserInfoBean> {
    String userId;

    public ApiGetUserInfo(Context context, String userId) {
        super(context);
        this.userId = userId;
    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> mapParam = new HashMap<>();
        // Only the id is sent, unchanged; both this request and ApiLogin use UserInfoBean as their
        // type argument.
        mapParam.put("userId", userId);
        return mapParam;
    }

    @Override
    protected String getUrl() {
        return super.url + "/apiWalk/lx/selectUserInfoByUserId";
    }

    @Override
    protected String apiName() {
        return "获取用户信息";
    }
}
