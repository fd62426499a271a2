package melmerex.request.interfaces;

/**
 * @Title: SwRequestCallback
 * @Description: 业务请求结果（UI线程）
 */
public interface SwRequestCallback {
    void swSuccess(String result);

    void swFail(String msg);
}
