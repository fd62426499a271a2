/*
 * Asks the server whether a newer app release exists by posting the caller's version name. The
 * response is typed as CheckAppUpdateBean.
 */
package cn.dalbevia.yixing.request.api.app;

import android.content.Context;

import cn.dalbevia.yixing.request.bean.CheckAppUpdateBean;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiCheckAppUpdate extends BaseSwHttpPostRequest<CheckAppUpdateBean> {

    private String versionName;


    public ApiCheckAppUpdate(Context mContext, String versionName) {
        super(mContext);
        this.versionName = versionName;

    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> map = new HashMap<>();


        // The version name goes under the key "version" exactly as the constructor received it;
        // nothing here checks it for null or format.
        map.put("version", versionName);

        return map;
    }

    @Override
    protected String getUrl() {
        return url + "/apiWalk/lx/selectTLxAppUpdate";
    }

    @Override
    protected String apiName() {
        return "检查app最新";
    }
}
