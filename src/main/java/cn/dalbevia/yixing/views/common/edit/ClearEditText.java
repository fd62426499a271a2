/*
 * An EditText that shows a clear icon at its right end while it has focus and text, and empties
 * itself when the icon is tapped. The icon is the right drawable set in XML, or a system close
 * icon, sized to 1.2 times the text size. Every focus or text change decides again whether it is
 * shown.
 */
package cn.dalbevia.yixing.views.common.edit;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * @Title: ClearEditText
 * @Description: 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空。
 */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable. It is kept here and removed or restored by
        // updateClearIcon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // A 40 px text size gives a 48 px square icon.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearDrawable == null) {
            return;   //父类构造中 setText 时还没有图标
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean visible = isFocused() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only on release, and only between the start of the right padding and the
        // inner edge of the plain padding. For a 500 px wide view with 60 px total and 10 px plain
        // right padding, x from 440 to 490 clears.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            // setText triggers onTextChanged, which hides the icon again because the text is now
            // empty.
            setText("");
            // Returning true consumes the release, so the field does not also move the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
