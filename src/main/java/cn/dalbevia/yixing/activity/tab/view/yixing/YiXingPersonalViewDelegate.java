/*
 * Plain screen delegate whose root layout is fragment_yixing_run. initWidget only defers to the
 * base class.
 */
package cn.dalbevia.yixing.activity.tab.view.yixing;

import cn.dalbevia.yixing.R;
import cn.wq.baseActivity.base.BaseViewDelegate;

public class YiXingPersonalViewDelegate extends BaseViewDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_yixing_run;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }
}
