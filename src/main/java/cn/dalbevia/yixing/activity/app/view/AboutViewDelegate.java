/*
 * Supplies the about screen's layout and styles its toolbar: black title "关于", a back button with
 * no text, and image resources for the status area and the toolbar background.
 */
package cn.dalbevia.yixing.activity.app.view;

import android.graphics.Color;

import cn.dalbevia.yixing.R;
import cn.wq.baseActivity.base.BaseViewDelegate;

/**
 * @Title: AboutViewDelegate
 * @Description: 关于：版本号与检查更新
 */
public class AboutViewDelegate extends BaseViewDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setToolbarTitle("关于");
        setToolbarTitleColor(Color.BLACK);
        setToolbarLeftButton(R.mipmap.base_back, "");
        setShowLeftButton(true);
        setStatusImg(R.mipmap.bg_head);
        setToolbarBackgroundImgRes(R.mipmap.bg_bottom);
    }
}
