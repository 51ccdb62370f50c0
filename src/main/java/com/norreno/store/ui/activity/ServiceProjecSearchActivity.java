/*
 * Hosts two tabs in a pager. The first searches projects for the vehicle; the second builds a
 * custom project for the vehicle and the order. The activity only forwards the two extras and
 * fetches nothing itself, so loadData is empty.
 */
package com.norreno.store.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norreno.store.R;
import com.norreno.store.ui.adapter.MyFragmentStateAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.ui.fragment.ServiceAddPjFragment;
import com.norreno.store.ui.fragment.ServiceSearchPjFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 添加维修项目: search the project list or enter a project of one's own (extras vehicleId,
 * orderId). Either tab sets RESULT_OK with the chosen ServiceWorkinghourEntity under "data" and
 * finishes.
 */
public class ServiceProjecSearchActivity extends ButtBaseActivity {
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.vp_project)
    ViewPager vpProject;

    @Override
    public int getResId() {
        return R.layout.activity_service_projec_search;
    }

    @Override
    protected void initViews() {
        setTitle("添加维修项目");
        showActionBarBottomLine();
        String vehicleId = getIntent().getStringExtra("vehicleId");
        String orderId = getIntent().getStringExtra("orderId");
        // The fragment order must match the title order below: search first, custom second.
        List<Fragment> fragments = Arrays.asList(ServiceSearchPjFragment.newInstance(vehicleId),
                ServiceAddPjFragment.newInstance(vehicleId, orderId));
        // The tab strip watches the pager, so the tabs appear when the adapter is set on the next
        // line.
        tlTab.setupWithViewPager(vpProject);
        vpProject.setAdapter(new MyFragmentStateAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("搜索项目", "自定义项目")));
    }

    @Override
    protected void loadData() {
    }
}
