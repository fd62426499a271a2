/*
 * Receives a request's outcome: success with the response body, or failure with a message.
 */
package com.wq.baseRequest.interfaces;

/**
 * @Title: HttpRequestCallback
 * @Description: http请求结果回调
 */
public interface HttpRequestCallback {
    void httpSuccess(String url, String result);

    void httpFail(String url, String msg);
}
