/*
 * Asks the server to send a login verification code to a phone number. The number is posted
 * without spaces as phoneNo to sendSmsForLogin, and the base request is extended without a type
 * argument.
 */
package cn.dalbevia.yixing.request.api.user.login;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiLoginSendValidateCode extends BaseSwHttpPostRequest {
    String phoneNo;

    public ApiLoginSendValidateCode(Context context
            , String phoneNo) {
        super(context);
        this.phoneNo = phoneNo;

    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> mapParam = new HashMap<>();
        // Strips spaces in the same way as the other phone requests; a null number throws here
        // instead of being sent.
        mapParam.put("phoneNo", phoneNo.replace(" ", ""));
        return mapParam;
    }

    @Override
    protected String getUrl() {
        return super.url + "/apiWalk/lx/sendSmsForLogin";
    }

    @Override
    protected String apiName() {
        return "登录发送验证码";
    }
}
