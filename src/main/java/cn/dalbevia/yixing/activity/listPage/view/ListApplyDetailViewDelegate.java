/*
 * Builds the detail screen's list UI. initWidget sets up an empty-titled toolbar, an invisible
 * shadow strip and an invisible extra title bar. getViewHolder inflates a three-title header for
 * view type 0 and a person row for every other type. Callers fill these holders through
 * setDataHead and setData, and can reach the extra title bar through getViewHolderTitleLayout,
 * whose holder exists only after initWidget has run.
 */
package cn.dalbevia.yixing.activity.listPage.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.bean.UserSexType;
import cn.wq.baseActivity.base.interfaces.list.IRecycleViewBind;
import cn.wq.baseActivity.base.ui.list.BaseRecycleListViewDelegate;
import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

/**
 * 详情
 */

public class ListApplyDetailViewDelegate extends BaseRecycleListViewDelegate {


    /**
     * super.initWidget() runs before any toolbar setter or get() call below, so the base setup
     * happens first and these settings are applied on top of it.
     */
    @Override
    public void initWidget() {
        super.initWidget();

        // The title text starts empty; black is the colour it takes once text is set.
        setToolbarTitle("");
        setToolbarTitleColor(Color.BLACK);

        // The back button uses the base_back image with no label.
        setToolbarLeftButton(R.mipmap.base_back, "");
        setShowLeftButton(true);

        // The toolbar and the status bar share the same dark primary colour.
        setToolbarBackgroundColorRes(R.color.baseColorPrimaryDark);
        setStatusBarColorRes(R.color.baseColorPrimaryDark);


        // 标题下面的阴影
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.shadow_layout, null);
        ((ViewGroup) get(R.id.extend_layout)).addView(view);
        get(R.id.extend_layout).setVisibility(View.INVISIBLE);

        // 标题栏
        View titleLayout = LayoutInflater.from(getActivity()).inflate(R.layout.title_layout, null);
        ((ViewGroup) get(R.id.base_title_layout)).addView(titleLayout);
        // The holder is kept so that callers can fill title_1 to title_3 of this bar later through
        // getViewHolderTitleLayout.
        viewHolderTitleLayout = new ViewHolderTitleLayout(titleLayout);
        // The bar is added but hidden; it stays hidden until something sets the visibility of
        // viewHolderTitleLayout.view.
        titleLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Null until initWidget runs.
     */
    private ViewHolderTitleLayout viewHolderTitleLayout;

    /**
     * Returns null if called before initWidget.
     */
    public ViewHolderTitleLayout getViewHolderTitleLayout() {
        return viewHolderTitleLayout;
    }


    /**
     * Chooses the holder by view type: 0 gives a head_list header, and any other value, such as 1
     * or 5, gives an item_detail_renjungongxian person row. Inflating with parent and false takes
     * the layout params from the list without attaching the view to it.
     */
    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType, IRecycleViewBind iRecycleViewBind) {
        BaseViewHolder holder;
        // 类型 0 为列表头
        if (viewType == 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_list, parent, false);
            holder = new ViewHolderHead(view, iRecycleViewBind);
        } else {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_detail_renjungongxian, parent, false);
            holder = new ViewHolder(view, iRecycleViewBind);
        }
        return holder;
    }


    /**
     * Header row holder; setDataHead fills its three TextViews.
     */
    public class ViewHolderHead extends BaseViewHolder {

        @BindView(R.id.title_1)
        TextView title1;
        @BindView(R.id.title_2)
        TextView title2;
        @BindView(R.id.title_3)
        TextView title3;

        ViewHolderHead(View view, IRecycleViewBind iRecycleViewBind) {
            super(view, iRecycleViewBind);
            // The lookups are done by the matching _ViewBinding class, after super has stored the
            // view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * position is accepted but not read; the three strings are passed to setText unchanged.
     */
    public void setDataHead(ViewHolderHead viewHolder, int position,
                            String title1, String title2, String title3) {
        viewHolder.title1.setText(title1);
        viewHolder.title2.setText(title2);
        viewHolder.title3.setText(title3);
    }

    /**
     * Holds the title bar added in initWidget; unlike the row holders, it does not extend
     * BaseViewHolder and keeps its root view in the public view field.
     */
    public class ViewHolderTitleLayout {

        public View view;
        @BindView(R.id.title_1)
        public TextView title1;
        @BindView(R.id.title_2)
        public TextView title2;
        @BindView(R.id.title_3)
        public TextView title3;

        ViewHolderTitleLayout(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Person row holder filled by setData.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.shadow)
        View shadow;
        @BindView(R.id.item_divider_top)
        View itemDividerTop;
        @BindView(R.id.item_divider_top_piece)
        View itemDividerTopPiece;
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.item_company_name)
        TextView itemCompanyName;
        @BindView(R.id.item_company_name_hint)
        TextView itemCompanyNameHint;
        @BindView(R.id.item_phone)
        TextView itemPhone;
        @BindView(R.id.role)
        TextView role;
        @BindView(R.id.item_time)
        TextView itemTime;

        ViewHolder(View view, IRecycleViewBind iRecycleViewBind) {
            super(view, iRecycleViewBind);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a row with a shadow image, a titshi text and a tishi_layout frame, bound the same
     * way as the other holders.
     */
    public class ViewHolderTiShi extends BaseViewHolder {

        @BindView(R.id.shadow)
        public ImageView shadow;
        @BindView(R.id.titshi)
        TextView titshi;
        @BindView(R.id.tishi_layout)
        FrameLayout tishiLayout;

        ViewHolderTiShi(View view, IRecycleViewBind iRecycleViewBind) {
            super(view, iRecycleViewBind);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets all three decorations to GONE first because holders are reused, so a row bound earlier
     * at position 1 loses its top divider and shadow when it is rebound at another position.
     */
    public void setData(ViewHolder viewHolder, int position, UserInfoBean bean) {
        viewHolder.itemDividerTop.setVisibility(View.GONE);
        viewHolder.itemDividerTopPiece.setVisibility(View.GONE);
        viewHolder.shadow.setVisibility(View.GONE);

        // Position 1 is treated as the first data row and shows the full top divider and the
        // shadow; positions 2, 3 and later show only the short divider piece.
        if (position == 1)// 第一条数据
        {
            viewHolder.itemDividerTop.setVisibility(View.VISIBLE);
            viewHolder.shadow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemDividerTopPiece.setVisibility(View.VISIBLE);
        }

        // Name, phone, creation time and role are copied from the bean as returned, with no
        // formatting.
        viewHolder.itemCompanyName.setText(bean.getName());

        viewHolder.itemPhone.setText(bean.getPhoneno());

        viewHolder.itemTime.setText(bean.getCreateTime());

        viewHolder.role.setText(bean.getRoleName());

        // The enum value is the receiver of equals, so a null gender falls through to the empty
        // hint instead of throwing.
        if (UserSexType.男.getValue().equals(bean.getGender())) {
            viewHolder.itemCompanyNameHint.setText("（男）");
        } else if (UserSexType.女.getValue().equals(bean.getGender())) {
            viewHolder.itemCompanyNameHint.setText("（女）");
        } else {
            // Any other gender value also clears the hint, so a reused row does not keep an
            // earlier （男） or （女）.
            viewHolder.itemCompanyNameHint.setText("");
        }
    }


}
