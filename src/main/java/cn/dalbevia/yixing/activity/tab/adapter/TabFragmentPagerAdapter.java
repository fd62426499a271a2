/*
 * Backs a ViewPager with a growing list of fragments. addFragments appends and notifies the pager,
 * getItem and getCount read the list by position, and getPageTitle asks the fragment at that
 * position for its title.
 */
package cn.dalbevia.yixing.activity.tab.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.dalbevia.yixing.activity.tab.fragment.base.TabFragment;
import cn.dalbevia.yixing.activity.tab.fragment.base.TabRecyclerviewFragment;

import java.util.ArrayList;

/**
 * @Title: TabFragmentPagerAdapter
 * @Description: 子tab的ViewPager适配器，标题取自各fragment的getTitle()
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragments(ArrayList<Fragment> fragments) {
        // This appends and never replaces, so passing the same list twice doubles the pages.
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * TabFragment 与 TabRecyclerviewFragment 各自声明 getTitle()，没有共同父类
     */
    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment instanceof TabFragment) {
            return ((TabFragment) fragment).getTitle();
        } else if (fragment instanceof TabRecyclerviewFragment) {
            return ((TabRecyclerviewFragment) fragment).getTitle();
        }
        // Any other fragment type gets an empty title instead of null.
        return "";
    }
}
