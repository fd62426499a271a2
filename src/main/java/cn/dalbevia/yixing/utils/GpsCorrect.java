/*
 * Tests a point against a fixed latitude and longitude box; any point outside the box counts as
 * outside China.
 */
package cn.dalbevia.yixing.utils;

/**
 * @Title: GpsCorrect
 * @Description: 坐标是否在中国境外（国内坐标范围的矩形判断）
 */
public class GpsCorrect {

    public static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
