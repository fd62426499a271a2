/*
 * Horizontal scroll row that slides left to reveal a menu holding a delete label, and snaps fully
 * open or closed when the finger lifts. The open scroll position is the delete label's width,
 * reread after each layout change. A listener set through setSlidingButtonListener can veto
 * touches through isCanOperation. It is told about touch down and move and about each menu
 * opening. It must be set before any touch, because the touch paths call it without a null check.
 */
package cn.wq.baseActivity.view.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import cn.wq.baseActivity.R;

/**
 * 设置左滑数据
 */

public class SlidingButtonView extends HorizontalScrollView {

    // 是否设置自定义左滑效果
    private boolean isNeedScroller = false;
    private TextView mTextView_Delete;
    private int mScrollWidth;
    private Boolean isOpen = false;
    private IonSlidingButtonListener mIonSlidingButtonListener;
    /**
     * Guards the one-time lookup of the delete label in onMeasure.
     */
    private Boolean once = false;


    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Shows or hides the menu at once. When false the menu view is GONE and the veto check in
     * dispatchTouchEvent is skipped.
     */
    public void setNeedScroller(boolean isNeedScroller) {
        this.isNeedScroller = isNeedScroller;
        updateMenu();
    }

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 更新显示
        updateMenu();
    }

    /**
     * 更新显示
     */
    private void updateMenu() {
        if (!isNeedScroller) {
            findViewById(R.id.sliding_menu).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sliding_menu).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!once) {
            mTextView_Delete = findViewById(R.id.tv_delete);
            once = true;
        }

    }

    /**
     * 获取menu宽度
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Any size or position change resets the row to closed and rereads the label width, so
            // the open offset follows the current menu size.
            scrollTo(0, 0);
            mScrollWidth = mTextView_Delete.getWidth();
            Log.i("asd", "mScrollWidth:" + mScrollWidth);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result;
        // While the scroller is on and the listener refuses this row, the event is consumed here
        // and never reaches the scroll view or its children. The listener is still told about it.
        if (isNeedScroller && !mIonSlidingButtonListener.isCanOperation(this)) {
            mIonSlidingButtonListener.onDownOrMove(this);
            result = true;
        } else {
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollx();
                return true;
            default:
                break;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            mIonSlidingButtonListener.onDownOrMove(this);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 根据当前的ScrollX的值来判断，是关闭还是显示menu
     */
    public void changeScrollx() {
        // Snaps at the halfway point. With a 200 px menu, a release at scrollX 120 (at least 100)
        // opens to 200, while 80 closes to 0. Only the opening branch notifies the listener.
        if (getScrollX() >= (mScrollWidth / 2)) {
            smoothScrollTo(mScrollWidth, 0);
            isOpen = true;
            mIonSlidingButtonListener.onMenuIsOpen(this);
        } else {
            smoothScrollTo(0, 0);
            isOpen = false;
        }

    }

    /**
     * 打开menu
     */
    public void openMenu() {
        if (isOpen) {
            return;
        }
        smoothScrollTo(mScrollWidth, 0);
        isOpen = true;
        mIonSlidingButtonListener.onMenuIsOpen(this);
    }

    /**
     * 关闭menu
     */
    public synchronized void closeMenu() {
        // Unlike openMenu, closing does not notify the listener.
        if (!isOpen) {
            return;
        }
        smoothScrollTo(0, 0);
        isOpen = false;

    }

    public Boolean getOpen() {
        return isOpen;
    }

    public void setSlidingButtonListener(IonSlidingButtonListener iIonSlidingButtonListener) {
        mIonSlidingButtonListener = iIonSlidingButtonListener;
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);

        boolean isCanOperation(SlidingButtonView slidingButtonView);
    }

}
