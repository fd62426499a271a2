/*
 * A TextView used as a bottom tab. The icon sits above the title, the text color follows the
 * selected state, and a listener is told of every selection change. It also carries its tab index
 * and a small bean holding the title text.
 */
package cn.dalbevia.yixing.views.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * @Title: BottomBarButton
 * @Description: 底部导航按钮：图标在上、标题在下，选中状态交给图标的 selector 和文字颜色。
 * setSelected 时通知 TabSelectListener。
 */
public class BottomBarButton extends TextView {
    private BottomBarBean dataBean;
    /**
     * Stays 0 until setTabPosition is called.
     */
    private int tabPosition;
    private TabSelectListener onSelectListener;

    public BottomBarButton(Context context, @DrawableRes int icon, @StringRes int title) {
        super(context);
        dataBean = new BottomBarBean(context.getString(title));
        setText(dataBean.getText());
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // The first matching state wins: selected views get #0CB1FE, and the empty state set
        // matches everything else with #999999.
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#0CB1FE"), Color.parseColor("#999999")}));
        setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    @Override
    public void setSelected(boolean selected) {
        // The listener runs after the state is set, and on every call, even when the value did not
        // change, so it can fire more than once for one tab.
        super.setSelected(selected);
        if (onSelectListener != null) {
            onSelectListener.onSelect(selected);
        }
    }

    public void setOnSelectListener(TabSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public BottomBarBean getDataBean() {
        return dataBean;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public interface TabSelectListener {
        void onSelect(boolean isSelect);
    }

    public static class BottomBarBean {
        private String text;

        BottomBarBean(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
