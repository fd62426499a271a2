/*
 * Single void callback taking a url and a title name.
 */
package cn.dalbevia.yixing.activity.web.interfaces;

/**
 * 进入新的web
 *
 */
public interface GoWebPageInterface {

    public void goWebPage(String url, String titleName);
}
