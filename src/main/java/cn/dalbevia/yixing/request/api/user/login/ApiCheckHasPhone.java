/*
 * Checks whether a phone number is registered by posting it, with its spaces removed, as phoneNo
 * to getUserByPhoneNo, with String as the type argument.
 */
package cn.dalbevia.yixing.request.api.user.login;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiCheckHasPhone extends BaseSwHttpPostRequest<String> {
    String phoneNo;

    public ApiCheckHasPhone(Context context
            , String phoneNo) {
        super(context);
        this.phoneNo = phoneNo;

    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> mapParam = new HashMap<>();
        // replace removes every space, so "138 0000 0000" is sent as "13800000000"; a null phoneNo
        // makes this throw NullPointerException through the throws clause.
        mapParam.put("phoneNo", phoneNo.replace(" ", ""));
        return mapParam;
    }

    @Override
    protected String getUrl() {
        return super.url + "/qctLx/lx/getUserByPhoneNo";
    }

    @Override
    protected String apiName() {
        return "检查手机号是否注册";
    }
}
