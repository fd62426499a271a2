/*
 * Posts an empty, unencrypted form to the getToken path under the configured API URL. The response
 * data is kept as the raw string, because the generic type is String.
 */
package melmerex.request.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

/**
 * @Title: ApiGetToken
 * @Description: 获取token（不加密），data为token字符串
 */
public class ApiGetToken extends BaseSwHttpPostRequest<String> {

    public ApiGetToken(Context context) {
        super(context);
    }

    @Override
    protected boolean isNeedEncrypt() {
        // With encryption off, getParam returns the empty map unchanged and never calls getToken.
        return false;
    }

    @Override
    protected Map<String, String> getMapParam() throws Exception {
        return new HashMap<>();
    }

    @Override
    protected String getUrl() {
        return url + "/apiWalk/lx/getToken";
    }

    @Override
    protected String apiName() {
        return "获取token";
    }
}
