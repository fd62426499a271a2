/*
 * Broadcast entity whose getMark returns a fixed action string; BroadcastManage registers one
 * instance.
 */
package cn.dalbevia.yixing.broadcast.bean;

import cn.dalbevia.yixing.broadcast.base.SwBroadcastEntity;

public class BroadcastCreateUserSubInfo extends SwBroadcastEntity {
    @Override
    public String getMark() {
        return "cn.dalbevia.send_city_for_user";
    }
}
