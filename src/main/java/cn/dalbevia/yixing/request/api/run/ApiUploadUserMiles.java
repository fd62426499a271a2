/*
 * Uploads one walking session. The caller supplies the user id, distance, start time, count and
 * calories, and the end time is stamped from the clock when the parameter map is built.
 */
package cn.dalbevia.yixing.request.api.run;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import melmerex.request.base.post.BaseSwHttpPostRequest;

/**
 * 上传用户步数（运动页 - 上传用户步行数据）
 */
public class ApiUploadUserMiles extends BaseSwHttpPostRequest {
    private String miles,startTime,userId,theyCount,calorie;

    public ApiUploadUserMiles(Context mContext, String userId, String miles,String startTime,String theyCount,String calorie) {
        super(mContext);
        this.userId = userId;
        this.miles = miles;
        this.startTime = startTime;
        this.theyCount = theyCount;
        this.calorie = calorie;
    }

    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String,String> mapParam = new HashMap<>();
        mapParam.put("userId",userId);
        mapParam.put("miles",miles);
        mapParam.put("startTime",startTime);
        mapParam.put("calorie",calorie);

        // The end time comes from the clock when getMapParam runs, not at construction. Building
        // the map five seconds after the constructor gives an end time five seconds later.
        long time=System.currentTimeMillis();
        // SimpleDateFormat formats in the device's default time zone, so endTime is local time. A
        // new formatter is made on each call, so no instance of this non-thread-safe class is
        // shared.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate=new Date(time);//获取当前时间
        mapParam.put("endTime",formatter.format(curDate));
        mapParam.put("theyCount",theyCount);

        return mapParam;
    }

    @Override
    protected String getUrl() {
        return url + "/apiWalk/lx/updateUserInfoRaceByUserId";
    }

    @Override
    protected String apiName() {
        return "（运动页 - 上传用户步行数据）";
    }




}
