package cn.dalbevia.yixing.activity.web.interfaces;

/**
 * 直接退出H5
 *
 */
public interface AppInterface {

    /**
     * 页面返回
     */
    public void pageBack();
}
