/*
 * Shows the user's orders as four tabs over a pager, one list fragment per order status. The
 * intent's "status" extra chooses which tab is open first.
 */
package com.norreno.store.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norreno.store.R;
import com.norreno.store.ui.adapter.MyFragmentStateAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.ui.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends ButtBaseActivity {
    @BindView(R.id.vp_my_order)
    ViewPager vpMyOrder;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        showActionBarBottomLine();
        setTitle("我的订单");
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待支付");
        titles.add("待配货");
        titles.add("已配货");

        List<Fragment> fragments = new ArrayList<>();
        // Fragment order must match the titles list. Status codes 4, 3, 0 and 1 fill tabs 0 to 3,
        // and the switch below relies on that mapping.
        fragments.add(MyOrderFragment.newInstance(4));
        fragments.add(MyOrderFragment.newInstance(3));
        fragments.add(MyOrderFragment.newInstance(0));
        fragments.add(MyOrderFragment.newInstance(1));

        tlTab.setupWithViewPager(vpMyOrder);
        // Keeps up to two pages on each side of the current one alive, so adjacent tabs do not
        // reload when the user switches between them.
        vpMyOrder.setOffscreenPageLimit(2);
        vpMyOrder.setAdapter(new MyFragmentStateAdapter(getSupportFragmentManager(), fragments, titles));

        // A missing extra defaults to 4, which opens tab 0. A status not listed in the switch
        // leaves the pager on its first page.
        int status = getIntent().getIntExtra("status", 4);
        switch (status) {
            case 3:
                vpMyOrder.setCurrentItem(1);
                break;
            case 0:
                vpMyOrder.setCurrentItem(2);
                break;
            case 1:
                vpMyOrder.setCurrentItem(3);
                break;
            case 4:
                vpMyOrder.setCurrentItem(0);
                break;
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_my_order;
    }
}
