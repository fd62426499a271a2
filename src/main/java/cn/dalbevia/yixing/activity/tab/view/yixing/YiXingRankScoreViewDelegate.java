/*
 * Shows rank entries in a recycler list and lays a share icon over the bottom-right corner of the
 * list container. initWidget adds that icon, getViewHolder inflates each row and binds its views
 * through ViewHolder, and setData fills a row from a RankBean. setData first resets margins and
 * dividers by position through setUI, then sets the score, name texts, rank image and company
 * logo. Row 0 gets its own text colour, rank image set and badge background, which differ from
 * those of every later row.
 */
package cn.dalbevia.yixing.activity.tab.view.yixing;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.bean.RankBean;
import cn.dalbevia.yixing.utils.StringUtil;
import cn.dalbevia.yixing.utils.config.ResourceUtil;
import cn.dalbevia.yixing.views.common.image.util.DisplayUtil;
import cn.wq.baseActivity.base.interfaces.list.IRecycleViewBind;
import cn.wq.baseActivity.base.ui.list.BaseRecycleListViewDelegate;
import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

/**
 * 排行榜
 */
public class YiXingRankScoreViewDelegate extends BaseRecycleListViewDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_bg_list_tab;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The icon is built in code, so its layout params come from the container it is added to.
        ImageView viewShare = new ImageView(getActivity());
        viewShare.setImageResource(R.mipmap.icon_certificate_share);

        ViewGroup viewGroup = get(R.id.extend_layout);
        viewGroup.addView(viewShare);

        // The cast holds only when extend_layout is a FrameLayout, which supplies FrameLayout
        // params on addView; any other container type throws a ClassCastException here. The params
        // are edited and then set again so the change takes effect.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewShare.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Both margins pass through DisplayUtil.getScreenRealLength before use as margins.
        params.rightMargin = DisplayUtil.getScreenRealLength(27.0);
        params.bottomMargin = DisplayUtil.getScreenRealLength(43.0);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        viewShare.setLayoutParams(params);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType, IRecycleViewBind iRecycleViewBind) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_yixing_paihangbang, parent, false);
        return new ViewHolder(view, iRecycleViewBind);
    }

    /**
     * position decides the row styling in setUI and in the colour branch below; bean's getters are
     * called unguarded, so bean must not be null.
     */
    public void setData(int position, ViewHolder viewHolder, RankBean bean) {
        setUI(position, viewHolder);

        // StringUtil splits the same company string into the two texts shown as name and hint.
        String hint = StringUtil.getYxLeftHint(bean.getCompany());
        String leftBig = StringUtil.getYxLeftBig(bean.getCompany());

        // The grade is joined as text with the 分 suffix.
        viewHolder.itemZongfen.setText(bean.getGrade() + "分");
        viewHolder.itemCompanyName.setText(leftBig);
        viewHolder.itemCompanyNameHint.setText(hint);

        // Any exception from the colour parse or the rank image lookup by rankPosition is caught
        // here, so one bad entry cannot stop the rest of the row from filling.
        try {
            // The first row uses its own score colour and the white rank image set. rankPosition 0
            // to 2 gets no badge background, and 3 or higher gets the rounded blue one.
            if (position == 0) {
                viewHolder.itemZongfen.setTextColor(Color.parseColor("#0CB1FE"));
                viewHolder.itemZongfenKey.setTextColor(Color.parseColor("#0CB1FE"));

                viewHolder.itemRankImg.setImageResource(ResourceUtil.rankWhiteList.get(bean.getRankPosition()));
                if (bean.getRankPosition() < 3) {
                    viewHolder.itemRankImgBg.setBackgroundDrawable(null);
                } else {
                    viewHolder.itemRankImgBg.setBackgroundResource(R.drawable.rounded_corners_rank_blue);
                }
            } else {
                // Every other row uses the blue rank image set and switches to the rounded white
                // badge from rankPosition 3 onward.
                viewHolder.itemZongfenKey.setTextColor(Color.parseColor("#3C4F5E"));
                viewHolder.itemZongfen.setTextColor(Color.parseColor("#3C4F5E"));

                viewHolder.itemRankImg.setImageResource(ResourceUtil.rankBlueList.get(bean.getRankPosition()));
                if (bean.getRankPosition() < 3) {
                    viewHolder.itemRankImgBg.setBackgroundDrawable(null);
                } else {
                    viewHolder.itemRankImgBg.setBackgroundResource(R.drawable.rounded_corners_rank_white);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resource id 0 clears the image, so a reused row does not keep the previous entry's
            // rank image.
            viewHolder.itemRankImg.setImageResource(0);
        }
        // The logo is picked by the first substring that matches, in this order. A null company
        // clears itemCompanyImg.
        if (bean.getCompany() != null) {
            if (bean.getCompany().contains("乐学")) {
                viewHolder.itemCompanyImg.setImageResource(R.mipmap.img_list_logo_lxc);
            } else if (bean.getCompany().contains("海外投资")) {
                viewHolder.itemCompanyImg.setImageResource(R.mipmap.img_list_logo_blue);
            } else {
                viewHolder.itemCompanyImg.setImageResource(R.mipmap.img_list_logo_red);
            }
        } else {
            viewHolder.itemCompanyImg.setImageResource(0);
        }
    }

    /**
     * 分割界面
     */
    private void setUI(int position, ViewHolder viewHolder) {
        // Everything is hidden first because a reused holder may still show views switched on for
        // another position.
        viewHolder.itemMarginTop.setVisibility(View.GONE);
        viewHolder.itemMarginBottom.setVisibility(View.GONE);
        viewHolder.itemDividerTop.setVisibility(View.GONE);
        viewHolder.itemDividerBottom.setVisibility(View.GONE);
        viewHolder.itemDividerTopPiece.setVisibility(View.GONE);

        // For example, position 0 shows both margins and both full dividers, position 1 only the
        // full top divider, and position 5, like any position above 1, only the short top piece.
        if (position == 0) {
            viewHolder.itemMarginTop.setVisibility(View.VISIBLE);
            viewHolder.itemMarginBottom.setVisibility(View.VISIBLE);
            viewHolder.itemDividerTop.setVisibility(View.VISIBLE);
            viewHolder.itemDividerBottom.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            viewHolder.itemDividerTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemDividerTopPiece.setVisibility(View.VISIBLE);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_margin_top)
        View itemMarginTop;
        @BindView(R.id.item_divider_top)
        View itemDividerTop;
        @BindView(R.id.item_divider_top_piece)
        View itemDividerTopPiece;
        @BindView(R.id.item_rank_img)
        ImageView itemRankImg;
        @BindView(R.id.item_rank_img_bg)
        ImageView itemRankImgBg;
        @BindView(R.id.item_company_img)
        ImageView itemCompanyImg;
        @BindView(R.id.item_company_name)
        TextView itemCompanyName;
        @BindView(R.id.item_company_name_hint)
        TextView itemCompanyNameHint;
        @BindView(R.id.item_zongfen)
        TextView itemZongfen;
        @BindView(R.id.itemZongfenKey)
        TextView itemZongfenKey;
        @BindView(R.id.item_divider_bottom)
        View itemDividerBottom;
        @BindView(R.id.item_margin_bottom)
        View itemMarginBottom;

        ViewHolder(View view, IRecycleViewBind iRecycleViewBind) {
            super(view, iRecycleViewBind);
            ButterKnife.bind(this, view);
        }

        /**
         * Passes a null bind callback to BaseViewHolder.
         */
        public ViewHolder(View view) {
            super(view, null);
            ButterKnife.bind(this, view);
        }
    }
}
