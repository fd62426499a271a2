package cn.dalbevia.yixing.activity.web.interfaces;

/**
 * 刷新当前页面Interface
 *
 */
public interface RefreshWebPageInterface {

    /**
     * 刷新当前页面
     */
    public void onAppRefresh();
}
