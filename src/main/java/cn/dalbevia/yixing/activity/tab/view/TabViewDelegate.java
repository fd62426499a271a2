/*
 * Builds the tab container screen: a bottom bar of three buttons, a hidden toolbar and two spacers
 * sized to the status bar height. initWidget creates the buttons through initBottom.
 * setSelectListener must come after it, because it attaches listeners only to buttons that already
 * exist. It also wires close_layout to hide layout_zhengshu. Selections reach OnSelectListener as
 * zero-based button indexes.
 */
package cn.dalbevia.yixing.activity.tab.view;

import android.view.View;
import android.widget.LinearLayout;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.views.common.image.util.DisplayUtil;
import cn.dalbevia.yixing.views.tab.BottomBarButton;
import cn.dalbevia.yixing.views.tab.BottomBarTab;
import cn.wq.baseActivity.base.BaseViewDelegate;
import cn.wq.baseActivity.util.StatusUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class TabViewDelegate extends BaseViewDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_tab_container;
    }

    //在根布局中的相对布局id【非必须】
    @Override
    public int getContentBaseRelativeLayout() {
        return CONTENT_FULL;
    }
    
    /**
     * toolbar的设置
     */
    @Override
    public void initToolbar() {
        // These toolbar settings apply to the toolbar view that initWidget then hides.
        super.initToolbar();

        setShowLeftButton(true);
        setShowRightButton(true);

        setToolbarLeftButton(R.mipmap.base_back, "");
        setToolbarRightButton(R.mipmap.base_back, "");

        setToolbarTitle("首页");
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {
        super.initWidget();
        // Runs first so bottomBarButtons exists before setSelectListener can wire it.
        initBottom();

        get(R.id.toolbar).setVisibility(View.GONE);

        // The cast needs share_top's parent to be a LinearLayout; any other parent gives a
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) get(R.id.share_top).getLayoutParams();
        layoutParams.height = StatusUtil.getStatusHeight(getActivity());
        get(R.id.share_top).setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParamsPhoto = (LinearLayout.LayoutParams) get(R.id.share_top_photo).getLayoutParams();
        layoutParamsPhoto.height = StatusUtil.getStatusHeight(getActivity());
        get(R.id.share_top_photo).setLayoutParams(layoutParamsPhoto);
    }

    /**
     * Null until initBottom runs; setSelectListener skips button wiring while it is null.
     */
    List<BottomBarButton> bottomBarButtons;

    /**
     * Stored, but the button callbacks use the parameter passed to setSelectListener.
     */
    OnSelectListener selectListener;

    private void initBottom() {
        bottomBarButtons = new ArrayList<>();
        // Creation order sets each button's index: button1 is 0, button2 is 1, button3 is 2.
        BottomBarButton bottomBarButton1 = new BottomBarButton(getActivity(), R.drawable.icon_tabbar_bg_1, R.string.tab_bottom1);
        BottomBarButton bottomBarButton2 = new BottomBarButton(getActivity(), R.drawable.icon_tabbar_bg_2, R.string.tab_bottom2);
        BottomBarButton bottomBarButton3 = new BottomBarButton(getActivity(), R.drawable.icon_tabbar_bg_3, R.string.tab_bottom3);


        // The outer buttons get extra top padding of 10 and the middle one extra bottom padding of
        // 6, both scaled by DisplayUtil.getScreenRealLength.
        bottomBarButton1.setPadding(bottomBarButton1.getPaddingLeft(),
                bottomBarButton1.getPaddingTop() + DisplayUtil.getScreenRealLength(10),
                bottomBarButton1.getPaddingRight(),
                bottomBarButton1.getPaddingBottom());

        bottomBarButton2.setPadding(bottomBarButton2.getPaddingLeft(),
                bottomBarButton2.getPaddingTop(),
                bottomBarButton2.getPaddingRight(),
                bottomBarButton2.getPaddingBottom() + DisplayUtil.getScreenRealLength(6.0));

        bottomBarButton3.setPadding(bottomBarButton3.getPaddingLeft(),
                bottomBarButton3.getPaddingTop() + DisplayUtil.getScreenRealLength(10),
                bottomBarButton3.getPaddingRight(),
                bottomBarButton3.getPaddingBottom());

        bottomBarButtons.add(bottomBarButton1);
        bottomBarButtons.add(bottomBarButton2);
        bottomBarButtons.add(bottomBarButton3);

        // Added in list order, so a button's place in the bar matches its index.
        for (final BottomBarButton bottomBarButton : bottomBarButtons) {
            ((BottomBarTab) get(R.id.bar)).addItem(bottomBarButton);
        }
    }

    /**
     * A null listener is stored but wires nothing, so callbacks set by an earlier call stay
     * attached.
     */
    public void setSelectListener(final OnSelectListener selectListener) {
        this.selectListener = selectListener;

        if (selectListener != null) {
            if (bottomBarButtons != null) {
                for (int i = 0; i < bottomBarButtons.size(); i++) {
                    // A final copy gives each callback its own index, not the loop variable.
                    final int position = i;
                    bottomBarButtons.get(i).setOnSelectListener(new BottomBarButton.TabSelectListener() {
                        @Override
                        public void onSelect(boolean isSelect) {
                            // Only selection is forwarded; deselection events are dropped.
                            if (isSelect) {
                                selectListener.onSelect(position);
                            }
                        }
                    });
                }
            }

            get(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    get(R.id.layout_zhengshu).setVisibility(View.GONE);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
    }

    /**
     * Receives the zero-based index of the selected bottom button.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }


}
