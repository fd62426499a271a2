/*
 * Requests a registration verification code for a phone number, posted without spaces as phoneNo
 * to sendSmsRegist under the qctLx prefix, not under apiWalk.
 */
package cn.dalbevia.yixing.request.api.user.login;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiRegisterSendValidateCode extends BaseSwHttpPostRequest {
    String phoneNo;

    public ApiRegisterSendValidateCode(Context context
            , String phoneNo) {
        super(context);
        this.phoneNo = phoneNo;

    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("phoneNo", phoneNo.replace(" ", ""));
        return mapParam;
    }

    @Override
    protected String getUrl() {
        return super.url + "/qctLx/lx/sendSmsRegist";
    }

    @Override
    protected String apiName() {
        return "注册获取验证码";
    }

    /**
     * Returns true for the base class's validation flag; among the request classes shown, only
     * this one overrides it.
     */
    @Override
    public boolean isNeedValidateRequest() {
        return true;
    }
}
