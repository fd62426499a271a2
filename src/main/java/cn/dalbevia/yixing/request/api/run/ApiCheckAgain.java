/*
 * Asks the server whether the current user may restart. The user id is read from UserCache when
 * the parameter map is built, not taken in the constructor.
 */
package cn.dalbevia.yixing.request.api.run;

import android.content.Context;

import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.cache.UserCache;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiCheckAgain extends BaseSwHttpPostRequest<String> {


    public ApiCheckAgain(Context mContext) {
        super(mContext);
    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> mapParam = new HashMap<>();

        UserInfoBean userInfo = UserCache.getUserInfo();
        // With no cached user the map stays empty, so getMapParam returns no userId key at all.
        if (userInfo != null) {
            mapParam.put("userId", userInfo.getId());
        }

        return mapParam;
    }

    @Override
    protected String getUrl() {
        return url + "/apiWalk/lx/getIsRestart";
    }


    @Override
    protected String apiName() {
        return "检查是否能重新开始";
    }


}
