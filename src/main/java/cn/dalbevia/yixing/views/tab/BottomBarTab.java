/*
 * Builds a bottom tab bar. Tabs added through addItem go into one horizontal row with equal
 * weights, and their click listeners keep a single tab selected by tracking its index in
 * mCurrentPosition. setCurrentItem selects a tab by clicking it once layout has run, and onDraw
 * paints a translucent white backdrop.
 */
package cn.dalbevia.yixing.views.tab;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class BottomBarTab extends LinearLayout {

	Paint mPaint;
	Context context;
	private LinearLayout mTabLayout;
	private LayoutParams mTabParams;
	private int mCurrentPosition = 0;

	public BottomBarTab(Context context) {
		this(context, null);
	}

	public BottomBarTab(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BottomBarTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.BOTTOM);

		mTabLayout = new LinearLayout(context);
		mTabLayout.setBackgroundColor(Color.TRANSPARENT);
		mTabLayout.setOrientation(HORIZONTAL);
		mTabLayout.setGravity(Gravity.CENTER);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mTabLayout.setLayoutParams(lp);
		addView(mTabLayout);

		// Every tab shares these params: width 0 with weight 1 splits the row evenly.
		mTabParams = new LayoutParams(
				0, LayoutParams.MATCH_PARENT);
		mTabParams.weight = 1;
		this.context = context;
		mPaint = new Paint();
		// A software layer lets the BlurMaskFilter in onDraw take effect, because older hardware
		// rendering ignores mask filters. setWillNotDraw(false) is needed because a ViewGroup
		// skips onDraw by default.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		setWillNotDraw(false);
	}

	public BottomBarTab addItem(final BottomBarButton tab) {
		LogUtils.i("wq 0317 addItem:"+tab.getDataBean().getText());
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				int position = tab.getTabPosition();
				if (mCurrentPosition == position) {
					tab.setSelected(true);
					mCurrentPosition = position;
				} else {
					tab.setSelected(true);
					// This deselects the previous tab by its child index, which works because tab
					// positions are assigned from the child count.
					mTabLayout.getChildAt(mCurrentPosition).setSelected(false);
					mCurrentPosition = position;
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// The position is the child index at the time the tab is added, and both clicks and
		// setCurrentItem rely on the two matching.
		tab.setTabPosition(mTabLayout.getChildCount());
		tab.setLayoutParams(mTabParams);
		mTabLayout.addView(tab);

		return this;
	}

	public void setCurrentItem(final int position) {
		// The click is posted so it runs after queued layout work; position must be the index of
		// an added tab.
		mTabLayout.post(new Runnable() {
			@Override
			public void run() {
				mTabLayout.getChildAt(position).performClick();
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setColor(Color.argb(224, 255, 255, 255));
		mPaint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.SOLID));
		// The rectangle starts 3 px down, so a strip at the top stays unpainted.
		canvas.drawRect(0, 3, getWidth(), getHeight(), mPaint);
	}
}
