package cn.dalbevia.yixing.activity.web.interfaces;

import android.webkit.JavascriptInterface;

/**
 * 关闭页面
 *
 */
public interface ClosePagerInterface {

    /**
     * 关闭Web页面
     */
    @JavascriptInterface
    public abstract void closeAppWebPage(String type);
}
