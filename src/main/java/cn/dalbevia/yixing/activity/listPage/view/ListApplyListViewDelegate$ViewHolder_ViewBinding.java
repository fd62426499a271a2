/*
 * Binds the six views of one row into a ListApplyListViewDelegate.ViewHolder: two shadow frames,
 * three dividers and the TextArrowView that carries the company text and the count. The divider
 * lookups take any View because only their visibility changes. The shadow frames must be
 * FrameLayouts and the middle view must be a TextArrowView. unbind nulls all six.
 */
package cn.dalbevia.yixing.activity.listPage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.views.common.text.TextArrowView;

public class ListApplyListViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private ListApplyListViewDelegate.ViewHolder target;

  @UiThread
  public ListApplyListViewDelegate$ViewHolder_ViewBinding(ListApplyListViewDelegate.ViewHolder target, View source) {
    this.target = target;

    target.itemTopShadowLayout = Utils.findRequiredViewAsType(source, R.id.item_top_shadow_layout, "field 'itemTopShadowLayout'", FrameLayout.class);
    // With no type argument, a divider of any View subclass binds without a cast.
    target.itemDividerTop = Utils.findRequiredView(source, R.id.item_divider_top, "field 'itemDividerTop'");
    target.itemDividerTopPiece = Utils.findRequiredView(source, R.id.item_divider_top_piece, "field 'itemDividerTopPiece'");
    // A view with this id but of another class makes construction throw here.
    target.itemTextArrowView = Utils.findRequiredViewAsType(source, R.id.item_text_arrow_view, "field 'itemTextArrowView'", TextArrowView.class);
    target.itemDividerBottom = Utils.findRequiredView(source, R.id.item_divider_bottom, "field 'itemDividerBottom'");
    target.itemBottomShadowLayout = Utils.findRequiredViewAsType(source, R.id.item_bottom_shadow_layout, "field 'itemBottomShadowLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListApplyListViewDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because target was cleared first, a second unbind throws before reaching these assignments.
    target.itemTopShadowLayout = null;
    target.itemDividerTop = null;
    target.itemDividerTopPiece = null;
    target.itemTextArrowView = null;
    target.itemDividerBottom = null;
    target.itemBottomShadowLayout = null;
  }
}
