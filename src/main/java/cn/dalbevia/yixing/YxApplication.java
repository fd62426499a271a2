/*
 * Application subclass that, once the base class has set up the shared context, loads the app's
 * interface configuration and gives the base class the broadcast entities held by BroadcastManage.
 */
package cn.dalbevia.yixing;

import cn.dalbevia.yixing.broadcast.manage.BroadcastManage;
import cn.dalbevia.yixing.utils.config.Config;
import cn.wq.baseActivity.BaseApplication;
import cn.wq.baseActivity.base.broadcast.BroadcastEntity.BaseBroadcastEntity;

import java.util.List;

/**
 * @Title: YxApplication
 * @Description: 应用入口：全局上下文、接口配置、全部广播实体
 */
public class YxApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // 上下文已就绪，接口地址等配置在此之后生效
        Config.initConfig();
    }

    /**
     * 获取Application实例对象
     */
    public static YxApplication getInstance() {
        // Casts the base class's static context, so this only works while that context is this
        // application object.
        return (YxApplication) context;
    }

    @Override
    protected List<BaseBroadcastEntity> getAppAllBroadcastEntity() {
        return BroadcastManage.getInstance().getSwBroadcastEntities();
    }
}
