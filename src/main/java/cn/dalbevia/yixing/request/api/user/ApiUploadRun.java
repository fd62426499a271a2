/*
 * Uploads one user's walking data in a single POST to the updateUserMilesById path under the base
 * URL. The data is user id, miles, a count and a start and end time, all strings. The class
 * extends the base request without a type argument.
 */
package cn.dalbevia.yixing.request.api.user;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

public class ApiUploadRun extends BaseSwHttpPostRequest {
    private String startTime = "2017/10/31 15:59:59";
    private String endTime = "2017/10/31 16:59:59";
    private String userId;
    private String miles;
    private String theyCount;

    /**
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public ApiUploadRun(Context context, String userId, String miles, String theyCount
            , String startTime, String endTime) {
        super(context);
        this.userId = userId;
        this.miles = miles;
        this.theyCount = theyCount;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> mapParam = new HashMap<>();
        // Each value goes under a key spelled like its field, so changing a literal here changes
        // what the server receives, but renaming a field does not.
        mapParam.put("startTime", startTime);
        mapParam.put("endTime", endTime);
        mapParam.put("userId", userId);
        mapParam.put("miles", miles);
        mapParam.put("theyCount", theyCount);
        return mapParam;
    }

    @Override
    protected String getUrl() {
        return super.url + "/apiWalk/lx/updateUserMilesById";
    }

    @Override
    protected String apiName() {
        return "（运动页 - 上传用户步行数据） ";
    }
}
