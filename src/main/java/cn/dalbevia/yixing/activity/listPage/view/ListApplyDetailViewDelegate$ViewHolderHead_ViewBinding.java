/*
 * Looks up the three header TextViews in a row view and stores them into a
 * ListApplyDetailViewDelegate.ViewHolderHead, then nulls those fields again on unbind. The
 * constructor must run before the holder's fields are read, and it runs on the UI thread.
 */
package cn.dalbevia.yixing.activity.listPage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalbevia.yixing.R;

public class ListApplyDetailViewDelegate$ViewHolderHead_ViewBinding implements Unbinder {
  private ListApplyDetailViewDelegate.ViewHolderHead target;

  @UiThread
  public ListApplyDetailViewDelegate$ViewHolderHead_ViewBinding(ListApplyDetailViewDelegate.ViewHolderHead target,
      View source) {
    this.target = target;

    // Throws at construction if title_1 is absent from source or is not a TextView, rather than
    // failing later in setDataHead.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title_3, "field 'title3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListApplyDetailViewDelegate.ViewHolderHead target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
  }
}
