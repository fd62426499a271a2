/*
 * Lazily created singleton that owns one instance of each broadcast entity and exposes them as a
 * list for registration. The constructor puts the two entity fields into that list, so a new
 * entity must be both declared as a field and added in the constructor to be included.
 */
package cn.dalbevia.yixing.broadcast.manage;

import cn.dalbevia.yixing.broadcast.bean.BroadcastCreateUserSubInfo;
import cn.dalbevia.yixing.broadcast.bean.BroadcastGoHome;
import cn.wq.baseActivity.base.broadcast.BroadcastEntity.BaseBroadcastEntity;

import java.util.ArrayList;
import java.util.List;

public class BroadcastManage {
    private static BroadcastManage instance;

    /**
     * Field initializers run before this body, so both entity fields already exist when they are
     * added here.
     */
    private BroadcastManage() {
        swBroadcastEntities.add(broadcastGoHome);
        swBroadcastEntities.add(broadcastCreateUserSubInfo);
    }

    public static BroadcastManage getInstance() {
        if (instance == null) {
            synchronized (BroadcastManage.class) {
                if (instance == null)
                    instance = new BroadcastManage();
            }
        }
        return instance;
    }


    /**
     * 所有需要注册的广播  这里必须添加  不然不会得到响应
     */
    private List<BaseBroadcastEntity> swBroadcastEntities = new ArrayList<>();

    /**
     * Returns the live list itself, so changes made by callers affect what is registered.
     */
    public List<BaseBroadcastEntity> getSwBroadcastEntities() {
        return swBroadcastEntities;
    }

    ////////////////////////////////////////////////////////////////////////////////////
    /**
     * 回到主页
     */
    public BroadcastGoHome broadcastGoHome = new BroadcastGoHome();
    /**
     * 发送用户城市信息
     */
    public BroadcastCreateUserSubInfo broadcastCreateUserSubInfo = new BroadcastCreateUserSubInfo();
}
