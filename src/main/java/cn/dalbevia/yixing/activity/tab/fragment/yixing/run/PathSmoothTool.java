/*
 * Only holds a smoothing intensity, 3 by default; setIntensity replaces it without range checks.
 */
package cn.dalbevia.yixing.activity.tab.fragment.yixing.run;

/**
 * @Title: PathSmoothTool
 * @Description: 轨迹平滑工具。页面只设置了平滑强度，轨迹本身未经平滑。
 */
public class PathSmoothTool {

    private int intensity = 3;  //平滑强度

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }
}
