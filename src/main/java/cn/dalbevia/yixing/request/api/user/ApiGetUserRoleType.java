/*
 * Posts an identity-card number as the single parameter idCard to the selectEmployeeIdByIdCard
 * path under the base URL, with String as the base request's type argument.
 */
package cn.dalbevia.yixing.request.api.user;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiGetUserRoleType extends BaseSwHttpPostRequest<String> {
    String idCard;

    public ApiGetUserRoleType(Context context
            , String idCard) {
        super(context);
        this.idCard = idCard;
    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> mapParam = new HashMap<>();
        // The value is sent unchanged; a null idCard is put into the map as a null value.
        mapParam.put("idCard", idCard);
        return mapParam;
    }

    @Override
    protected String getUrl() {
        return super.url + "/qctLx/lx/selectEmployeeIdByIdCard";
    }

    @Override
    protected String apiName() {
        return "获取用户角色类型";
    }
}
