package cn.dalbevia.yixing.activity.web.interfaces;

import android.webkit.JavascriptInterface;

/**
 * 分享
 *
 */
public interface ShareInterface {

    /**
     * 分享
     * @param title 分享的标题
     * @param content 分享的描述
     * @param url 分享的url
     * @param thumImgUrl 分享的缩略图url
     * @param type 分享类型
     */
    @JavascriptInterface
    public abstract void appShare(String title, String content, String url, String thumImgUrl, String type);

}
