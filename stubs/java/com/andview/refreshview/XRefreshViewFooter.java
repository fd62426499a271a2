// Stand-in for XRefreshView's load-more footer (the library is not served here): one line of text.
package com.andview.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class XRefreshViewFooter extends TextView {
    public XRefreshViewFooter(Context context) {
        super(context);
        setText("加载更多…");
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setTextColor(0xFF999999);
    }
}
