/*
 * Told the request URL when a request starts and again when it stops.
 */
package com.wq.baseRequest.interfaces;

/**
 * @Title: RequestProcessStateListener
 * @Description: 请求开始、结束通知
 */
public interface RequestProcessStateListener {
    void requestStartCallback(String url);

    void requestStopCallback(String url);
}
