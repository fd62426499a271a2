/*
 * Declares the contracts a screen exposes for controlling a toolbar: its background by color,
 * color resource or image, title text and color, whether the bar and its left, right and title
 * buttons are visible, button icons with text, and click listeners. A second nested interface adds
 * a second left and right button pair with its own setters and listener type. The comments on the
 * show methods say buttons appear only while the toolbar itself is shown, so the button flags
 * matter only once setShowToolbar has made the bar visible.
 */
package cn.wq.baseActivity.base.interfaces;

/**
 * Description:对外接口
 */
public interface IUiInterface {
    /**
     * 操作头部
     */
    public interface BaseToolbarInterface {
        /**
         * 设置背景颜色
         */
        void setToolbarBackgroundColor(int color);

        /**
         * 设置背景颜色
         */
        void setToolbarBackgroundColorRes(int colorRes);

        /**
         * 设置头部图片背景
         */
        void setToolbarBackgroundImgRes(int imgRes);

        /**
         * 设置标题颜色
         */
        void setToolbarTitleColor(int color);

        /**
         * 设置标题颜色
         */
        void setToolbarTitleColorRes(int colorRes);

        /**
         * 设置标题
         */
        void setToolbarTitle(String title);

        /**
         * 设置是否显示头部
         */
        void setShowToolbar(boolean isShow);

        /**
         * 只有toolBar显示的时候，才显示左侧按钮
         */
        void setShowLeftButton(boolean isShow);

        /**
         * 只有toolBar显示的时候，才显示右侧按钮
         */
        void setShowRightButton(boolean isShow);

        /**
         * 只有toolBar显示的时候，才显示标题按钮
         */
        void setShowTitleButton(boolean isShow);

        /**
         * 设置左侧按钮图标以及文字描述，这里限定位图不规则，使用文字描述
         */
        void setToolbarLeftButton(int imgRes, String text);

        /**
         * 设置右侧按钮图标以及文字描述，这里限定位图不规则，使用文字描述
         */
        void setToolbarRightButton(int imgRes, String text);

        /**
         * 设置负责初始化toolbar的方法
         */
        void initToolbar();

        /**
         * 设置左侧按钮的监听事件
         */
        void setOnToolbarLeftButtonClickListener(OnToolbarButtonClickListener listener);

        /**
         * 设置右侧按钮的监听事件
         */
        void setOnToolbarRightButtonClickListener(OnToolbarButtonClickListener listener);

        /**
         * 设置是否显示和关闭toolbar以及背景色
         */
        void setToolbar(boolean isShow, int colorRes);

        /**
         * Callback for the first left and right toolbar buttons; it receives no view or position,
         * so each button needs its own listener instance to tell clicks apart.
         */
        public interface OnToolbarButtonClickListener {
            public void onClick();
        }
    }

    /**
     * 操作双重按钮的头部
     */
    public interface BaseToolbarTwoButtonInterface {
        /**
         * 只有toolBar显示的时候，才显示左侧按钮
         */
        void setShowLeftButtonTwo(boolean isShow);

        /**
         * 只有toolBar显示的时候，才显示右侧按钮
         */
        void setShowRightButtonTwo(boolean isShow);

        /**
         * 设置左侧按钮图标以及文字描述，这里限定位图不规则，使用文字描述
         */
        void setToolbarLeftButtonTwo(int imgRes, String text);

        /**
         * 设置右侧按钮图标以及文字描述，这里限定位图不规则，使用文字描述
         */
        void setToolbarRightButtonTwo(int imgRes, String text);

        /**
         * 设置左侧按钮的监听事件
         */
        void setOnToolbarLeftButtonClickListenerTwo(OnToolbarButtonTwoClickListener listener);

        /**
         * 设置右侧按钮的监听事件
         */
        void setOnToolbarRightButtonClickListenerTwo(OnToolbarButtonTwoClickListener listener);

        /**
         * Kept as a separate type from the first pair's listener, so a listener written for one
         * pair cannot be passed to the other pair's setters.
         */
        public interface OnToolbarButtonTwoClickListener {
            public void onClick();
        }
    }
}
