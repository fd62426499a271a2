/*
 * Toolbar view delegate built on the activity_base_button_two layout, which adds a second left and
 * a second right button, each a layout wrapping a TextView. Visibility is toggled on the wrapping
 * layout, icon and text are set on the inner TextView, and clicks on the layout go to an
 * OnToolbarButtonTwoClickListener.
 */
package cn.wq.baseActivity.base;

import android.os.Build;
import android.view.View;

import cn.wq.baseActivity.R;
import cn.wq.baseActivity.base.interfaces.IUiInterface;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public abstract class BaseToolbarTwoButtonViewDelegate extends BaseViewDelegate implements
        IUiInterface.BaseToolbarTwoButtonInterface {

    @Override
    protected int getToolbarLayout() {
        return R.layout.activity_base_button_two;
    }

    @Override
    public void setShowLeftButtonTwo(boolean isShow) {
        get(R.id.base_left_layout_two).setVisibility(
                isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowRightButtonTwo(boolean isShow) {
        get(R.id.base_right_layout_two).setVisibility(
                isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setToolbarLeftButtonTwo(int imgResource, String text) {
        // From JELLY_BEAN_MR1 on, the icon is set as a start drawable, which sits on the right in
        // right-to-left layouts; older versions use the left side. An imgResource of 0 clears the
        // icon, and a null text becomes empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getTextView(R.id.base_left_tv_two)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(imgResource, 0, 0, 0);
        } else {
            getTextView(R.id.base_left_tv_two).setCompoundDrawablesWithIntrinsicBounds(imgResource, 0, 0, 0);
        }
        getTextView(R.id.base_left_tv_two).setText(text == null ? "" : text);
    }

    @Override
    public void setOnToolbarLeftButtonClickListenerTwo(final OnToolbarButtonTwoClickListener listener) {
        get(R.id.base_left_layout_two).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener call is bracketed by NBSEventTraceEngine enter and exit;
                        // with a null listener the click is still traced but does nothing.
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (listener != null) {
                            listener.onClick();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
    }

    @Override
    public void setToolbarRightButtonTwo(int imgResource, String text) {
        // Same icon and text rules as the left button, applied to the right button's TextView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getTextView(R.id.base_right_tv_two)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(imgResource, 0, 0, 0);
        } else {
            getTextView(R.id.base_right_tv_two).setCompoundDrawablesWithIntrinsicBounds(imgResource, 0, 0, 0);
        }
        getTextView(R.id.base_right_tv_two).setText(text == null ? "" : text);
    }

    @Override
    public void setOnToolbarRightButtonClickListenerTwo(final OnToolbarButtonTwoClickListener listener) {
        get(R.id.base_right_layout_two).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (listener != null) {
                            listener.onClick();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
    }

}
