/*
 * Drives a ranked list of companies by completion rate, where each row is built from a RankBean.
 * getViewHolder inflates one row layout and wraps it in the inner ViewHolder, whose view fields
 * ButterKnife fills in its constructor. setData then fills that holder for one position: setUI
 * first sets the spacer and divider visibility, then the text fields, the rank badge and the
 * company logo are set. Every visible property that setData touches is set again on each call, so
 * a recycled holder does not keep the previous row's state.
 */
package cn.dalbevia.yixing.activity.tab.view.yixing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.bean.RankBean;
import cn.dalbevia.yixing.utils.StringUtil;
import cn.dalbevia.yixing.utils.config.ResourceUtil;
import cn.wq.baseActivity.base.interfaces.list.IRecycleViewBind;
import cn.wq.baseActivity.base.ui.list.BaseRecycleListViewDelegate;
import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

public class YiXingCompletionViewDelegate extends BaseRecycleListViewDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_bg_list_tab;
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType, IRecycleViewBind iRecycleViewBind) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, and leaves attaching the view to the RecyclerView.
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_yixing_wansailv, parent, false);
        return new ViewHolder(itemView, iRecycleViewBind);
    }



    /**
     * The holder must be one made by getViewHolder. The position decides only the dividers and the
     * badge style, while the bean supplies all content.
     */
    public void setData(int position, ViewHolder itemHolder, RankBean bean) {
        // Runs first so that all five spacer and divider views are reset before this row's case is
        // applied.
        setUI(position, itemHolder);


        // Both strings come from the same company value, split by StringUtil into a small hint
        // line and a large name line.
        String hint = StringUtil.getYxLeftHint(bean.getCompany());
        String company = StringUtil.getYxLeftBig(bean.getCompany());

        itemHolder.itemCompanyName.setText(company);
        itemHolder.itemCompanyNameHint.setText(hint);
        // The count gets a "人" suffix, so a user count of 120 shows as "120人".
        itemHolder.itemCompanyTotalPeople.setText(bean.getUserCount() + "人");
        itemHolder.itemCompanyTotalWansailvRight.setText("员工完赛率：" + bean.getFinishRate() + "%");
        itemHolder.itemCompanyTotalWansaiPeople.setText("家庭完赛率：" + bean.getAvgMile() + "%");

        // If the badge lookup throws, for example for a rank position the list has no entry for,
        // the catch clears the image with resource 0 rather than failing the whole row.
        try {
            // Row 0 takes its badge from the white list on a blue rounded background. Every other
            // row takes its badge from the blue list on a white rounded background.
            if (position == 0) {
                itemHolder.itemRankImg.setImageResource(ResourceUtil.rankWhiteList.get(bean.getRankPosition()));
                // Rank positions 0 to 2 get no background, so 2 shows the bare badge image, while
                // 3 and above get the rounded shape.
                if (bean.getRankPosition() < 3) {
                    itemHolder.itemRankImgBg.setBackgroundDrawable(null);
                } else {
                    itemHolder.itemRankImgBg.setBackgroundResource(R.drawable.rounded_corners_rank_blue);
                }
            } else {
                itemHolder.itemRankImg.setImageResource(ResourceUtil.rankBlueList.get(bean.getRankPosition()));
                if (bean.getRankPosition() < 3) {
                    itemHolder.itemRankImgBg.setBackgroundDrawable(null);
                } else {
                    itemHolder.itemRankImgBg.setBackgroundResource(R.drawable.rounded_corners_rank_white);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resource id 0 leaves the ImageView with no image.
            itemHolder.itemRankImg.setImageResource(0);
        }

        // The logo is chosen by substring match on the company name, checked in this order. The
        // first match wins, and any other name gets the red logo. A null company clears it.
        if(bean.getCompany()!=null){
            if(bean.getCompany().contains("乐学")){
                itemHolder.itemCompanyImg.setImageResource(R.mipmap.img_list_logo_lxc);
            }else if(bean.getCompany().contains("海外投资")){
                itemHolder.itemCompanyImg.setImageResource(R.mipmap.img_list_logo_blue);
            }else{
                itemHolder.itemCompanyImg.setImageResource(R.mipmap.img_list_logo_red);
            }
        } else {
            itemHolder.itemCompanyImg.setImageResource(0);
        }

    }

    /**
     * Hides all five views, then shows a subset by position. Row 0 shows the bottom margin and
     * both full dividers, row 1 shows only the top divider, and later rows show only the short top
     * divider piece. The top margin stays hidden in every case.
     */
    private void setUI(int position, ViewHolder holder) {
        holder.itemMarginTop.setVisibility(View.GONE);
        holder.itemMarginBottom.setVisibility(View.GONE);
        holder.itemDividerTop.setVisibility(View.GONE);
        holder.itemDividerBottom.setVisibility(View.GONE);
        holder.itemDividerTopPiece.setVisibility(View.GONE);

        if (position == 0) {
            holder.itemMarginBottom.setVisibility(View.VISIBLE);
            holder.itemDividerTop.setVisibility(View.VISIBLE);
            holder.itemDividerBottom.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            holder.itemDividerTop.setVisibility(View.VISIBLE);
        } else {
            holder.itemDividerTopPiece.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The fields are package-private and unannotated for nullness, because ButterKnife assigns
     * them directly from outside the class.
     */
    public class ViewHolder extends BaseViewHolder {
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
        @BindView(R.id.item_company_total_people)
        TextView itemCompanyTotalPeople;
        @BindView(R.id.item_company_total_wansai_people)
        TextView itemCompanyTotalWansaiPeople;
        @BindView(R.id.item_company_total_wansailv_right)
        TextView itemCompanyTotalWansailvRight;
        @BindView(R.id.item_divider_bottom)
        View itemDividerBottom;
        @BindView(R.id.item_margin_bottom)
        View itemMarginBottom;

        ViewHolder(View itemView, IRecycleViewBind viewBind) {
            super(itemView, viewBind);
            // Binding after super fills every annotated field before setData can read any of them.
            ButterKnife.bind(this, itemView);
        }
    }
}
