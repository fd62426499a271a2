/*
 * Scales a length from a 750-wide design to the current screen width and truncates the result; on
 * a 1080 px screen, 100 becomes 144.
 */
package cn.dalbevia.yixing.views.common.image.util;

import cn.wq.baseActivity.BaseApplication;

/**
 * @Title: DisplayUtil
 * @Description: 设计稿尺寸换算成屏幕像素（设计稿宽 750）
 */
public class DisplayUtil {

    private static final double DESIGN_WIDTH = 750.0;

    public static int getScreenRealLength(double designLength) {
        return (int) (designLength * BaseApplication.screenWidth / DESIGN_WIDTH);
    }
}
