/*
 * Application base class that, on creation, stores itself for global access, records the screen
 * metrics and registers the broadcast entities its subclass supplies. onCreate sets the static
 * instance first, so getInstance is non-null for the later steps. The metrics are read only in
 * onCreate and are never refreshed.
 */
package cn.wq.baseActivity;

import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import cn.wq.baseActivity.base.broadcast.BroadcastEntity.BaseBroadcastEntity;
import cn.wq.baseActivity.base.broadcast.manager.BroadcastManager;
import cn.wq.baseActivity.base.interfaces.IAppOnForegroundListener;

import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public abstract class BaseApplication extends MultiDexApplication
        implements IAppOnForegroundListener
{
    //全局的上下文,方便外面获取
    protected static BaseApplication context;

    /**
     * These static values stay at zero until onCreate has run.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    /**
     * Unlike the fields above, this one is per instance and is reached through getInstance.
     */
    public float scaledDensity;     //字体缩放密度

    @Override
    public void onCreate()
    {
        super.onCreate();
        context = this;
        getDisplayMetrics();
        initAppAllBroadcast();
    }

    /**
     * 统一初始化所有广播实体类
     */
    protected void initAppAllBroadcast()
    {
        // The subclass's list is requested once per onCreate and handed to the BroadcastManager
        // singleton.
        BroadcastManager.getInstance().initAppAllBroadcast(getAppAllBroadcastEntity());
    }

    // 提供给子类对所有广播进行实体类创建
    protected abstract List<BaseBroadcastEntity> getAppAllBroadcastEntity();

    /**
     * 获取Application实例对象
     */
    public static BaseApplication getInstance()
    {
        // Returns null if called before onCreate.
        return context;
    }

    private void getDisplayMetrics()
    {
        // The pixel sizes reflect the orientation at the moment onCreate runs.
        DisplayMetrics metric = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;
        screenDensity = metric.density;
        scaledDensity = metric.scaledDensity;        //字体缩放密度

        LogUtils.i("xy 0817 查看 application 宽度：" + screenWidth);
        LogUtils.i("xy 0817 查看 application 高度：" + screenHeight);
        LogUtils.i("xy 0817 查看 application screenDensity：" + screenDensity);
        LogUtils.i("xy 0817 查看 application scaledDensity：" + scaledDensity);
    }

    /**
     * 父类统一实现监听程序退入后台处理，这里只输出日志
     */
    @Override
    public void appOnForeground()
    {
        LogUtils.i("xy 0823 当前application监听到app退出到后台：" + this.getClass().getSimpleName());
    }

}
