/*
 * Wraps Activity.overridePendingTransition with fixed enter/exit animation pairs; each helper
 * takes effect only when called right after startActivity or finish.
 */
package cn.dalbevia.yixing.utils.anim;

import android.app.Activity;

import cn.dalbevia.yixing.R;

public class ActivityAnimUtil {

    public static void startActivityBottomToTop(Activity act) {
        act.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_top_out);
    }

    public static void finishActivityTopToBottom(Activity act) {
        act.overridePendingTransition(R.anim.activity_top_in, R.anim.activity_bottom_out);
    }

    public static void finishActivityBigToSmall(Activity act) {
        act.overridePendingTransition(R.anim.activity_top_in, R.anim.activity_big_out);
    }
}
