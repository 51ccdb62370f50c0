/*
 * Serves a list of already built fragments as ViewPager pages, one per position, in list order.
 */
package com.norreno.store.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norreno.store.ui.base.ButtBaseFragment;

import java.util.List;

/**
 * 提现页 适配器: one page per withdrawal channel (Alipay, WeChat), over the prebuilt fragments.
 */
public class WithDrawViewpagerAdapter extends FragmentPagerAdapter {
    private List<ButtBaseFragment> list;

    public WithDrawViewpagerAdapter(FragmentManager fm, List<ButtBaseFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int i) {
        // The adapter creates nothing here and hands back the caller's instance.
        return list.get(i);
    }

    @Override
    public int getCount() {
        // The count follows the list, so a changed list needs notifyDataSetChanged.
        return list.size();
    }
}
