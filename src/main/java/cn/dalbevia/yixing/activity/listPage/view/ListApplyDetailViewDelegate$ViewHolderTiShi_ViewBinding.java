/*
 * Fills the shadow image, the titshi text and the tishi_layout frame of a ViewHolderTiShi from its
 * item view, and nulls them on unbind. Each lookup also checks the view's class, so a layout whose
 * view with one of these ids has another type fails while the holder is being built rather than at
 * first use.
 */
package cn.dalbevia.yixing.activity.listPage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalbevia.yixing.R;

public class ListApplyDetailViewDelegate$ViewHolderTiShi_ViewBinding implements Unbinder {
  private ListApplyDetailViewDelegate.ViewHolderTiShi target;

  @UiThread
  public ListApplyDetailViewDelegate$ViewHolderTiShi_ViewBinding(ListApplyDetailViewDelegate.ViewHolderTiShi target,
      View source) {
    this.target = target;

    // Here shadow must be an ImageView, while the detail row binding accepts any View for the same
    // id.
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ImageView.class);
    target.titshi = Utils.findRequiredViewAsType(source, R.id.titshi, "field 'titshi'", TextView.class);
    target.tishiLayout = Utils.findRequiredViewAsType(source, R.id.tishi_layout, "field 'tishiLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListApplyDetailViewDelegate.ViewHolderTiShi target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the null check above.
    this.target = null;

    target.shadow = null;
    target.titshi = null;
    target.tishiLayout = null;
  }
}
