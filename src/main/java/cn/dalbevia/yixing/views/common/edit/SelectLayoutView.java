/*
 * Provides a single-line text row whose validation always passes. checkEditPass strips spaces and
 * defers to checkName, which clears the error text and returns true. Getters expose the input and
 * the mark label to callers.
 */
package cn.dalbevia.yixing.views.common.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.dalbevia.yixing.R;

public class SelectLayoutView extends BaseEditLayoutView {
    @BindView(R.id.edit_name)
    ClearEditText EditName;
    @BindView(R.id.mark_name)
    TextView markName;

    @Override
    protected boolean checkEditPass() {
        // Spaces are stripped before the check, although checkName does not look at its argument.
        String name = EditName.getText().toString().replace(" ", "");
        return checkName(name);
    }

    public void setMarkNameDrawablesGone() {
        // The null guard covers calls made before binding or after unbind; zero resource ids
        // remove all four drawables.
        if (markName != null) {
            markName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    protected int getEditLayoutID() {
        return R.layout.common_view_select_layout;
    }

    @Override
    public ClearEditText getEditText() {
        return EditName;
    }

    public SelectLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {

        initNameEdit();

        setNeedErrorPlaceholder(true);
    }

    private void initNameEdit() {
        // Keeps the value on one line, so Enter cannot insert a newline.
        EditName.setSingleLine();

    }

    // Any value passes; only clears the error text
    private boolean checkName(String name) {

        setErrorInfo("");
        return true;
    }

    public ClearEditText getNameEdit() {
        return EditName;
    }

    public TextView getMarkName() {
        return markName;
    }
}
