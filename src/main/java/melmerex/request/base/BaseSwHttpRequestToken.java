/*
 * Runs typed requests behind a token check, with the token cached in one static field shared by
 * every instance. `request` goes through `requestBeforeCheckToken`. If encryption is needed and no
 * token is cached, `ApiGetToken` fetches one first, then the business call goes through the
 * parent's `request`. A business failure with status "11003" fetches a new token and retries while
 * the budget lasts. The budget starts at 2 and drops with each token fetch and each retry.
 */
package melmerex.request.base;

import android.content.Context;
import android.text.TextUtils;

import melmerex.request.api.ApiGetToken;
import melmerex.request.bean.SwJsonBaseBean;
import melmerex.request.interfaces.SwRequestCallback;

/**
 * token 请求，
 * 如果isNeedEncrypt返回true，且token为空，请求之前会先获取token，
 * token 获取成功之后再去请求正常业务
 */
public abstract class BaseSwHttpRequestToken<DataBean> extends BaseSwHttpRequestParseData<DataBean> {

    //token缓存标志变量
    private static String token;

    public BaseSwHttpRequestToken(Context context) {
        super(context);
    }

    /**
     * The field is static, so this replaces the token for all instances.
     */
    private void setToken(String token) {
        BaseSwHttpRequestToken.token = token;
    }

    public String getToken() {
        return token;
    }

    //当前接口是否需要加密
    protected abstract boolean isNeedEncrypt();

    //token请求最大重试次数
    private final int getTokenLoopMaxCount = 2;

    @Override
    public void request(SwRequestCallback callback) {
        requestBeforeCheckToken(callback, getTokenLoopMaxCount);
    }

    /**
     * 请求之前先检查token是否获取，如果没有，先获取，否则请求正常业务接口
     *
     * @param callback
     */
    private void requestBeforeCheckToken(final SwRequestCallback callback, final int remainCount) {
        if (isNeedEncrypt()) {
            // An empty token forces a fetch even when retries remain.
            if (TextUtils.isEmpty(getToken())) {
                requestGetToken(callback, remainCount);
            } else {
                requestAddTokenFailProcess(callback, remainCount);
            }
        } else {
            requestAddTokenFailProcess(callback, remainCount);
        }
    }

    /**
     * 请求token
     *
     * @param callback
     * @param remainCount 剩余重试次数
     */
    private void requestGetToken(final SwRequestCallback callback, final int remainCount) {
        final ApiGetToken apiGetToken = new ApiGetToken(context);
        // The token call shows loading only if this request does.
        apiGetToken.isNeedLoading(isNeedLoading());
        apiGetToken.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {
                // An empty token fails the caller at once, without a retry.
                if (TextUtils.isEmpty(apiGetToken.getDataBean())) {
                    requestCallbackFail(callback, "token为空");
                } else {
                    setToken(apiGetToken.getDataBean());
                    // This fetch uses one unit of the budget.
                    requestAddTokenFailProcess(callback, remainCount - 1);
                }
            }

            @Override
            public void swFail(String result) {
                requestCallbackFail(callback, result);
            }
        });
    }

    /**
     * 调回失败
     *
     * @param callback
     * @param result
     */
    private void requestCallbackFail(SwRequestCallback callback, String result) {
        if (callback != null)
            callback.swFail(result);
    }

    /**
     * 调回成功
     *
     * @param callback
     * @param result
     */
    private void requestCallbackSuccess(SwRequestCallback callback, String result) {
        if (callback != null)
            callback.swSuccess(result);
    }

    /**
     * Calls the parent's `request`, not this class's override, so the token check does not run
     * again on each attempt.
     */
    private void requestAddTokenFailProcess(final SwRequestCallback callback, final int remainCount) {
        super.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {
                requestCallbackSuccess(callback, result);
            }

            @Override
            public void swFail(String result) {
                // Reads the envelope parsed from the response that just failed.
                SwJsonBaseBean swJsonBaseBean = getSwJsonBaseBean();
                //token失效时重新获取token后重试
                if (swJsonBaseBean != null && "11003".equals(swJsonBaseBean.getStatus())) {
                    // Starting with no token: fetch at 2, call at 1, then 11003 leads to a fetch
                    // at 0, a call at -1, and a second 11003 stops here. Starting with a token:
                    // call at 2, fetch at 1, call at 0, then stop. Either way there are at most
                    // two business calls.
                    if (remainCount <= 0)
                        requestCallbackFail(callback, result);
                    else
                        requestGetToken(callback, remainCount - 1);
                } else {
                    // Failures other than 11003 are passed through without a retry.
                    requestCallbackFail(callback, result);
                }
            }
        });
    }
}
