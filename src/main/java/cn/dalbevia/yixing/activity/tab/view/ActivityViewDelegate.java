/*
 * View delegate for the logged-in activity tab. On initWidget it resets the host activity's
 * toolbar (empty title, no buttons, transparent) and sizes the statusTopImgLine view to the status
 * bar height, so content starts below the status bar.
 */
package cn.dalbevia.yixing.activity.tab.view;

import android.graphics.Color;
import android.view.ViewGroup;

import cn.dalbevia.yixing.R;
import cn.wq.baseActivity.base.BaseViewDelegate;
import cn.wq.baseActivity.util.StatusUtil;

import com.lidroid.xutils.util.LogUtils;

public class ActivityViewDelegate extends BaseViewDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_activity_login;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initHead();
        initRefresh();
    }

    private void initRefresh() {

    }

    public void initHead() {

        // When the activity or its delegate is absent nothing is changed, including the status-bar
        // spacer below.
        if (getActivity()!=null&&getActivity().getViewDelegate() != null) {

            getActivity().getViewDelegate().setToolbarTitle("");
            getActivity().getViewDelegate().setShowLeftButton(false);
            getActivity().getViewDelegate().setShowRightButton(false);
            getActivity().getViewDelegate().setToolbarBackgroundColor(Color.TRANSPARENT);// 透明
            getActivity().getViewDelegate().setStatusBarColor(Color.TRANSPARENT);

            // The view's existing params are reused; the width is set to match parent and the
            // height to the status bar height, e.g. 72 px for a 72 px status bar.
            ViewGroup.LayoutParams layoutParams = get(R.id.statusTopImgLine).getLayoutParams();
            LogUtils.i("wq 0508 StatusUtil.getStatusHeight(getActivity()):" + StatusUtil.getStatusHeight(getActivity()));
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = StatusUtil.getStatusHeight(getActivity());
            get(R.id.statusTopImgLine).setLayoutParams(layoutParams);

        }
    }


}
