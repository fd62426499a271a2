/*
 * Single void, no-argument callback named backAppLastPager for implementers.
 */
package cn.dalbevia.yixing.activity.web.interfaces;

/**
 * 页面返回键 监听
 *
 */
public interface AppBackInterface {
    public void backAppLastPager();
}
