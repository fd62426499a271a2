/*
 * Shows a short toast with the application context, so it does not depend on any activity being
 * alive.
 */
package cn.dalbevia.yixing.utils.show;

import android.widget.Toast;

import cn.dalbevia.yixing.YxApplication;

/**
 * @Title: ShowToast
 * @Description: 短时 toast（主线程调用）
 */
public class ShowToast {

    public static void show(String text) {
        Toast.makeText(YxApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
