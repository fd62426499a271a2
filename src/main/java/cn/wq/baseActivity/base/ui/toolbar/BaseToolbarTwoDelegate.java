/*
 * Fills the toolbar layout that has a second button on each side. The delegate points the parent
 * at that layout, then lets callers show or hide each second button, set its icon and label, and
 * attach a click listener. Each button has a clickable container (the *_layout_two id) that takes
 * visibility and clicks, and a TextView (the *_tv_two id) that holds the icon and text, so both
 * ids must exist in the layout.
 */
package cn.wq.baseActivity.base.ui.toolbar;

import android.os.Build;
import android.support.annotation.DrawableRes;
import android.view.View;

import cn.wq.baseActivity.R;
import cn.wq.baseActivity.base.interfaces.IUiInterface;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 单纯布局：提供两边各存在两个按钮的toolbar
 */
public abstract class BaseToolbarTwoDelegate extends BaseToolbarDelegate implements IUiInterface.BaseToolbarTwoButtonInterface {

    @Override
    protected int getToolbarLayout() {
        return R.layout.activity_base_button_two;
    }

    @Override
    public void setShowLeftButtonTwo(boolean isShow) {
        get(R.id.base_left_layout_two).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowRightButtonTwo(boolean isShow) {
        get(R.id.base_right_layout_two).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setToolbarLeftButtonTwo(@DrawableRes int imgResource, String text) {
        // From API 17 the icon goes in the start slot, which sits on the right in right-to-left
        // locales; older versions only have the fixed left slot. A resource of 0 shows no icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getTextView(R.id.base_left_tv_two).setCompoundDrawablesRelativeWithIntrinsicBounds(imgResource, 0, 0, 0);
        } else {
            getTextView(R.id.base_left_tv_two).setCompoundDrawablesWithIntrinsicBounds(imgResource, 0, 0, 0);
        }
        // A null label is shown as empty text.
        getTextView(R.id.base_left_tv_two).setText(text == null ? "" : text);
    }

    @Override
    public void setOnToolbarLeftButtonClickListenerTwo(final IUiInterface.BaseToolbarTwoButtonInterface.OnToolbarButtonTwoClickListener listener) {
        get(R.id.base_left_layout_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trace engine's enter and exit calls wrap the listener call, so a click is
                // still traced when the listener is null. Calling this setter again replaces the
                // earlier listener on the container.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void setToolbarRightButtonTwo(@DrawableRes int imgResource, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getTextView(R.id.base_right_tv_two).setCompoundDrawablesRelativeWithIntrinsicBounds(imgResource, 0, 0, 0);
        } else {
            getTextView(R.id.base_right_tv_two).setCompoundDrawablesWithIntrinsicBounds(imgResource, 0, 0, 0);
        }
        getTextView(R.id.base_right_tv_two).setText(text == null ? "" : text);
    }

    @Override
    public void setOnToolbarRightButtonClickListenerTwo(final IUiInterface.BaseToolbarTwoButtonInterface.OnToolbarButtonTwoClickListener listener) {
        get(R.id.base_right_layout_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

}
