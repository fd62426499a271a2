/*
 * Looks up the mark label and the input of SelectLayoutView by id, and sets both to null on
 * unbind. A missing id or a wrong view type throws during binding.
 */
package cn.dalbevia.yixing.views.common.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalbevia.yixing.R;

public class SelectLayoutView_ViewBinding implements Unbinder {
    private SelectLayoutView target;

    @UiThread
    public SelectLayoutView_ViewBinding(SelectLayoutView target) {
        // The view acts as its own root, so both ids must exist in the layout it inflated.
        this(target, target);
    }

    @UiThread
    public SelectLayoutView_ViewBinding(SelectLayoutView target, View source) {
        this.target = target;

        target.markName = Utils.findRequiredViewAsType(source, R.id.mark_name, "field 'markName'", TextView.class);
        target.EditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'EditName'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectLayoutView target = this.target;
        // A second unbind throws, because this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.markName = null;
        target.EditName = null;
    }
}
