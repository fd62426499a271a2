/*
 * Builds a full-width, wrap-height popup and dims the activity window behind it while it is open.
 * Creating the popup dims the window to 0.3 at once. The dismiss listener restores alpha 1 and
 * clears the dim flag. The caller must show the popup after `getPopupWindow` returns.
 */
package wq.share.shareUtil;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopWindowUtil {
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha, PopupWindow popupWindow) {
        // Every call sets a transparent background drawable, which also lets outside touches
        // dismiss the popup.
        if (popupWindow != null) {
            //兼容黑色背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            // Only an alpha of exactly 1 clears the dim flag; any other value adds it.
            if (bgAlpha == 1)
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            else
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // The changed alpha takes effect only once the attributes are written back.
            activity.getWindow().setAttributes(lp);
        }
    }

    public static PopupWindow getPopupWindow(Activity activity, View view) {
        // 创建PopupWindow实例，宽度铺满，高度自适应
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置动画效果
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.3 dim when the popup closes, however it was dismissed.
                setBackgroundAlpha(activity, 1F, popupWindow);
            }
        });
        // The dim is applied before the popup is shown.
        setBackgroundAlpha(activity, 0.3f, popupWindow);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Together with the focusable flag and the background drawable, a tap outside closes the
        // popup.
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
