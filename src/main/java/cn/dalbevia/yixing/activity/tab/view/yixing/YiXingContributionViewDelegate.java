/*
 * Drives a ranked list of per-capita contribution rows, each built from a RankBean. getViewHolder
 * inflates the row layout into the inner ViewHolder, whose views ButterKnife binds in its
 * constructor. setData lays out the row through setUI and then fills the company name, the totals
 * and the rank badge. Unlike the completion list, every row here uses one badge set and has no
 * badge background.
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

public class YiXingContributionViewDelegate extends BaseRecycleListViewDelegate {

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType, IRecycleViewBind iRecycleViewBind) {
        // attachToRoot is false because the RecyclerView adds the row view itself. The parent is
        // passed only so the row gets the parent's layout params.
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_yixing_renjungongxian, parent, false);
        return new ViewHolder(itemView, iRecycleViewBind);
    }


    /**
     * The position affects only the divider layout in setUI, and all text comes from the bean.
     */
    public void setData(int position, ViewHolder itemHolder, RankBean bean) {
        setUI(position, itemHolder);

        // The hint line and the large name line are both derived from the same company value by
        // StringUtil.
        String hint = StringUtil.getYxLeftHint(bean.getCompany());
        String company = StringUtil.getYxLeftBig(bean.getCompany());

        itemHolder.itemCompanyName.setText(company);
        itemHolder.itemCompanyNameHint.setText(hint);
        // The mileage is wrapped in a label and a unit, so a value of 42 shows as "总里程：42公里".
        itemHolder.itemCompanyTotalJuli.setText("总里程：" + bean.getTotalMile() + "公里");
        // Shows the finish count after a "人数：" label, for example "人数：15".
        itemHolder.itemPeople.setText("人数：" + bean.getFinishCount());
        itemHolder.itemCompanyTotalRenjunRight.setText(bean.getAvgMile());

        // Every row uses the white badge list, whatever its position. A failed lookup, such as a
        // rank position with no entry, is caught and clears the image.
        try {
            itemHolder.itemRankImg.setImageResource(ResourceUtil.rankWhiteList.get(bean.getRankPosition()));

        } catch (Exception e) {
            e.printStackTrace();
            itemHolder.itemRankImg.setImageResource(0);
        }
    }

    /**
     * Resets all five views to GONE, then applies one case. Row 0 shows both margins and both full
     * dividers, row 1 shows only the top divider, and later rows show only the short top divider
     * piece.
     */
    private void setUI(int position, ViewHolder holder) {
        holder.itemMarginTop.setVisibility(View.GONE);
        holder.itemMarginBottom.setVisibility(View.GONE);
        holder.itemDividerTop.setVisibility(View.GONE);
        holder.itemDividerBottom.setVisibility(View.GONE);
        holder.itemDividerTopPiece.setVisibility(View.GONE);

        if (position == 0) {
            holder.itemMarginTop.setVisibility(View.VISIBLE);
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
     * The field names and view types here must match the ones assigned in the generated
     * ViewBinding class, or binding fails.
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
        @BindView(R.id.item_company_img)
        ImageView itemCompanyImg;
        @BindView(R.id.item_company_name)
        TextView itemCompanyName;
        @BindView(R.id.item_company_name_hint)
        TextView itemCompanyNameHint;
        @BindView(R.id.item_company_total_juli)
        TextView itemCompanyTotalJuli;
        @BindView(R.id.item_people)
        TextView itemPeople;
        @BindView(R.id.item_company_total_renjun_right)
        TextView itemCompanyTotalRenjunRight;
        @BindView(R.id.item_divider_bottom)
        View itemDividerBottom;
        @BindView(R.id.item_margin_bottom)
        View itemMarginBottom;


        ViewHolder(View itemView, IRecycleViewBind viewBind) {
            super(itemView, viewBind);
            // Runs after super, so every field is bound before setData reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
