/*
 * Records a scan sign-in by posting the user id, the scanned result and the mileage. The response
 * is typed as String.
 */
package cn.dalbevia.yixing.request.api.run;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiScanSignIn extends BaseSwHttpPostRequest<String> {

    /**
     * All three values are held as strings, so the caller must format the mileage before passing
     * it in.
     */
    private String userId,result,miles;

    public ApiScanSignIn(Context mContext,String userId,String result,String miles) {
        super(mContext);
        this.userId = userId;
        this.result = result;
        this.miles = miles;
    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> mapParam = new HashMap<>();

        mapParam.put("userId", userId);
        // The constructor's result argument is placed under the key activityName, not result.
        mapParam.put("activityName", result);
        mapParam.put("miles", miles);

        return mapParam;
    }

    @Override
    protected String getUrl() {
        return url + "/apiWalk/lx/getScore";
    }


    @Override
    protected String apiName() {
        return "扫码签到";
    }

}
