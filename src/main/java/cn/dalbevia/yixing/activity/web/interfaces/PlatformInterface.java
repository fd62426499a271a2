package cn.dalbevia.yixing.activity.web.interfaces;

/**
 * 和H5交互接口**app&Android
 *
 */
public interface PlatformInterface {
    /**
     * 获取客户端平台
     *
     */
    public String getAppPlatform();

    /**
     * 判断是否为「app&Android」客户端平台
     *
     */
    public String isAppPlatform();
}
