/*
 * Holds the image, title and content views of an empty-state layout. They are looked up once in
 * the constructor; any id missing from the layout passed in leaves its field null.
 */
package cn.wq.baseActivity.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.wq.baseActivity.R;

/**
 * @Title: EmptyViewHolder
 * @Description: 空数据/网络异常布局 base_empty_layout 的控件
 */
public class EmptyViewHolder {
    public View emptyLayout;
    public ImageView emptyImg;
    public TextView emptyTitle;
    public TextView emptyContent;

    public EmptyViewHolder(View emptyLayout) {
        this.emptyLayout = emptyLayout;
        emptyImg = emptyLayout.findViewById(R.id.empty_img);
        emptyTitle = emptyLayout.findViewById(R.id.empty_title);
        emptyContent = emptyLayout.findViewById(R.id.empty_content);
    }
}
