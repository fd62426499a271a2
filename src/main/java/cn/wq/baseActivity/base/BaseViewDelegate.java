/*
 * Base view delegate that hands back its activity as a BaseActivity, places content below the
 * toolbar and manages the base_status_bar_layout placeholder. The placeholder's colour, image and
 * visibility can be changed. During initWidget it is sized to the real status bar height and
 * coloured baseColorPrimaryDark. All of these status bar calls do nothing below Lollipop.
 */
package cn.wq.baseActivity.base;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.wq.baseActivity.R;
import cn.wq.baseActivity.base.ui.toolbar.BaseToolbarDelegate;
import cn.wq.baseActivity.util.StatusUtil;

/**
 * @Description : 操作view的基类
 */
public abstract class BaseViewDelegate extends BaseToolbarDelegate {
    @Override
    public BaseActivity getActivity() {
        // Throws ClassCastException if the delegate is attached to an activity that is not a
        // BaseActivity.
        return (BaseActivity) super.getActivity();
    }

    @Override
    public int getContentBaseRelativeLayout() {
        return CONTENT_BELOW_TOOLBAR;
    }

    /**
     * 设置statusbar color
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            get(R.id.base_status_bar_layout).setBackgroundColor(color);
        }
    }

    /**
     * 设置statusbar color
     */
    public void setStatusBarColorRes(int colorRes) {
        // Resolves the colour resource to an ARGB value and passes it on, so the Lollipop check
        // still applies.
        setStatusBarColor(getActivity().getResources().getColor(colorRes));
    }

    /**
     * 设置statusbar 背景图片
     */
    public void setStatusImg(int imgRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            get(R.id.base_status_bar_layout).setBackgroundResource(imgRes);
        }
    }

    /**
     * show hide status bar layout
     */
    public void setShowStatus(boolean isShow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            get(R.id.base_status_bar_layout).setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * set base_layout color
     */
    public void setBaseLayoutColorRes(int colorRes) {
        get(R.id.base_layout).setBackgroundResource(colorRes);
    }

    /**
     * 初始化状态栏
     */
    public void initStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusUtil.initStatusBar_LOLLIPOP(getActivity());
            //魅族手机状态栏颜色，黑色与默认色
            StatusUtil.setFlymeSetStatusBarTextColorDark(getActivity().getWindow(), true);
            //小米手机状态栏字体颜色
            StatusUtil.setMIUISetStatusBarTextColorDark(getActivity().getWindow(), true);

            // The placeholder's parent must be a RelativeLayout for this cast. Its height is set
            // to the measured status bar height so it covers exactly the area under the system
            // bar.
            RelativeLayout.LayoutParams statusLayoutParams = (RelativeLayout.LayoutParams) get(R.id.base_status_bar_layout).getLayoutParams();
            statusLayoutParams.height = StatusUtil.getStatusHeight(getActivity());
            get(R.id.base_status_bar_layout).setLayoutParams(statusLayoutParams);
            setStatusBarColor(getActivity().getResources().getColor(R.color.baseColorPrimaryDark));
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatus();
    }
}
