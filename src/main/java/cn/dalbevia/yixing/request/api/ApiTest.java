/*
 * Builds a POST request for files in a fixed one-hour window. It overrides the base request's
 * hooks for the parameter map, the endpoint path and the display name.
 */
package cn.dalbevia.yixing.request.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiTest extends BaseSwHttpPostRequest {
    /**
     * Both bounds use a slash-separated layout, unlike the dash format that ApiUploadUserMiles
     * builds for its end time.
     */
    private static final String startTime = "2017/10/31 15:59:59";
    private static final String endTime = "2017/10/31 16:59:59";

    public ApiTest(Context mContext) {
        super(mContext);
    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> mapParam = new HashMap<>();

        mapParam.put("startTime", startTime);
        mapParam.put("endTime", endTime);
        return mapParam;
    }

    @Override
    protected String getUrl() {
        return url + "/qctLxOa/lx/findFilesByTime";
    }

    @Override
    protected String apiName() {
        return "Test";
    }


}
