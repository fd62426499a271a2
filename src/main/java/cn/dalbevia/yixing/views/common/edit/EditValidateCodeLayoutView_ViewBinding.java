/*
 * Connects the four @BindView fields of EditValidateCodeLayoutView to their views by id, and
 * clears them again on unbind. Each instance binds one target once, and unbind may be called only
 * once.
 */
package cn.dalbevia.yixing.views.common.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalbevia.yixing.R;

public class EditValidateCodeLayoutView_ViewBinding implements Unbinder {
    private EditValidateCodeLayoutView target;

    @UiThread
    public EditValidateCodeLayoutView_ViewBinding(EditValidateCodeLayoutView target) {
        // Passes the target itself as the root, so the ids are looked up inside the view's own
        // hierarchy.
        this(target, target);
    }

    @UiThread
    public EditValidateCodeLayoutView_ViewBinding(EditValidateCodeLayoutView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has the wrong type, and the
        // quoted field name appears in that error.
        target.leftImg = Utils.findRequiredViewAsType(source, R.id.leftImg, "field 'leftImg'", ImageView.class);
        target.validateEdit = Utils.findRequiredViewAsType(source, R.id.validate_edit, "field 'validateEdit'", ClearEditText.class);
        target.sendValidateText = Utils.findRequiredViewAsType(source, R.id.send_validate_text, "field 'sendValidateText'", TextView.class);
        target.sendValidateLayout = Utils.findRequiredViewAsType(source, R.id.send_validate_layout, "field 'sendValidateLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditValidateCodeLayoutView target = this.target;
        // Clearing this.target first makes a second unbind throw instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftImg = null;
        target.validateEdit = null;
        target.sendValidateText = null;
        target.sendValidateLayout = null;
    }
}
