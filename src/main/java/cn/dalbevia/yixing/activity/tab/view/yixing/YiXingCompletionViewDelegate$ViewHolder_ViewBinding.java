/*
 * Looks up each view of a YiXingCompletionViewDelegate row by resource id and stores it in the
 * matching field of its ViewHolder, then sets those fields back to null on unbind. The constructor
 * fills the holder from the row's root view. Unbind may run only once, because the first call
 * detaches the holder from this binding.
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

public class YiXingCompletionViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null so that a second unbind can be detected.
   */
  private YiXingCompletionViewDelegate.ViewHolder target;

  @UiThread
  public YiXingCompletionViewDelegate$ViewHolder_ViewBinding(YiXingCompletionViewDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredView throws if source has no view with this id, and the quoted field name
    // goes into that error, so a layout missing any id fails here rather than at first use.
    target.itemMarginTop = Utils.findRequiredView(source, R.id.item_margin_top, "field 'itemMarginTop'");
    target.itemDividerTop = Utils.findRequiredView(source, R.id.item_divider_top, "field 'itemDividerTop'");
    target.itemDividerTopPiece = Utils.findRequiredView(source, R.id.item_divider_top_piece, "field 'itemDividerTopPiece'");
    // The AsType variant also checks the found view's class, so the call fails, naming the field,
    // if the layout holds something other than an ImageView at this id.
    target.itemRankImg = Utils.findRequiredViewAsType(source, R.id.item_rank_img, "field 'itemRankImg'", ImageView.class);
    target.itemRankImgBg = Utils.findRequiredViewAsType(source, R.id.item_rank_img_bg, "field 'itemRankImgBg'", ImageView.class);
    target.itemCompanyImg = Utils.findRequiredViewAsType(source, R.id.item_company_img, "field 'itemCompanyImg'", ImageView.class);
    target.itemCompanyName = Utils.findRequiredViewAsType(source, R.id.item_company_name, "field 'itemCompanyName'", TextView.class);
    target.itemCompanyNameHint = Utils.findRequiredViewAsType(source, R.id.item_company_name_hint, "field 'itemCompanyNameHint'", TextView.class);
    target.itemCompanyTotalPeople = Utils.findRequiredViewAsType(source, R.id.item_company_total_people, "field 'itemCompanyTotalPeople'", TextView.class);
    target.itemCompanyTotalWansaiPeople = Utils.findRequiredViewAsType(source, R.id.item_company_total_wansai_people, "field 'itemCompanyTotalWansaiPeople'", TextView.class);
    target.itemCompanyTotalWansailvRight = Utils.findRequiredViewAsType(source, R.id.item_company_total_wansailv_right, "field 'itemCompanyTotalWansailvRight'", TextView.class);
    target.itemDividerBottom = Utils.findRequiredView(source, R.id.item_divider_bottom, "field 'itemDividerBottom'");
    target.itemMarginBottom = Utils.findRequiredView(source, R.id.item_margin_bottom, "field 'itemMarginBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YiXingCompletionViewDelegate.ViewHolder target = this.target;
    // A repeated unbind is rejected with an exception rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that any later call hits the check above.
    this.target = null;

    // Nulling every field lets the row's views be released even if the holder object itself is
    // still referenced.
    target.itemMarginTop = null;
    target.itemDividerTop = null;
    target.itemDividerTopPiece = null;
    target.itemRankImg = null;
    target.itemRankImgBg = null;
    target.itemCompanyImg = null;
    target.itemCompanyName = null;
    target.itemCompanyNameHint = null;
    target.itemCompanyTotalPeople = null;
    target.itemCompanyTotalWansaiPeople = null;
    target.itemCompanyTotalWansailvRight = null;
    target.itemDividerBottom = null;
    target.itemMarginBottom = null;
  }
}
