/*
 * Logs in by posting a phone number and a code to userLogin, with UserInfoBean as the type
 * argument.
 */
package cn.dalbevia.yixing.request.api.user.login;

import android.content.Context;

import cn.dalbevia.yixing.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiLogin extends BaseSwHttpPostRequest<UserInfoBean> {
    String phoneNo;
    /**
     * Holds the code the user typed; it is posted under the key password, not under validate.
     */
    String validate;

    public ApiLogin(Context context, String phoneNo, String validate) {
        super(context);
        this.phoneNo = phoneNo;
        this.validate = validate;
    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> mapParam = new HashMap<>();
        // Spaces are removed only from the phone number and the code is sent untouched, so "138
        // 0000 0000" with "1234" becomes phoneNo=13800000000 and password=1234.
        mapParam.put("phoneNo", phoneNo.replace(" ", ""));
        mapParam.put("password", validate);
        return mapParam;
    }

    @Override
    protected String getUrl() {
        return super.url + "/apiWalk/lx/userLogin";
    }

    @Override
    protected String apiName() {
        return "登录";
    }
}
