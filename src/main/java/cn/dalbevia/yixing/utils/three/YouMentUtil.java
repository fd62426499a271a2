/*
 * Reports a custom analytics event by id through the application context, so callers need no
 * context of their own.
 */
package cn.dalbevia.yixing.utils.three;

import cn.dalbevia.yixing.YxApplication;

import com.umeng.analytics.MobclickAgent;

/**
 * @Title: YouMentUtil
 * @Description: 友盟统计
 */
public class YouMentUtil {

    /**
     * 自定义事件统计
     */
    public static void statisticsEvent(String eventId) {
        MobclickAgent.onEvent(YxApplication.getInstance(), eventId);
    }
}
