/*
 * Looks up a user's family members by posting the user id as userId to selectFamilyListByUserId,
 * with a list of FamilyBean as the type argument.
 */
package cn.dalbevia.yixing.request.api.user.family;

import android.content.Context;

import cn.dalbevia.yixing.bean.FamilyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiGeMyFamilyList extends BaseSwHttpPostRequest<List<FamilyBean>> {
    String userId;

    public ApiGeMyFamilyList(Context context
            , String userId) {
        super(context);
        this.userId = userId;
    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> mapParam = new HashMap<>();
        // The id goes out unchanged under the key userId, which is the same key ApiGetUserInfo
        // uses.
        mapParam.put("userId", userId);
        return mapParam;
    }

    @Override
    protected String getUrl() {
        return super.url + "/apiWalk/lx/selectFamilyListByUserId";
    }

    @Override
    protected String apiName() {
        return "根据用户编号查询家属列表";
    }
}
