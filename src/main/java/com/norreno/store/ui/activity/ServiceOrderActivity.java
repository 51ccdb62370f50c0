package com.norreno.store.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norreno.store.R;
import com.norreno.store.ui.adapter.ServiceOrderPageAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.ui.fragment.order.BaseOrderFragment;
import com.norreno.store.ui.fragment.order.OrderCommonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows service orders split by status in tabs backed by a ViewPager. The "fromWhere" extra,
 * defaulting to 5, picks the layout. With value 4 there are three pages, for pending, in-service
 * and completed orders. With values 1, 2, 3 or 5, initFragment removes the pending tab and its
 * fragment. The title list and the fragment list are filled in the same order and passed together
 * to ServiceOrderPageAdapter, so index i of one matches index i of the other.
 */
public class ServiceOrderActivity extends ButtBaseActivity {
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.vp_my_order)
    ViewPager vpMyOrder;

    @Override
    protected void initViews() {
        // The "title" extra is prefixed to a fixed suffix. If the extra is absent, the string
        // "null" is concatenated.
        setTitle(getIntent().getStringExtra("title") + "订单");
        showActionBarBottomLine();
        // Each OrderCommonFragment is created with this value plus a status constant.
        int intExtra = getIntent().getIntExtra("fromWhere", 5);
        List<String> tableTurnTiles = new ArrayList<>();
        tableTurnTiles.add("待服务");
        tableTurnTiles.add("服务中");
        tableTurnTiles.add("已完成");
        List<Fragment> fragments = new ArrayList<>();
        if (intExtra == 4) { // all three tabs
            OrderCommonFragment waittingOrderFragment0 = (OrderCommonFragment) OrderCommonFragment.newInstance(OrderCommonFragment.class, intExtra, BaseOrderFragment.STATUS_PENDING_SERVICE);
            OrderCommonFragment waittingOrderFragment1 = (OrderCommonFragment) OrderCommonFragment.newInstance(OrderCommonFragment.class, intExtra, BaseOrderFragment.STATUS_SERVICE_ING);
            OrderCommonFragment waittingOrderFragment2 = (OrderCommonFragment) OrderCommonFragment.newInstance(OrderCommonFragment.class, intExtra, BaseOrderFragment.STATUS_COMPLETED);
            fragments.add(waittingOrderFragment0);
            fragments.add(waittingOrderFragment1);
            fragments.add(waittingOrderFragment2);
        } else if (intExtra == 1 || intExtra == 2) {
            initFragment(intExtra, tableTurnTiles, fragments);
        } else if (intExtra == 3) {
            initFragment(intExtra, tableTurnTiles, fragments);
        } else if (intExtra == 5) {
            initFragment(intExtra, tableTurnTiles, fragments);
        }
        tlTab.setupWithViewPager(vpMyOrder);
        // A limit of 3 covers every page, so switching tabs does not destroy and reload the order
        // lists.
        vpMyOrder.setOffscreenPageLimit(3);
        ServiceOrderPageAdapter tableTurnPageAdapter = new ServiceOrderPageAdapter(getSupportFragmentManager(), fragments, tableTurnTiles);
        vpMyOrder.setAdapter(tableTurnPageAdapter);
    }

    // Drops the first tab and keeps only the last two
    private void initFragment(int intExtra, List<String> tableTurnTiles, List<Fragment> fragments) {
        // Removing index 0 keeps the titles aligned with the two fragments added below, for
        // in-service and completed.
        tableTurnTiles.remove(0);
        OrderCommonFragment waittingOrderFragment1 = (OrderCommonFragment) OrderCommonFragment.newInstance(OrderCommonFragment.class, intExtra, BaseOrderFragment.STATUS_SERVICE_ING);
        OrderCommonFragment waittingOrderFragment2 = (OrderCommonFragment) OrderCommonFragment.newInstance(OrderCommonFragment.class, intExtra, BaseOrderFragment.STATUS_COMPLETED);
        fragments.add(waittingOrderFragment1);
        fragments.add(waittingOrderFragment2);
    }


    @Override
    public int getResId() {
        return R.layout.activity_service_order;
    }

    @Override
    protected void loadData() {

    }
}
