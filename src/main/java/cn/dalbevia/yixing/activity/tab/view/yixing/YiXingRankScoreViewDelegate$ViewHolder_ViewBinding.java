/*
 * Binds the rank-score list's ViewHolder fields to the views in one inflated row, and clears them
 * on unbind. The constructor resolves each id in the source view and fails fast if one is missing
 * or has the wrong type. unbind releases the holder reference first, then nulls each field.
 * Compared with the other ranking rows, it adds a badge background view and two score text views.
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

public class YiXingRankScoreViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private YiXingRankScoreViewDelegate.ViewHolder target;

  @UiThread
  public YiXingRankScoreViewDelegate$ViewHolder_ViewBinding(
      YiXingRankScoreViewDelegate.ViewHolder target, View source) {
    // Stored so that unbind can reach the same holder again.
    this.target = target;

    // A missing id throws at bind time with the field name in the message, so the layout and the
    // holder must agree on every id.
    target.itemMarginTop = Utils.findRequiredView(source, R.id.item_margin_top, "field 'itemMarginTop'");
    target.itemDividerTop = Utils.findRequiredView(source, R.id.item_divider_top, "field 'itemDividerTop'");
    target.itemDividerTopPiece = Utils.findRequiredView(source, R.id.item_divider_top_piece, "field 'itemDividerTopPiece'");
    target.itemRankImg = Utils.findRequiredViewAsType(source, R.id.item_rank_img, "field 'itemRankImg'", ImageView.class);
    // The AsType lookups also check that the view is an ImageView or a TextView before assigning
    // it.
    target.itemRankImgBg = Utils.findRequiredViewAsType(source, R.id.item_rank_img_bg, "field 'itemRankImgBg'", ImageView.class);
    target.itemCompanyImg = Utils.findRequiredViewAsType(source, R.id.item_company_img, "field 'itemCompanyImg'", ImageView.class);
    target.itemCompanyName = Utils.findRequiredViewAsType(source, R.id.item_company_name, "field 'itemCompanyName'", TextView.class);
    target.itemCompanyNameHint = Utils.findRequiredViewAsType(source, R.id.item_company_name_hint, "field 'itemCompanyNameHint'", TextView.class);
    target.itemZongfen = Utils.findRequiredViewAsType(source, R.id.item_zongfen, "field 'itemZongfen'", TextView.class);
    // This id is camel case, unlike the snake-case ids around it, so the row layout must declare
    // exactly R.id.itemZongfenKey.
    target.itemZongfenKey = Utils.findRequiredViewAsType(source, R.id.itemZongfenKey, "field 'itemZongfenKey'", TextView.class);
    target.itemDividerBottom = Utils.findRequiredView(source, R.id.item_divider_bottom, "field 'itemDividerBottom'");
    target.itemMarginBottom = Utils.findRequiredView(source, R.id.item_margin_bottom, "field 'itemMarginBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YiXingRankScoreViewDelegate.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise find no holder to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any repeated call is stopped by the check above.
    this.target = null;

    target.itemMarginTop = null;
    target.itemDividerTop = null;
    target.itemDividerTopPiece = null;
    target.itemRankImg = null;
    target.itemRankImgBg = null;
    target.itemCompanyImg = null;
    target.itemCompanyName = null;
    target.itemCompanyNameHint = null;
    target.itemZongfen = null;
    target.itemZongfenKey = null;
    target.itemDividerBottom = null;
    target.itemMarginBottom = null;
  }
}
