/*
 * A base for list fragments that times how long the page stays visible, in the same way as the
 * plain tab base but without showTab or hideTab hooks. setUserVisibleHint stores the flag, and
 * once onCreate has set isCreated it starts or ends the timer. onCreate starts the timer for a
 * visible hint that came before creation, and onPause ends it while the page is visible. Nothing
 * is timed unless onDplusBrowseEventName returns a non-empty name.
 */
package cn.dalbevia.yixing.activity.tab.fragment.base;

import android.os.Bundle;
import android.text.TextUtils;

import cn.wq.baseActivity.base.ui.list.BaseRecycleListFragment;
import cn.wq.baseActivity.base.ui.list.BaseRecycleListViewDelegate;

import java.util.Date;

/**
 * 列表 Fragment 基类
 *
 */
public abstract class TabRecyclerviewFragment<T extends BaseRecycleListViewDelegate,Data> extends BaseRecycleListFragment<T,Data> {
    public abstract String getTitle();

    //是否创建
    boolean isCreate = false;



    /**
     * fragment 是否被创建了
     **/
    protected boolean isCreated = false;

    Date starShowDate;

    /**
     * The null check keeps the first start time when several visible signals arrive in a row.
     */
    public void dplusStart() {
        if (!TextUtils.isEmpty(onDplusBrowseEventName()) && starShowDate == null) {
            starShowDate = new Date();
        }
    }

    public void dplusEnd() {
        if (!TextUtils.isEmpty(onDplusBrowseEventName())) {
            Date nowDate = new Date();
            if (starShowDate != null) {
                // Elapsed whole seconds, cut down by integer division; clearing starShowDate after
                // this makes a repeated dplusEnd a no-op.
                long usertime = (nowDate.getTime() - starShowDate.getTime()) / 1000;
                starShowDate = null;
            }
        }
    }

    /**
     * 浏览时间统计的事件名
     * 需要统计 fragment 的访问时间时,需要重写该方法,返回空则不统计
     */
    protected String onDplusBrowseEventName() {
        return "";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isCreated = true;
        // Catches up with a visible hint that was stored before the fragment existed.
        if (isVisibleToUser) {
            dplusStart();
        }

    }

    private boolean isVisibleToUser;

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Hints that come before onCreate change only the stored flag.
        if (isCreated) {
            if (isVisibleToUser) {
                dplusStart();
            } else {
                dplusEnd();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser) {
            dplusEnd();
        }
    }
}
