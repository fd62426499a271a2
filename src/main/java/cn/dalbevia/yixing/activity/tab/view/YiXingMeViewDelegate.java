/*
 * View delegate for the "me" tab: the fragment_me_new layout, with background images on the status
 * area and toolbar, and the title 我的.
 */
package cn.dalbevia.yixing.activity.tab.view;

import cn.dalbevia.yixing.R;
import cn.wq.baseActivity.base.BaseViewDelegate;

public class YiXingMeViewDelegate extends BaseViewDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_me_new;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {
        super.initWidget();
        setStatusImg(R.mipmap.bg_head);
        setToolbarBackgroundImgRes(R.mipmap.bg_bottom);
        setToolbarTitle("我的");
    }

}
