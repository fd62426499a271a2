/*
 * Base for input widgets. The subclass supplies a layout and its EditText; this class adds an
 * error line underneath and reports each text change. The layout is inflated and bound before the
 * error view is added, so the error line always comes last. Each change runs the subclass check
 * first, then passes the text and the result to the listener if one is set.
 */
package cn.dalbevia.yixing.views.common.edit;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dalbevia.yixing.views.interfaces.IEditPassListener;

/**
 * @Title: BaseEditLayoutView
 * @Description: 输入框控件基类：构造时加载 getEditLayoutID() 并绑定子类的 @BindView，下方是错误提示。
 * 输入变化时（XML 加载完成后）执行 checkEditPass()，结果交给 IEditPassListener。
 */
public abstract class BaseEditLayoutView extends LinearLayout {
    Context context;
    private TextView errorText;
    private boolean needErrorPlaceholder;   //没有错误时是否保留错误提示的位置
    private IEditPassListener editPassListener;

    public BaseEditLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        // getEditLayoutID and the bindings run from this constructor, before any subclass field
        // initializer. The subclass must therefore return a constant id and must not rely on its
        // own fields here.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(getEditLayoutID(), this, true));

        errorText = new TextView(context);
        errorText.setTextColor(Color.parseColor("#FF4A4A"));
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(errorText);
        // Starts with no error. With needErrorPlaceholder at its default of false, the line is
        // GONE and takes no space.
        setErrorInfo("");
    }

    /**
     * 子类构造完成（布局加载结束）后才监听输入，子类初始化输入框（如 setInputType）时不做检查
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for a view inflated from XML, so a view built in code does not
        // get this watcher.
        getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs first, so the error text is already updated when the listener
                // sees the result.
                boolean pass = checkEditPass();
                if (editPassListener != null) {
                    editPassListener.pass(s.toString(), pass);
                }
            }
        });
    }

    /**
     * 检查输入，并用 setErrorInfo 显示或清除错误
     */
    protected abstract boolean checkEditPass();

    protected abstract int getEditLayoutID();

    public abstract EditText getEditText();

    public void setEditPassListener(IEditPassListener editPassListener) {
        this.editPassListener = editPassListener;
    }

    /**
     * 显示错误提示，"" 清除
     */
    protected void setErrorInfo(String errorInfo) {
        errorText.setText(errorInfo);
        if (!TextUtils.isEmpty(errorInfo)) {
            errorText.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the line's height so the layout does not jump when an error appears;
            // GONE removes that space.
            errorText.setVisibility(needErrorPlaceholder ? INVISIBLE : GONE);
        }
    }

    protected void setMaxLength(EditText editText, int maxLength) {
        // setFilters replaces any filters already on that EditText, so call this before adding
        // other filters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    protected void setNeedErrorPlaceholder(boolean needErrorPlaceholder) {
        this.needErrorPlaceholder = needErrorPlaceholder;
        // Re-applies the current error text so the new placeholder rule takes effect at once.
        setErrorInfo(errorText.getText().toString());
    }
}
