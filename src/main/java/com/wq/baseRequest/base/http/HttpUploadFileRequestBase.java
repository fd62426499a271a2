/*
 * Posts one local file as a multipart upload, with getMapParam's values as extra form fields for
 * both sending and logging. If isNeedProgress is overridden to return true, start forces the
 * loading dialog on. Byte counts from the upload thread are then posted to the main thread, where
 * they rewrite the dialog message as a percentage. WqOkHttp's three outcomes are mapped onto the
 * caller's two HttpRequestCallback methods.
 */
package com.wq.baseRequest.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wq.baseRequest.bean.enums.HttpType;
import com.wq.baseRequest.interfaces.HttpRequestCallback;
import com.wq.baseRequest.utils.request.interfaces.OkHttpCallback;
import com.wq.baseRequest.utils.request.okhttp.WqOkHttp;

import java.io.File;
import java.util.Map;

/**
 * @Title: HttpUploadFileRequestBase
 * @Description: 上传一个文件（multipart，字段file）及getMapParam参数，isNeedProgress时在加载框中显示进度
 */
public abstract class HttpUploadFileRequestBase extends HttpRequestBase {
    protected String filePath;
    /**
     * Bound to the main looper, so progress updates touch the dialog on the UI thread whatever
     * thread the upload writes from.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());

    public HttpUploadFileRequestBase(Context context, String filePath) {
        super(context);
        this.filePath = filePath;
    }

    protected abstract Map<String, String> getMapParam() throws Exception;

    /**
     * 是否显示上传进度
     */
    protected boolean isNeedProgress() {
        return false;
    }

    @Override
    protected HttpType getHttpType() {
        return HttpType.POST;
    }

    @Override
    protected Map<String, String> getParam() throws Exception {
        return getMapParam();
    }

    @Override
    protected Map<String, String> getParmLog() throws Exception {
        return getMapParam();
    }

    @Override
    public void requestStartCallback(String url) {
        if (isNeedProgress()) {
            // Must run before super's start callback, which reads this flag to decide whether to
            // open the dialog.
            isNeedLoading(true);
        }
        super.requestStartCallback(url);
    }

    /**
     * 上传进度（UI线程）
     */
    protected void uploadProgress(long written, long total) {
        if (getProcessDialog() != null && total > 0) {
            // Integer percentage: 300 of 1200 bytes gives 300*100/1200 = 25, shown as 25%. The
            // total > 0 check avoids dividing by zero when the length is unknown or empty.
            getProcessDialog().setMessage("上传中 " + (written * 100 / total) + "%");
        }
    }

    @Override
    protected void httpRequestMode(final HttpRequestCallback requestCallback) {
        Map<String, String> param = null;
        try {
            param = getParam();
        } catch (Exception e) {
            // If getParam throws, the upload still goes out with null parameters, and uploadFile
            // then sends only the file part.
            e.printStackTrace();
        }
        // With no listener, WqOkHttp sends the plain file body without counting bytes.
        WqOkHttp.ProgressListener listener = !isNeedProgress() ? null : new WqOkHttp.ProgressListener() {
            @Override
            public void onProgress(final long written, final long total) {
                progressHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadProgress(written, total);
                    }
                });
            }
        };
        getWqOkHttp().uploadFile(getUrl(), param, new File(filePath), listener, new OkHttpCallback() {
            @Override
            public void successOkHttpCode(String url, String result) {
                requestCallback.httpSuccess(url, result);
            }

            @Override
            public void failOkHttp(String url, String msg) {
                requestCallback.httpFail(url, msg);
            }

            @Override
            public void failOkHttpCode(String url, String code, String msg) {
                // Status and message are joined with a dash, e.g. 404-Not Found.
                requestCallback.httpFail(url, code + "-" + msg);
            }
        });
    }
}
