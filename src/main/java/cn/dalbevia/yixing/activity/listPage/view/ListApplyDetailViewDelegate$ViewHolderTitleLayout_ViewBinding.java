/*
 * Binds title_1 to title_3 of the title bar that initWidget inflates into a
 * ListApplyDetailViewDelegate.ViewHolderTitleLayout, and releases them on unbind. The target is a
 * plain holder, not a list row, and the binding keeps a reference to it until unbind runs; a
 * second unbind throws IllegalStateException.
 */
package cn.dalbevia.yixing.activity.listPage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalbevia.yixing.R;

public class ListApplyDetailViewDelegate$ViewHolderTitleLayout_ViewBinding implements Unbinder {
  private ListApplyDetailViewDelegate.ViewHolderTitleLayout target;

  @UiThread
  public ListApplyDetailViewDelegate$ViewHolderTitleLayout_ViewBinding(ListApplyDetailViewDelegate.ViewHolderTitleLayout target,
      View source) {
    this.target = target;

    // The lookup is scoped to source, so the title bar and a header row with the same ids each get
    // their own TextViews.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title_3, "field 'title3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListApplyDetailViewDelegate.ViewHolderTitleLayout target = this.target;
    // target doubles as the bound flag: non-null means the fields are still set, and null means
    // unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
  }
}
