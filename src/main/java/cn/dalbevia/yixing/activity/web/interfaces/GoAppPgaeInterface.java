package cn.dalbevia.yixing.activity.web.interfaces;

import android.webkit.JavascriptInterface;

/**
 * 跳转界面
 *
 */
public interface GoAppPgaeInterface {
    /**
     * 跳转到登录界面
     */
    @JavascriptInterface
    public abstract void goAppLoginPhone();
}
