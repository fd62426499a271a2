/*
 * Runs a request from start to finish and hands its outcome back through a Handler. requestApi
 * reports the start and fails at once when no network is available. Otherwise it sends the request
 * through httpRequestMode: a success is logged and then parsed on a new thread, and a failure is
 * logged directly. Each outcome is wrapped with its url and both callbacks in a DataBoundCallback
 * and posted to uiHandler. The handler runs requestSuccess or requestFail, then the caller's
 * callback, then the stop notification.
 */
package com.wq.baseRequest.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.wq.baseRequest.interfaces.HttpRequestCallback;
import com.wq.baseRequest.interfaces.RequestProcessStateListener;
import com.wq.baseRequest.utils.NetworkUtil;

import java.util.Map;

public abstract class HttpRequestBase extends HttpRequestModeBase {
    final private int TAG_SUCCESS = 30001;
    final private int TAG_FAIL = 30002;

    final private String noNetworkConnection = "没有连接网络,请连接网络重试";

    /**
     * Built without an explicit Looper, so it binds to the thread that constructs this object.
     * Creating the request on the main thread is what makes the callbacks run there.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DataBoundCallback dataBoundCallback = (DataBoundCallback) msg.obj;
            HttpRequestCallback callback = dataBoundCallback.getRequestCallback();
            String result = dataBoundCallback.getResult();
            // With a null callback, requestSuccess and requestFail are skipped as well, but the
            // stop notification below still fires.
            if (callback != null) {
                if (msg.what == TAG_SUCCESS) {
                    requestSuccess(result);
                    callback.httpSuccess(dataBoundCallback.getUrl(), result);
                } else if (msg.what == TAG_FAIL) {
                    requestFail(result);
                    callback.httpFail(dataBoundCallback.getUrl(), result);
                }
            }
            dataBoundCallback.getRequestProcessStateListener().requestStopCallback(dataBoundCallback.getUrl());

            uiHandler.removeCallbacksAndMessages(null);
        }
    };

    public HttpRequestBase(Context context) {
        super(context);
    }

    @Override
    protected void requestApi(final HttpRequestCallback requestCallback, final RequestProcessStateListener requestProcessStateListener) {
        // Start is reported before the network check, so the no-network path also ends in a
        // matching stop from the handler.
        requestProcessStateListener.requestStartCallback(getUrl());
        if (!NetworkUtil.isNetworkAvailable(context)) {
            DataBoundCallback dataBoundCallback = new DataBoundCallback(getUrl(), noNetworkConnection, requestCallback, requestProcessStateListener);
            addApiLog(getUrl(), false, noNetworkConnection);
            callbackUI(TAG_FAIL, dataBoundCallback);
            return;
        }
        httpRequestMode(new HttpRequestCallback() {
            @Override
            public void httpSuccess(final String url, final String result) {
                addApiLog(url, true, result);
                // Each response is parsed on a fresh thread, off the thread that delivered it. Any
                // exception from parsing turns the success into a failure carrying a generic
                // bad-network message instead of the server result.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 有些接口需要把网络访问和解析放在子线程中。
                        try {
                            parseProcessingData(result);
                            DataBoundCallback dataBoundCallback = new DataBoundCallback(url, result, requestCallback, requestProcessStateListener);
                            callbackUI(TAG_SUCCESS, dataBoundCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            DataBoundCallback dataBoundCallback = new DataBoundCallback(url, "网络不佳，请检查网络后重试！", requestCallback, requestProcessStateListener);
                            callbackUI(TAG_FAIL, dataBoundCallback);
                        }
                    }
                }).start();
            }

            @Override
            public void httpFail(String url, String msg) {
                addApiLog(url, false, msg);
                DataBoundCallback dataBoundCallback = new DataBoundCallback(url, msg, requestCallback, requestProcessStateListener);
                callbackUI(TAG_FAIL, dataBoundCallback);
            }
        });
    }

    /**
     * obtainMessage stores the what tag and the payload in a Message. The handler casts msg.obj
     * back to DataBoundCallback, so only that type may be sent here.
     */
    private void callbackUI(int what, DataBoundCallback dataBoundCallback) {
        uiHandler.sendMessage(uiHandler.obtainMessage(what, dataBoundCallback));
    }

    private void addApiLog(String url, boolean isSuccess, String result) {
        if (isNeedApiLog) {
            // getParmLog may throw, and this try keeps a logging failure from interrupting the
            // request flow.
            try {
                // When the url reported back differs from getUrl(), the configured url is logged
                // as well, so a changed address can be traced.
                if (!getUrl().equals(url)) {
                    LogUtils.i("wq 0926 API成功 " + apiName() + "访问成功内置更换原始url：" + getUrl());
                }
                if (isSuccess) {
                    LogUtils.i("wq 0926 API 成功 " + apiName() + " 访问成功url：" + url);
                    Map<String, String> parm = getParmLog();
                    LogUtils.i("wq 0926 API 成功 " + apiName() + " 访问成功getParam：" + parm);
                    LogUtils.i("wq 0926 API 成功 " + apiName() + " 访问成功信息：" + result);
                    LogUtils.i("wq 0926 API 成功 " + apiName() + " --------------------------------------------------------------------------------------------------------------------------------------------");
                } else {
                    LogUtils.e("wq 0926 API 失败 " + apiName() + " 访问失败url：" + url);
                    Map<String, String> parm = getParmLog();
                    LogUtils.e("wq 0926 API 失败 " + apiName() + " 访问失败getParam：" + parm);
                    LogUtils.e("wq 0926 API 失败 " + apiName() + " 访问失败信息：" + result);
                    LogUtils.e("wq 0926 API 失败 " + apiName() + " --------------------------------------------------------------------------------------------------------------------------------------------");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在子线程中解析返回数据，抛出异常则按失败回调
     */
    protected abstract void parseProcessingData(String result) throws Exception;

    /**
     * 日志中输出的请求参数
     */
    protected abstract Map<String, String> getParmLog() throws Exception;


    /**
     * 回调到UI线程时携带的数据
     */
    private class DataBoundCallback {
        private String url;
        private String result;
        private HttpRequestCallback requestCallback;
        private RequestProcessStateListener requestProcessStateListener;

        /**
         * One bundle is built per outcome. It carries everything the handler needs to finish the
         * request on its own thread.
         */
        public DataBoundCallback(String url, String result, HttpRequestCallback requestCallback
                , RequestProcessStateListener requestProcessStateListener) {
            this.url = url;
            this.result = result;
            this.requestCallback = requestCallback;
            this.requestProcessStateListener = requestProcessStateListener;
        }

        public String getUrl() {
            return url;
        }

        public HttpRequestCallback getRequestCallback() {
            return requestCallback;
        }

        public String getResult() {
            return result;
        }

        public RequestProcessStateListener getRequestProcessStateListener() {
            return requestProcessStateListener;
        }
    }
}
