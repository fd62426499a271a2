/*
 * Binds title_1, title_2 and title_3 into a ListApplyListViewDelegate.ViewHolderTitleLayout and
 * nulls them again on unbind. The target is a plain holder rather than a list row, and the binding
 * keeps a reference to it until unbind runs.
 */
package cn.dalbevia.yixing.activity.listPage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalbevia.yixing.R;

public class ListApplyListViewDelegate$ViewHolderTitleLayout_ViewBinding implements Unbinder {
  private ListApplyListViewDelegate.ViewHolderTitleLayout target;

  @UiThread
  public ListApplyListViewDelegate$ViewHolderTitleLayout_ViewBinding(ListApplyListViewDelegate.ViewHolderTitleLayout target,
      View source) {
    this.target = target;

    // The lookup is scoped to source, so a title bar and a header row that use the same ids each
    // get their own TextViews.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title_3, "field 'title3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListApplyListViewDelegate.ViewHolderTitleLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind finds null and throws.
    this.target = null;

    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
  }
}
