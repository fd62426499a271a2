/*
 * Sends the request over HTTP through a WqOkHttp instance owned by this object. It picks GET or
 * POST from getHttpType and takes the url and parameters from the subclass. Both paths map the
 * three outcome callbacks of the HTTP layer onto the two of HttpRequestCallback, so callers only
 * ever see success or failure.
 */
package com.wq.baseRequest.base.http;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.wq.baseRequest.base.RequestBase;
import com.wq.baseRequest.bean.enums.HttpType;
import com.wq.baseRequest.interfaces.HttpRequestCallback;
import com.wq.baseRequest.utils.request.interfaces.OkHttpCallback;
import com.wq.baseRequest.utils.request.okhttp.WqOkHttp;

import java.util.Map;

public abstract class HttpRequestModeBase extends RequestBase {
    private WqOkHttp wqOkHttp = new WqOkHttp();

    public HttpRequestModeBase(Context context) {
        super(context);
    }

    public WqOkHttp getWqOkHttp() {
        return wqOkHttp;
    }

    protected void httpRequestMode(HttpRequestCallback requestCallback) {
        if (getHttpType() == HttpType.GET) {
            get(requestCallback);
        } else if (getHttpType() == HttpType.POST) {
            post(requestCallback);
        } else {
            // Any other type is only logged: no request is sent and neither callback fires.
            LogUtils.i("wq 0401 未知http请求处理类型");
        }
    }

    /**
     * get
     */
    protected void get(final HttpRequestCallback requestCallback) {
        String url = getUrl();
        Map<String, String> param = null;
        // If getParam throws, the stack trace is printed and the request still goes out with null
        // parameters.
        try {
            param = getParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        wqOkHttp.getData(url, param, new OkHttpCallback() {
            @Override
            public void successOkHttpCode(String url, String result) {
                // A null requestCallback lets the request run but drops its outcome.
                if (requestCallback != null) {
                    requestCallback.httpSuccess(url, result);
                }
            }

            @Override
            public void failOkHttp(String url, String msg) {
                if (requestCallback != null) {
                    requestCallback.httpFail(url, msg);
                }
            }

            @Override
            public void failOkHttpCode(String url, String code, String msg) {
                if (requestCallback != null) {
                    // A status failure is folded into one message as code, dash, text: code 404
                    // with message Not Found becomes 404-Not Found.
                    requestCallback.httpFail(url, code + "-" + msg);
                }
            }
        });
    }

    /**
     * post
     */
    private void post(final HttpRequestCallback requestCallback) {
        // Same mapping as get, sent with postData. Unlike get it is private, so subclasses cannot
        // override it.
        String url = getUrl();
        Map<String, String> parm = null;
        try {
            parm = getParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        wqOkHttp.postData(url, parm, new OkHttpCallback() {
            @Override
            public void successOkHttpCode(String url, String result) {
                if (requestCallback != null) {
                    requestCallback.httpSuccess(url, result);
                }
            }

            @Override
            public void failOkHttp(String url, String msg) {
                if (requestCallback != null) {
                    requestCallback.httpFail(url, msg);
                }
            }

            @Override
            public void failOkHttpCode(String url, String code, String msg) {
                if (requestCallback != null) {
                    requestCallback.httpFail(url, code + "-" + msg);
                }
            }
        });
    }

    /**
     * 请求地址
     */
    protected abstract String getUrl();

    /**
     * 如何处理网络访问请求
     */
    protected abstract HttpType getHttpType();

    /**
     * 提供请求参数
     */
    protected abstract Map<String, String> getParam() throws Exception;

}
