/*
 * Binds the nine views of one detail list row into a ListApplyDetailViewDelegate.ViewHolder and
 * clears them on unbind. The three lookups without a type (shadow and the two top dividers) accept
 * any View, because setData only toggles their visibility. The other six are checked as ImageView
 * or TextView. The binding is built from the ViewHolder constructor's ButterKnife.bind call, after
 * the row layout has been inflated.
 */
package cn.dalbevia.yixing.activity.listPage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalbevia.yixing.R;

public class ListApplyDetailViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private ListApplyDetailViewDelegate.ViewHolder target;

  @UiThread
  public ListApplyDetailViewDelegate$ViewHolder_ViewBinding(ListApplyDetailViewDelegate.ViewHolder target, View source) {
    this.target = target;

    // Any View with the id shadow is accepted here, unlike the ImageView check that the same id
    // gets in ViewHolderTiShi's binding.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.itemDividerTop = Utils.findRequiredView(source, R.id.item_divider_top, "field 'itemDividerTop'");
    target.itemDividerTopPiece = Utils.findRequiredView(source, R.id.item_divider_top_piece, "field 'itemDividerTopPiece'");
    // A view with one of these ids but of another class makes construction throw at this point.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.itemCompanyName = Utils.findRequiredViewAsType(source, R.id.item_company_name, "field 'itemCompanyName'", TextView.class);
    target.itemCompanyNameHint = Utils.findRequiredViewAsType(source, R.id.item_company_name_hint, "field 'itemCompanyNameHint'", TextView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", TextView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListApplyDetailViewDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer references the row's views after unbind.
    target.shadow = null;
    target.itemDividerTop = null;
    target.itemDividerTopPiece = null;
    target.userHead = null;
    target.itemCompanyName = null;
    target.itemCompanyNameHint = null;
    target.itemPhone = null;
    target.role = null;
    target.itemTime = null;
  }
}
