/*
 * Builds the sign-up list screen. It swaps in the activity_bg_list root layout, sets a black 报名列表
 * toolbar over image backgrounds, and hides an added shadow strip. getViewHolder inflates a header
 * for view type 0 and a company row for every other type; setDataHead writes fixed titles and
 * setData fills a row from an ApplyCompanyBean. Position 1 counts as the first data row and gets a
 * top shadow, a top divider and its own count colour, while later rows get only a bottom divider.
 */
package cn.dalbevia.yixing.activity.listPage.view;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.bean.ApplyCompanyBean;
import cn.dalbevia.yixing.utils.StringUtil;
import cn.dalbevia.yixing.views.common.text.TextArrowView;
import cn.wq.baseActivity.base.interfaces.list.IRecycleViewBind;
import cn.wq.baseActivity.base.ui.list.BaseRecycleListViewDelegate;
import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

public class ListApplyListViewDelegate extends BaseRecycleListViewDelegate {
    @Override
    public int getRootLayoutId() {
        // Replaces the base delegate's root layout with activity_bg_list.
        return R.layout.activity_bg_list;
    }


    @Override
    public void initWidget() {
        // super runs before the toolbar setters and get() lookups below.
        super.initWidget();

        setToolbarTitle("报名列表");
        setToolbarTitleColor(Color.BLACK);

        setToolbarLeftButton(R.mipmap.base_back, "");
        setShowLeftButton(true);

        // The status area gets bg_head and the toolbar gets bg_bottom, instead of the flat colours
        // the detail delegate uses.
        setStatusImg(R.mipmap.bg_head);


        setToolbarBackgroundImgRes(R.mipmap.bg_bottom);


        // 标题下面的阴影
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.shadow_layout, null);
        ((ViewGroup) get(R.id.extend_layout)).addView(view);
        get(R.id.extend_layout).setVisibility(View.INVISIBLE);

    }

    /**
     * Same type rule as the detail delegate: 0 yields a head_list header, and any other type, such
     * as 2, yields an item_apply row; views are inflated against parent without being attached to
     * it.
     */
    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType, IRecycleViewBind iRecycleViewBind) {
        BaseViewHolder holder;
        // 类型 0 为列表头
        if (viewType == 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_list, parent, false);
            holder = new ViewHolderHead(view, iRecycleViewBind);
        } else {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_apply, parent, false);
            holder = new ViewHolder(view, iRecycleViewBind);
        }
        return holder;
    }

    /**
     * Header row holder whose fields setDataHead fills.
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
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The titles are fixed strings and position is not read; title3 is set to empty.
     */
    public void setDataHead(ViewHolderHead viewHolder, int position) {
        viewHolder.title1.setText("报名列表");
        viewHolder.title2.setText("有效报名人数");
        viewHolder.title3.setText("");
    }

    /**
     * Holder for a title bar with the same three ids; it keeps its root view in view and does not
     * extend BaseViewHolder.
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
     * Company row holder filled by setData.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_top_shadow_layout)
        FrameLayout itemTopShadowLayout;
        @BindView(R.id.item_divider_top)
        View itemDividerTop;
        @BindView(R.id.item_divider_top_piece)
        View itemDividerTopPiece;
        @BindView(R.id.item_text_arrow_view)
        TextArrowView itemTextArrowView;
        @BindView(R.id.item_divider_bottom)
        View itemDividerBottom;
        @BindView(R.id.item_bottom_shadow_layout)
        FrameLayout itemBottomShadowLayout;

        ViewHolder(View view, IRecycleViewBind iRecycleViewBind) {
            super(view, iRecycleViewBind);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Hides all five decorations first so that a reused row carries none over from an earlier
     * position, then turns on only those that apply to this position.
     */
    public void setData(ViewHolder viewHolder, int position, ApplyCompanyBean bean) {

        viewHolder.itemTopShadowLayout.setVisibility(View.GONE);
        viewHolder.itemDividerTop.setVisibility(View.GONE);
        viewHolder.itemDividerTopPiece.setVisibility(View.GONE);

        viewHolder.itemDividerBottom.setVisibility(View.GONE);
        viewHolder.itemBottomShadowLayout.setVisibility(View.GONE);

        // At position 1 the top shadow, top divider and bottom divider show; at 2 or higher only
        // the bottom divider shows. itemDividerTopPiece stays GONE in both cases.
        if (position == 1)// 第一条数据
        {
            viewHolder.itemTopShadowLayout.setVisibility(View.VISIBLE);
            viewHolder.itemDividerTop.setVisibility(View.VISIBLE);
            viewHolder.itemDividerBottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemDividerBottom.setVisibility(View.VISIBLE);
        }

        // Both calls run on every bind, and the left text is set to 15sp each time.
        viewHolder.itemTextArrowView.setTv_middleBlack();
        viewHolder.itemTextArrowView.getTv_left().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // Both strings are derived by StringUtil from the same company name; left goes to the main
        // left text and leftMiddle to setLeftMiddleText.
        String left = StringUtil.getYxLeftBig(bean.getCompany());
        String leftMiddle = StringUtil.getYxLeftHint(bean.getCompany());

        viewHolder.itemTextArrowView.setTv_left(left);

        viewHolder.itemTextArrowView.setLeftMiddleText(leftMiddle);

        // String concatenation turns the count into text; for example, a count of 12 gives 12人.
        viewHolder.itemTextArrowView.setMiddleText(bean.getUserCount() + "人");

        // The count colour follows the same position rule: #0CB1FE for position 1 and #3C4F5E for
        // all others. Both branches set it, so a reused row never keeps the previous colour.
        if (position == 1)
        {
            viewHolder.itemTextArrowView.getTv_middle().setTextColor(Color.parseColor("#0CB1FE"));
        } else {
            viewHolder.itemTextArrowView.getTv_middle().setTextColor(Color.parseColor("#3C4F5E"));
        }


        // The substrings are tested in order, so a name containing both gets the first logo. A
        // null company clears the drawable the view already had.
        if (bean.getCompany() != null) {
            if (bean.getCompany().contains("乐学")) {
                // The logo goes on the left at its intrinsic size; passing 0 leaves the top, right
                // and bottom slots empty.
                viewHolder.itemTextArrowView.getTv_left().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_list_logo_lxc, 0, 0, 0);
            } else if (bean.getCompany().contains("海外投资")) {
                viewHolder.itemTextArrowView.getTv_left().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_list_logo_blue, 0, 0, 0);
            } else {
                // Any non-null name that matches neither substring gets img_list_logo_red.
                viewHolder.itemTextArrowView.getTv_left().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_list_logo_red, 0, 0, 0);
            }
        } else {
            viewHolder.itemTextArrowView.getTv_left().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

}
