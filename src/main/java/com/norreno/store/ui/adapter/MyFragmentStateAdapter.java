/*
 * Pages a fixed list of fragments, saving and restoring each page's state through
 * FragmentStatePagerAdapter, with optional tab titles matched by position.
 */
package com.norreno.store.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyFragmentStateAdapter extends FragmentStatePagerAdapter {
    List<Fragment> list;
    List<String> strings;
    public MyFragmentStateAdapter(FragmentManager fm, List<Fragment> mTabFragments) {
        this(fm, mTabFragments,null);
    }

    public MyFragmentStateAdapter(FragmentManager fm, List<Fragment> mTabFragments, List<String> strings) {
        super(fm);
        this.list = mTabFragments;
        this.strings = strings;
    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional and may be fewer than the fragments. A null list or a position past
        // its end falls back to the base title, which is null.
        if (strings!=null&&position<strings.size()){
            return strings.get(position);
        }
        return super.getPageTitle(position);
    }
}
