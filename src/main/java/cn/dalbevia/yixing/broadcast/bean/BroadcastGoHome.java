/*
 * Broadcast entity with its own fixed mark string, registered once by BroadcastManage.
 */
package cn.dalbevia.yixing.broadcast.bean;

import cn.dalbevia.yixing.broadcast.base.SwBroadcastEntity;

public class BroadcastGoHome extends SwBroadcastEntity {
    @Override
    public String getMark() {
        return "cn.dalbevia.go_home";
    }
}
