/*
 * Single void, no-argument callback named onAppTopLeftBackListener for implementers.
 */
package cn.dalbevia.yixing.activity.web.interfaces;

/**
 * H5返回Lisenter
 *
 */
public interface H5BackListenerInterface {

    public void onAppTopLeftBackListener();
}
