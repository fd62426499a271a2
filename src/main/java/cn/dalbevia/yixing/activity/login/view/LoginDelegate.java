/*
 * Sets up the login screen's view. It supplies the layout, underlines the baoming text and hides
 * both toolbar buttons. It then moves loginLayout down by the status bar height and makes the
 * toolbar and status bar transparent under a fixed title.
 */
package cn.dalbevia.yixing.activity.login.view;

import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dalbevia.yixing.R;
import cn.wq.baseActivity.base.BaseViewDelegate;
import cn.wq.baseActivity.util.StatusUtil;

import com.andview.refreshview.utils.LogUtils;

public class LoginDelegate extends BaseViewDelegate {


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public int getContentBaseRelativeLayout() {
        return 0;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ((TextView) get(R.id.baoming)).getPaint().setUnderlineText(true);
        setShowLeftButton(false);
        setShowRightButton(false);
        LogUtils.i("wq 0521 StatusUtil.getStatusHeight(getActivity()):" + StatusUtil.getStatusHeight(getActivity()));
        // Push the login layout below the status bar
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) get(R.id.loginLayout).getLayoutParams();
        // Only the top margin grows. For example, a 20px top margin with a 24px status bar becomes
        // 44px, which keeps the form clear of the transparent status bar set below.
        layoutParams.setMargins(layoutParams.leftMargin,layoutParams.topMargin+StatusUtil.getStatusHeight(getActivity()),layoutParams.rightMargin,layoutParams.bottomMargin);
        get(R.id.loginLayout).setLayoutParams(layoutParams);

        // Both bars are transparent, which is why loginLayout needs the extra top margin added
        // above.
        setToolbarBackgroundColorRes(R.color.transparent);
        setStatusBarColorRes(R.color.transparent);
        setToolbarTitle("手机号码登录");

    }
}
