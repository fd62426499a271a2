/*
 * A plain ImageView subclass with only the code and XML constructors; it adds no behaviour of its
 * own.
 */
package cn.dalbevia.yixing.views.common.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * @Title: SwImageView
 * @Description: 布局中使用的图片控件（TextArrowView 右侧图片）
 */
public class SwImageView extends ImageView {

    public SwImageView(Context context) {
        super(context);
    }

    public SwImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
