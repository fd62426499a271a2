/*
 * Requests the company sign-up list from the selectCompanyUserCountList path with no parameters,
 * with a list of ApplyCompanyBean as the base request's type argument.
 */
package cn.dalbevia.yixing.request.api.user.apply;

import android.content.Context;

import cn.dalbevia.yixing.bean.ApplyCompanyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiGetApplyList extends BaseSwHttpPostRequest<List<ApplyCompanyBean>> {

    public ApiGetApplyList(Context context) {
        super(context);
    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        // Returns a new empty map on each call, not null, since this request sends nothing.
        return new HashMap<>();
    }

    @Override
    protected String getUrl() {
        return super.url + "/apiWalk/lx/selectCompanyUserCountList";
    }

    @Override
    protected String apiName() {
        return "获取报名列表";
    }
}
