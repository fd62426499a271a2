/*
 * Parses each response into a status envelope, passes its "data" part to subclasses, and reports
 * business success or failure to the caller. `parseProcessingData` fills the shared
 * `swJsonBaseBean` field, and the `httpSuccess` handler built in `request` reads that same field
 * to decide the outcome. The outcome is only right if the field was filled from the current
 * response. A null envelope is reported as a parse failure.
 */
package melmerex.request.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wq.baseRequest.base.http.HttpRequestBase;
import com.wq.baseRequest.interfaces.HttpRequestCallback;

import melmerex.request.bean.SwJsonBaseBean;
import melmerex.request.interfaces.SwRequestCallback;

@NBSInstrumented
public abstract class BaseSwHttpRequestStatusCallback extends HttpRequestBase {

    private SwJsonBaseBean swJsonBaseBean;
    private final String DETAILS_SEPARATOR = "|";
    private final String SUCCESS_STATUS = "1";
    protected final Gson gson = new Gson();

    public BaseSwHttpRequestStatusCallback(Context context) {
        super(context);
    }

    public SwJsonBaseBean getSwJsonBaseBean() {
        return swJsonBaseBean;
    }

    public boolean isNetworkError() {
        // `&&` binds tighter than `||`, so this is true when there is no envelope, or when both
        // status and code are empty. One filled field means the server answered.
        if (swJsonBaseBean == null || TextUtils.isEmpty(swJsonBaseBean.getStatus()) && TextUtils.isEmpty(swJsonBaseBean.getCode())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void parseProcessingData(String result) throws Exception {

        swJsonBaseBean = NBSGsonInstrumentation.fromJson(gson, result, SwJsonBaseBean.class);
        if (swJsonBaseBean != null) {
            // JSON null is read as the text "null", and nested values come back as their JSON
            // text.
            String data = NBSJSONObjectInstrumentation.init(result).optString("data", null);
            // Missing, null, "{}" and "[]" data all reach subclasses as an empty string.
            if (data == null || data.equals("null") || data.equals("{}") || data.equals("[]")) {
                parseSwData("");
            } else {
                parseSwData(data);
            }
        } else {
            parseSwData("");
        }
    }

    protected abstract void parseSwData(String data) throws Exception;

    /**
     * 异步请求
     *
     * @param callback 请求回调
     */
    public void request(final SwRequestCallback callback) {
        super.request(new HttpRequestCallback() {
            @Override
            public void httpSuccess(String url, String reslut) {
                //请求成功仅表示请求无异常，并不代表业务成功
                if (callback != null) {
                    //交易成功标志
                    if (swJsonBaseBean == null) {
                        callback.swFail("基础数据解析失败");
                        dismissProgress();
                    } else if (SUCCESS_STATUS.equals(swJsonBaseBean.getStatus()) || SUCCESS_STATUS.equals(swJsonBaseBean.getCode())) {
                        callback.swSuccess(reslut);
                    } else {
                        // `details` is preferred, with `msg` as the fallback. Only the text before
                        // the first "|" is kept, so "Expired|E42" becomes "Expired".
                        String details = swJsonBaseBean.getDetails();
                        if (TextUtils.isEmpty(details) && !TextUtils.isEmpty(swJsonBaseBean.getMsg()))
                            details = swJsonBaseBean.getMsg();
                        if (details != null && details.contains(DETAILS_SEPARATOR)) {
                            details = details.substring(0, details.indexOf(DETAILS_SEPARATOR));
                        }
                        callback.swFail(details);
                        dismissProgress();
                    }
                } else {
                    dismissProgress();
                }
            }

            @Override
            public void httpFail(String url, String msg) {
                //无网络或者网络异常
                if (callback != null)
                    callback.swFail(msg);
                // Runs even without a callback, so the progress indicator is cleared on every
                // network failure.
                dismissProgress();
            }
        });
    }

}
