/*
 * Builds each screen's view tree. It inflates the shared base_activity frame, puts the toolbar
 * layout into its toolbar container and the subclass layout into its content container, then wires
 * the left and right toolbar buttons. Views are looked up through get, which caches each hit by
 * id. The toolbar setters all go through get, so they work only after create has set rootView and
 * the activity. The left button finishes the activity unless a listener is set; the right button
 * does nothing without one. Listeners are read at click time, so they may be set before or after
 * create.
 */
package cn.wq.baseActivity.base.ui.toolbar;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.wq.baseActivity.R;
import cn.wq.baseActivity.base.interfaces.IUiInterface;

/**
 * @Title: BaseToolbarDelegate
 * @Description: 所有view delegate的根：外层布局(base_activity)包含状态栏占位、toolbar容器和内容容器，
 * getToolbarLayout() 填入toolbar容器，getRootLayoutId() 填入内容容器
 */
public abstract class BaseToolbarDelegate implements IUiInterface.BaseToolbarInterface {

    /**
     * 内容铺满整个外层布局（在状态栏和toolbar下面）
     */
    public static final int CONTENT_FULL = 0;
    /**
     * 内容位于toolbar下方
     */
    public static final int CONTENT_BELOW_TOOLBAR = 2;

    /**
     * Set by create; until then it is null, and the *Res setters, which read resources through it,
     * would fail.
     */
    private Activity activity;
    protected View rootView;
    /**
     * 按id缓存找到的view：同一窗口中嵌套的delegate会有重复的id，先找到的（自己的）优先
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Left-button listener; when it is null, a click finishes the activity instead.
     */
    private OnToolbarButtonClickListener leftListener;
    private OnToolbarButtonClickListener rightListener;

    public abstract int getRootLayoutId();

    /**
     * toolbar布局，子类可替换（需包含默认toolbar的id）
     */
    protected int getToolbarLayout() {
        return R.layout.base_toolbar;
    }

    /**
     * 内容的摆放方式：0 铺满（toolbar、状态栏盖在上面），2 在toolbar下方
     */
    public int getContentBaseRelativeLayout() {
        // Only CONTENT_BELOW_TOOLBAR adds the BELOW rule. Any other value, including CONTENT_FULL,
        // leaves the content under the status bar area and the toolbar.
        return CONTENT_BELOW_TOOLBAR;
    }

    /**
     * 生成外层布局并填入toolbar和内容，activity传入自身，fragment传入宿主activity
     */
    public void create(LayoutInflater inflater, ViewGroup container, Activity activity) {
        this.activity = activity;
        // attachToRoot is false, so the container only supplies layout params; the caller must
        // attach rootView itself.
        rootView = inflater.inflate(R.layout.base_activity, container, false);
        // attachToRoot is true, so the toolbar views become children of base_toolbar_layout and
        // get can find them from rootView.
        inflater.inflate(getToolbarLayout(), (ViewGroup) rootView.findViewById(R.id.base_toolbar_layout), true);
        ViewGroup content = (ViewGroup) rootView.findViewById(R.id.base_content_layout);
        inflater.inflate(getRootLayoutId(), content, true);
        // The cast assumes base_content_layout has a RelativeLayout parent in base_activity. The
        // BELOW rule pins the top of the content under the toolbar container.
        if (getContentBaseRelativeLayout() == CONTENT_BELOW_TOOLBAR) {
            ((RelativeLayout.LayoutParams) content.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.base_toolbar_layout);
        }
        // 左侧按钮默认关闭页面，设置了监听则交给监听
        get(R.id.base_left_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    leftListener.onClick();
                } else if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        get(R.id.base_right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick();
                }
            }
        });
    }

    /**
     * 子类复写时需调用super
     */
    public void initWidget() {
    }

    public Activity getActivity() {
        return activity;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 按id查找view，找到后缓存；找不到返回null且不缓存
     */
    public <V extends View> V get(int id) {
        // Checks the cache first. On a miss it searches only under rootView, so views outside this
        // delegate's tree are never returned. Misses are not cached, so a view added later with
        // that id is still found.
        View view = views.get(id);
        if (view == null && rootView != null) {
            view = rootView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        // Unchecked cast: a wrong V only fails, with ClassCastException, where the caller uses the
        // result as that type.
        return (V) view;
    }

    public TextView getTextView(int id) {
        return get(id);
    }

    public void setOnClickListener(View.OnClickListener listener, int... ids) {
        // Each id must exist under rootView, because get returns null for an unknown id.
        for (int id : ids) {
            get(id).setOnClickListener(listener);
        }
    }

    @Override
    public void setToolbarBackgroundColor(int color) {
        get(R.id.toolbar).setBackgroundColor(color);
    }

    @Override
    public void setToolbarBackgroundColorRes(int colorRes) {
        // Resolves the color through the activity's resources, so create must have run first.
        setToolbarBackgroundColor(getActivity().getResources().getColor(colorRes));
    }

    @Override
    public void setToolbarBackgroundImgRes(int imgRes) {
        get(R.id.toolbar).setBackgroundResource(imgRes);
    }

    @Override
    public void setToolbarTitleColor(int color) {
        getTextView(R.id.base_title).setTextColor(color);
    }

    @Override
    public void setToolbarTitleColorRes(int colorRes) {
        setToolbarTitleColor(getActivity().getResources().getColor(colorRes));
    }

    @Override
    public void setToolbarTitle(String title) {
        // Null shows as empty text.
        getTextView(R.id.base_title).setText(title == null ? "" : title);
    }

    /**
     * 切换的是toolbar的外层容器，@id/toolbar 本身的显示状态不受影响
     */
    @Override
    public void setShowToolbar(boolean isShow) {
        get(R.id.base_toolbar_layout).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowLeftButton(boolean isShow) {
        get(R.id.base_left_layout).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowRightButton(boolean isShow) {
        get(R.id.base_right_layout).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowTitleButton(boolean isShow) {
        get(R.id.base_title_layout).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setToolbarLeftButton(int imgRes, String text) {
        setButton(getTextView(R.id.base_left_tv), imgRes, text);
    }

    @Override
    public void setToolbarRightButton(int imgRes, String text) {
        setButton(getTextView(R.id.base_right_tv), imgRes, text);
    }

    private void setButton(TextView textView, int imgRes, String text) {
        // imgRes 0 clears the start drawable; the top, end and bottom drawables are always
        // cleared.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(imgRes, 0, 0, 0);
        textView.setText(text == null ? "" : text);
    }

    /**
     * 默认：显示左侧返回按钮，隐藏右侧按钮
     */
    @Override
    public void initToolbar() {
        // Only button visibility is set; the title, colors and listeners are left unchanged.
        setShowLeftButton(true);
        setShowRightButton(false);
    }

    @Override
    public void setOnToolbarLeftButtonClickListener(OnToolbarButtonClickListener listener) {
        leftListener = listener;
    }

    @Override
    public void setOnToolbarRightButtonClickListener(OnToolbarButtonClickListener listener) {
        rightListener = listener;
    }

    @Override
    public void setToolbar(boolean isShow, int colorRes) {
        setShowToolbar(isShow);
        // The color is applied even when isShow is false, so a later setShowToolbar(true) shows
        // the bar already colored.
        setToolbarBackgroundColorRes(colorRes);
    }
}
