/*
 * LinearLayout with an empty init hook that each of the three constructors calls after the parent
 * constructor, giving one place for shared setup however the view is created.
 */
package cn.wq.baseActivity.view.sliding;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SlidingButtonContentView extends LinearLayout {

    public SlidingButtonContentView(Context context) {
        super(context);
        init();
    }

    private void init() {

    }

    public SlidingButtonContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidingButtonContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
