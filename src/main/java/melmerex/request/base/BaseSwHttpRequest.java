/*
 * Business request base. getParam returns either the plain map or a wrapper of token, encrypted
 * data and hash, chosen by the global encrypt switch unless a subclass overrides isNeedEncrypt.
 * Logs get the plain map.
 */
package melmerex.request.base;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.SwRequestConfig;
import melmerex.request.utils.MobileMessageUtil;

/**
 * @Title: BaseSwHttpRequest
 * @Description: 业务请求：接口地址url；需要加密时参数为 token、data（getMapParam的JSON经DES加密）、
 * hash（JSON的消息签名 MobileMessageUtil.getMsgHash）
 */
public abstract class BaseSwHttpRequest<DataBean> extends BaseSwHttpRequestToken<DataBean> {

    /**
     * Read once when the object is constructed, so SwRequestConfig must be set before creating the
     * request; a later change does not reach it.
     */
    protected String url = SwRequestConfig.SERVICE_API_URL;

    public BaseSwHttpRequest(Context context) {
        super(context);
    }

    /**
     * 业务参数（明文）
     */
    protected abstract Map<String, String> getMapParam() throws Exception;

    @Override
    protected boolean isNeedEncrypt() {
        return SwRequestConfig.SERVICE_API_IS_NEED_ENCRYPT;
    }

    @Override
    protected Map<String, String> getParam() throws Exception {
        Map<String, String> mapParam = getMapParam();
        if (!isNeedEncrypt()) {
            return mapParam;
        }
        // Encryption and hash both use this same JSON string, so the hash describes exactly the
        // plaintext that was encrypted.
        String json = gson.toJson(mapParam);
        Map<String, String> param = new HashMap<>();
        param.put("token", getToken());
        param.put("data", MobileMessageUtil.encryptMsg(json));
        param.put("hash", MobileMessageUtil.getMsgHash(json));
        return param;
    }

    @Override
    protected Map<String, String> getParmLog() throws Exception {
        return getMapParam();
    }
}
