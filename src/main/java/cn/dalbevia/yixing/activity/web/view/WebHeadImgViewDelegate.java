/*
 * Keeps the base web page setup and sets the head and bottom images after it.
 */
package cn.dalbevia.yixing.activity.web.view;

import cn.dalbevia.yixing.R;

public class WebHeadImgViewDelegate extends WebViewDelegate{

    @Override
    public void initWidget() {
        super.initWidget();
        setStatusImg(R.mipmap.bg_head);
        setToolbarBackgroundImgRes(R.mipmap.bg_bottom);
    }
}
