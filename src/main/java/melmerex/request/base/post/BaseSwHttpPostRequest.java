/*
 * Fixes the HTTP method to POST for a typed request. `request` is routed through `superRequest` to
 * the parent's `request`, so a subclass that overrides `request` can still reach the parent
 * version directly.
 */
package melmerex.request.base.post;

import android.content.Context;

import com.wq.baseRequest.bean.enums.HttpType;

import melmerex.request.base.BaseSwHttpRequest;
import melmerex.request.interfaces.SwRequestCallback;

public abstract class BaseSwHttpPostRequest<DataBean> extends BaseSwHttpRequest<DataBean> {

    public BaseSwHttpPostRequest(Context context) {
        super(context);
    }

    @Override
    protected HttpType getHttpType() {
        return HttpType.POST;
    }

    /**
     * Always false here; subclasses may override it.
     */
    public boolean isNeedValidateRequest() {
        return false;
    }

    @Override
    public void request(SwRequestCallback callback) {
        superRequest(callback);
    }

    /**
     * 直接调用父类的request
     *
     * @param callback
     */
    public void superRequest(SwRequestCallback callback) {
        super.request(callback);
    }

}
