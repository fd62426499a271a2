/*
 * Acts only on windows flagged FLAG_FULLSCREEN. In such a window it makes the first child of the
 * content view follow the height of the visible window frame, so a soft keyboard shrinks the
 * layout. Any other window returns without changes, as does a content view with no child.
 */
package cn.wq.baseActivity.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * @Title: AndroidBug5497Workaround
 * @Description: 全屏(FLAG_FULLSCREEN)窗口中 adjustResize 不生效（Android issue 5497）：
 * 让内容根布局随可见区域（软键盘弹出时变小）改变高度
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            // 全屏时可见区域从 0 开始，没有状态栏需要扣除
            AwuViewTreeUtil.setInstantOnLayout(content.getChildAt(0), 0);
        }
    }
}
