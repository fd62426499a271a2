// Stand-in for XTabLayout (a tab strip library, not served here): one text tab per page of a
// ViewPager, titled by the adapter; a tap turns the page and turning the page selects the tab.
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_FIXED = 1;
    private static final int SELECTED = 0xFF5E97FF, NORMAL = 0xFF666666;

    private final LinearLayout strip;
    private final Paint indicator = new Paint();
    private ViewPager pager;
    private PagerAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Indicator colour, indicator height and tab text colours are fixed in this stub, and
        // layout attributes are only passed on to HorizontalScrollView, unlike XTabLayout, which
        // reads them from attributes such as xTabIndicatorColor and xTabSelectedTextColor.
        indicator.setColor(SELECTED);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        pager = viewPager;
        adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pager == viewPager) {
                    select(position);
                }
            }
        });
        populate();
    }

    /** The tabs always share the width out evenly, as MODE_FIXED does. */
    public void setTabMode(int mode) {
    }

    private void populate() {
        strip.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(pager == null ? 0 : pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED : NORMAL);
        }
        invalidate();
    }

    /** A bar under the selected tab. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            if (tab.isSelected()) {
                float h = 2 * getResources().getDisplayMetrics().density;
                canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), indicator);
            }
        }
    }
}
