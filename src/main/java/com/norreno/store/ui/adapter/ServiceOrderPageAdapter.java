/*
 * Supplies a caller-owned list of fragments to a ViewPager as state-saving pages, with optional
 * tab titles.
 */
package com.norreno.store.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/// 服务订单页 适配器
public class ServiceOrderPageAdapter extends FragmentStatePagerAdapter {
    List<Fragment> list;
    List<String> strings;

    public ServiceOrderPageAdapter(FragmentManager fm, List<Fragment> list) {
        // With no titles given, every page falls back to the base-class title.
        this(fm, list, null);
    }

    public ServiceOrderPageAdapter(FragmentManager fm, List<Fragment> list, List<String> strings) {
        super(fm);
        this.list = list;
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
        // Titles may be missing or shorter than the fragment list. Positions without a title fall
        // back to PagerAdapter's default, which returns null.
        if (strings != null && position < strings.size()) {
            return strings.get(position);
        } else {
            return super.getPageTitle(position);
        }

    }
}
