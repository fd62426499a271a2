/*
 * Connects the contribution list's ViewHolder fields to the views in an inflated row, and
 * disconnects them again. The constructor looks up each id in the source view and assigns it to
 * the matching field. unbind drops the reference to the holder and nulls every field. It may run
 * only once per binding.
 */
package cn.dalbevia.yixing.activity.tab.view.yixing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalbevia.yixing.R;

public class YiXingContributionViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private YiXingContributionViewDelegate.ViewHolder target;

  @UiThread
  public YiXingContributionViewDelegate$ViewHolder_ViewBinding(YiXingContributionViewDelegate.ViewHolder target,
      View source) {
    // Kept so that unbind can find the same holder later.
    this.target = target;

    // findRequiredView throws if the id is not present in the source, and the error message names
    // the field, so a mismatch between the layout and the holder fails at bind time.
    target.itemMarginTop = Utils.findRequiredView(source, R.id.item_margin_top, "field 'itemMarginTop'");
    target.itemDividerTop = Utils.findRequiredView(source, R.id.item_divider_top, "field 'itemDividerTop'");
    target.itemDividerTopPiece = Utils.findRequiredView(source, R.id.item_divider_top_piece, "field 'itemDividerTopPiece'");
    // The AsType variant also checks that the found view is of the given class before assigning
    // it.
    target.itemRankImg = Utils.findRequiredViewAsType(source, R.id.item_rank_img, "field 'itemRankImg'", ImageView.class);
    target.itemCompanyImg = Utils.findRequiredViewAsType(source, R.id.item_company_img, "field 'itemCompanyImg'", ImageView.class);
    target.itemCompanyName = Utils.findRequiredViewAsType(source, R.id.item_company_name, "field 'itemCompanyName'", TextView.class);
    target.itemCompanyNameHint = Utils.findRequiredViewAsType(source, R.id.item_company_name_hint, "field 'itemCompanyNameHint'", TextView.class);
    target.itemCompanyTotalJuli = Utils.findRequiredViewAsType(source, R.id.item_company_total_juli, "field 'itemCompanyTotalJuli'", TextView.class);
    target.itemPeople = Utils.findRequiredViewAsType(source, R.id.item_people, "field 'itemPeople'", TextView.class);
    target.itemCompanyTotalRenjunRight = Utils.findRequiredViewAsType(source, R.id.item_company_total_renjun_right, "field 'itemCompanyTotalRenjunRight'", TextView.class);
    target.itemDividerBottom = Utils.findRequiredView(source, R.id.item_divider_bottom, "field 'itemDividerBottom'");
    target.itemMarginBottom = Utils.findRequiredView(source, R.id.item_margin_bottom, "field 'itemMarginBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YiXingContributionViewDelegate.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the guard above.
    this.target = null;

    target.itemMarginTop = null;
    target.itemDividerTop = null;
    target.itemDividerTopPiece = null;
    target.itemRankImg = null;
    target.itemCompanyImg = null;
    target.itemCompanyName = null;
    target.itemCompanyNameHint = null;
    target.itemCompanyTotalJuli = null;
    target.itemPeople = null;
    target.itemCompanyTotalRenjunRight = null;
    target.itemDividerBottom = null;
    target.itemMarginBottom = null;
  }
}
