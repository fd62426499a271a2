/*
 * A base tab fragment that follows whether its page is visible to the user, calls the showTab and
 * hideTab hooks and times each visible stretch. setUserVisibleHint stores the flag. Once onCreate
 * has set isCreated, a visible hint starts the timer with dplusStart and calls showTab, and a
 * hidden hint ends it with dplusEnd and calls hideTab. onResume always calls showTab, and onPause
 * ends the timer only while the page is marked visible. Timing happens only when a subclass
 * returns a non-empty name from onDplusBrowseEventName.
 */
package cn.dalbevia.yixing.activity.tab.fragment.base;

import android.os.Bundle;
import android.text.TextUtils;

import cn.wq.baseActivity.base.BaseFragment;
import cn.wq.baseActivity.base.BaseViewDelegate;

import com.andview.refreshview.utils.LogUtils;

import java.util.Date;

public abstract class TabFragment<T extends BaseViewDelegate> extends BaseFragment<T> {
    public abstract String getTitle();

    //是否创建
    boolean isCreate = false;


    /** fragment 是否被创建了**/
    protected boolean isCreated =false;

    Date starShowDate;

    /**
     * Records a start only when an event name is set and no start is pending, so a second visible
     * hint keeps the first start time instead of resetting it.
     */
    public void dplusStart(){
        if ( !TextUtils.isEmpty(onDplusBrowseEventName()) && starShowDate == null)
        {
            starShowDate = new Date();
        }
    }

    public void dplusEnd(){
        if ( !TextUtils.isEmpty(onDplusBrowseEventName()) )
        {
            Date nowDate = new Date();
            if (starShowDate != null)
            {
                // Whole seconds, cut down by integer division; for example, 2500 ms gives 2.
                long usertime = (nowDate.getTime() - starShowDate.getTime()) / 1000;
                // Clearing the start lets the next dplusStart record afresh; a later dplusEnd with
                // no new start does nothing.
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
        // A hint that came before creation was only stored, so the timer it asked for starts here.
        if(isVisibleToUser){
            dplusStart();
        }

    }

    private boolean isVisibleToUser;

    public boolean isVisibleToUser(){
        return isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, whatever the stored visibility hint.
        showTab();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before onCreate the hint is only stored; onCreate acts on it later.
        if (isCreated) {
            if (isVisibleToUser) {
                dplusStart();
                showTab();
            } else {
                dplusEnd();
                hideTab();
            }
        }
    }

    public void hideTab(){
        LogUtils.i("dev 0524 hideTab");
    }

    public void showTab(){
        LogUtils.i("dev 0524 showTab");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page marked visible can have a running timer to end.
        if(isVisibleToUser){
            dplusEnd();
        }
    }
}
