/*
 * Requests the server's current time, posting only the user id passed to the constructor.
 */
package cn.dalbevia.yixing.request.api.run;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiGetServiceTime extends BaseSwHttpPostRequest {

    private String userId;

    public ApiGetServiceTime(Context mContext, String userId) {
        super(mContext);
        this.userId = userId;

    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> mapParam = new HashMap<>();
        // The id is captured once at construction, so reusing this object after the user changes
        // still puts the old id in the map.
        mapParam.put("userId", userId);

        return mapParam;
    }

    @Override
    protected String getUrl() {
        return url + "/apiWalk/lx/getServerTime ";
    }


    @Override
    protected String apiName() {
        return "获取服务器时间 ";
    }


}
