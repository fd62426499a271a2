/*
 * Three-way result from WqOkHttp: a 2xx body, a failure with no usable response, or a non-2xx
 * status with its message.
 */
package com.wq.baseRequest.utils.request.interfaces;

/**
 * @Title: OkHttpCallback
 * @Description: WqOkHttp的结果回调（在子线程中回调）
 */
public interface OkHttpCallback {
    void successOkHttpCode(String url, String result);

    /**
     * 网络异常，没有拿到http响应
     */
    void failOkHttp(String url, String msg);

    /**
     * http状态码不是2xx
     */
    void failOkHttpCode(String url, String code, String msg);
}
