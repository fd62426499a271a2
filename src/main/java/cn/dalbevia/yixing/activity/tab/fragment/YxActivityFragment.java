/*
 * Home tab fragment that opens web pages from two buttons. bindEvenListener makes this fragment
 * the click handler for daka and rule, and showTab calls it again each time the tab is shown.
 * onClick tells the views apart by id and opens either the rules page or the company clock-in-rate
 * page. For the clock-in-rate page, the cached user's company replaces a placeholder in the URL.
 * Every click is wrapped in enter and exit calls to the tracing engine.
 */
package cn.dalbevia.yixing.activity.tab.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.activity.tab.fragment.base.TabMainBaseFragment;
import cn.dalbevia.yixing.activity.tab.view.ActivityViewDelegate;
import cn.dalbevia.yixing.activity.web.preseter.SwWebActivity;
import cn.dalbevia.yixing.activity.web.preseter.SwWebHeadImgActivity;
import cn.dalbevia.yixing.activity.web.preseter.SwWebTabHeadImgActivity;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.cache.UserCache;
import cn.dalbevia.yixing.utils.config.H5Util;

import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import wq.share.shareUtil.YouMengShareUtil;

//首页

@NBSInstrumented
public class YxActivityFragment extends TabMainBaseFragment<ActivityViewDelegate> implements View.OnClickListener {

    @Override
    public String statisticsPageName() {
        // Fixed name handed to the base class as this page's statistics id.
        return "PageId_Home";
    }

    @Override
    protected Class<ActivityViewDelegate> getDelegateClass() {
        return ActivityViewDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // One listener, this fragment, serves both views; onClick separates them by view id.
        getViewDelegate().setOnClickListener(this, R.id.daka,R.id.rule);

    }

    @Override
    public void showTab() {
        super.showTab();
        // Binds again on every show; setting a click listener a second time just replaces the
        // earlier one on that view.
        bindEvenListener();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onReceiveBroadcast(String broadcast, Intent intent) {
        super.onReceiveBroadcast(broadcast, intent);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole switch, and no case returns early, so the
        // exit call runs once for every click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rule:
                // The intent names SwWebTabHeadImgActivity and is handed over together with the
                // page title and the rules URL.
                Intent ruleIntent = new Intent(getBaseActivity(), SwWebTabHeadImgActivity.class);
                SwWebTabHeadImgActivity.startActivity(getBaseActivity(), "活动规则", H5Util.活动规则, ruleIntent);
                break;
            case R.id.daka:
                // This intent names SwWebHeadImgActivity and is passed to
                // SwWebActivity.startActivity along with the title and URL.
                Intent intent = new Intent(getBaseActivity(), SwWebHeadImgActivity.class);
                UserInfoBean userInfoBean = UserCache.getUserInfo();
                // With a cached user, every "<replace_wq>" in the URL becomes the company; for
                // example, company ABC turns ".../<replace_wq>" into ".../ABC". With no cached
                // user, the URL keeps its placeholder.
                if (userInfoBean != null) {
                    SwWebActivity.startActivity(getBaseActivity(), "公司打卡率", H5Util.公司打卡率.replace("<replace_wq>", userInfoBean.getCompany()), intent);
                } else {
                    SwWebActivity.startActivity(getBaseActivity(), "公司打卡率", H5Util.公司打卡率, intent);
                }
                break;
            case R.id.share:
                YouMengShareUtil.showPopwindow(getBaseActivity(), "http://www.baidu.com", R.mipmap.ic_launcher_round, "分享标题", "内容", new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.i("wq 1213 share onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtils.i("wq 1213 share onResult");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtils.i("wq 1213 share onError");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtils.i("wq 1213 share onCancel");
                    }
                });
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
