/*
 * Adds a global-layout listener that, on every layout pass, sets a view's height to reach the
 * bottom of the visible window frame. That bottom moves up when the soft keyboard or a navigation
 * bar covers part of the window.
 */
package cn.wq.baseActivity.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * @Title: AwuViewTreeUtil
 * @Description: 每次布局时让 view 的底部对齐窗口可见区域的底部（避开虚拟导航栏和软键盘）
 */
public class AwuViewTreeUtil {

    /**
     * @param statusInside 布局自己占用的状态栏高度（状态栏在布局内时为状态栏高度，否则 0）
     */
    public static void setInstantOnLayout(final View view, final int statusInside) {
        if (view == null) {
            return;
        }
        final Rect r = new Rect();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getWindowVisibleDisplayFrame(r);
                // 可见区域顶部减去布局自己占用的状态栏，就是 view 的顶部
                int height = r.bottom - Math.max(0, r.top - statusInside);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Example: frame top 72, bottom 1200, statusInside 72 gives height 1200; with
                // statusInside 0 it gives 1128. Only a changed positive height calls
                // requestLayout, so the listener does not loop.
                if (height > 0 && lp != null && lp.height != height) {
                    lp.height = height;
                    view.requestLayout();
                }
            }
        });
    }
}
