/*
 * View delegate for the main tab using fragment_yixing. initHead clears the host activity's
 * toolbar, then gives this delegate's own toolbar a title with a logo and background images and
 * shows both toolbar and status area.
 */
package cn.dalbevia.yixing.activity.tab.view;

import android.graphics.Color;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.views.common.image.util.DisplayUtil;
import cn.wq.baseActivity.base.BaseViewDelegate;

public class YiXingViewDelegate extends BaseViewDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_yixing;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initHead();

    }

    /**
     * Empty and not called by initWidget.
     */
    private void initRefresh() {

    }

    public void initHead() {
        // When the activity or its delegate is absent the whole set-up is skipped, including this
        // delegate's own toolbar.
        if (getActivity() != null&&getActivity().getViewDelegate()!=null) {
            getActivity().getViewDelegate().setToolbarTitle("");
            getActivity().getViewDelegate().setShowLeftButton(false);
            getActivity().getViewDelegate().setShowRightButton(false);
            getActivity().getViewDelegate().setToolbarBackgroundColor(Color.TRANSPARENT);// 透明
            getActivity().getViewDelegate().setStatusBarColor(Color.TRANSPARENT);

            // From here on this delegate's own toolbar is set, not the host's cleared one.
            setToolbarTitle("Forever Young欢乐跑");
            getTextView(R.id.base_title).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.xintonglogo_14_15_16_17_18, 0, 0, 0);
            // The logo sits left of the title text, with a scaled gap of 30 between them.
            getTextView(R.id.base_title).setCompoundDrawablePadding(DisplayUtil.getScreenRealLength(30.0));

            setStatusImg(R.mipmap.bg_head_tab);
            setToolbarBackgroundImgRes(R.mipmap.bg_middle_tab);
            get(R.id.tab).setBackgroundResource(R.mipmap.bg_bottom_tab);
            setShowToolbar(true);
            setShowStatus(true);
        }
    }

}
