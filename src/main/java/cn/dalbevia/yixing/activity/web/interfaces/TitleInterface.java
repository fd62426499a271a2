/*
 * Single void callback that receives a title name string.
 */
package cn.dalbevia.yixing.activity.web.interfaces;

/**
 * Activity Title接口
 *
 */
public interface TitleInterface {

    public void setAppTitle(String titleName);
}
