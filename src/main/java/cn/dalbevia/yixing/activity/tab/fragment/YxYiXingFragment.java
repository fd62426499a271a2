/*
 * Tab that hosts three child pages in a ViewPager linked to a tab strip: personal, completion
 * ranking and score ranking. onViewCreated builds the pager and its adapter and fills it from
 * getFragments, which also keeps the list in tabFragments. Each showTab goes through
 * bindEvenListener and passes showTab on to the personal child. Nothing is passed on until
 * onViewCreated has filled the list.
 */
package cn.dalbevia.yixing.activity.tab.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.activity.tab.adapter.TabFragmentPagerAdapter;
import cn.dalbevia.yixing.activity.tab.fragment.base.TabMainBaseFragment;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.YiXingPersonalFragment;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.RankCompletionFragment;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.YiXingRankScoreFragment;
import cn.dalbevia.yixing.activity.tab.view.YiXingViewDelegate;

import com.androidkun.xtablayout.XTabLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class YxYiXingFragment extends TabMainBaseFragment<YiXingViewDelegate> implements View.OnClickListener {

    @Override
    public String statisticsPageName() {
        return "PageId_Yixing";
    }

    @Override
    protected Class<YiXingViewDelegate> getDelegateClass() {
        return YiXingViewDelegate.class;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewDelegate().initHead();
        XTabLayout tabLayout = getView(R.id.tab);
        ViewPager viewPager = getView(R.id.viewpager);
        // Uses the child fragment manager because the pages live inside this fragment.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 covers every page, so switching tabs does not destroy and rebuild any of
        // the three.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        ArrayList<Fragment> fragments = getFragments();
        // getFragments as written never returns null; the check only matters if a subclass
        // overrides it.
        if (fragments != null) {
            adapter.addFragments(fragments);
        }
        // Opens on the first page, the personal one.
        viewPager.setCurrentItem(0);
    }

    /**
     * Shared with bindEvenListener, which scans it to find the personal page.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();

    protected ArrayList<Fragment> getFragments() {
        // Cleared first so a second call does not append duplicates; each call also builds new
        // fragment instances.
        tabFragments.clear();
        tabFragments.add(new YiXingPersonalFragment());
        tabFragments.add(new RankCompletionFragment());
        tabFragments.add(new YiXingRankScoreFragment());
        return tabFragments;
    }
    @Override
    protected void bindEvenListener() {

        super.bindEvenListener();
        // Only YiXingPersonalFragment is passed showTab. Before onViewCreated fills the list,
        // nothing is passed on.
        for (Fragment fragment : tabFragments) {
            if(fragment instanceof YiXingPersonalFragment){
                ((YiXingPersonalFragment) fragment).showTab();
            }
        }

    }


    @Override
    public void showTab() {
        super.showTab();
        bindEvenListener();
    }


    @Override
    public void onReceiveBroadcast(String broadcast, Intent intent) {
        super.onReceiveBroadcast(broadcast, intent);
    }

    @Override
    public void onClick(View v) {
        // No view id is handled here; only the tracing enter and exit calls run.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
