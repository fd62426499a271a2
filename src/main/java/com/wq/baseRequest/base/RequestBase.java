/*
 * Root of a request. request() hands the caller's callback and this object to the subclass's
 * requestApi, so the subclass can report start and stop back here. On start, a loading dialog
 * opens only when loading is switched on and the context is a live Activity. Stop dismisses it.
 * The dialog field is the state these two callbacks share.
 */
package com.wq.baseRequest.base;

import android.app.Activity;
import android.content.Context;

import com.wq.baseRequest.interfaces.HttpRequestCallback;
import com.wq.baseRequest.interfaces.RequestProcessStateListener;
import com.wq.baseRequest.utils.ShowProcessDialog;

/**
 * @Title: RequestBase
 * @Description: 请求的根：context、日志开关、加载框（isNeedLoading）与请求开始/结束通知
 */
public abstract class RequestBase implements RequestProcessStateListener {
    protected Context context;
    protected boolean isNeedApiLog = true;
    private boolean isNeedLoading;
    private ShowProcessDialog processDialog;

    public RequestBase(Context context) {
        this.context = context;
    }

    /**
     * 接口名称（日志用）
     */
    protected abstract String apiName();

    protected abstract void requestApi(HttpRequestCallback requestCallback, RequestProcessStateListener requestProcessStateListener);

    public void request(HttpRequestCallback requestCallback) {
        requestApi(requestCallback, this);
    }

    @Override
    public void requestStartCallback(String url) {
        // The null check stops a second start from opening a second dialog. A non-Activity context
        // or a finishing Activity cannot host the window, so no dialog is shown then.
        if (isNeedLoading && processDialog == null && context instanceof Activity && !((Activity) context).isFinishing()) {
            processDialog = new ShowProcessDialog(context);
            processDialog.show();
        }
    }

    @Override
    public void requestStopCallback(String url) {
        dismissProgress();
    }

    /**
     * 请求成功/失败回到UI线程后、回调调用方之前的钩子
     */
    protected void requestSuccess(String result) {
    }

    protected void requestFail(String result) {
    }

    protected ShowProcessDialog getProcessDialog() {
        return processDialog;
    }

    protected void dismissProgress() {
        if (processDialog != null) {
            processDialog.dismiss();
            // Clearing the field lets the next start create a fresh dialog and makes repeated
            // stops harmless.
            processDialog = null;
        }
    }

    public boolean isNeedLoading() {
        return isNeedLoading;
    }

    public void isNeedLoading(boolean isNeedLoading) {
        this.isNeedLoading = isNeedLoading;
    }
}
