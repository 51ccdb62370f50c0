/*
 * Hosts two withdrawal pages in a ViewPager, each a WithDrawBankFragment built with a different
 * code, and keeps the two tab headers in step with the visible page. Tapping a header calls setTab
 * and moves the pager. Swiping fires onPageSelected, which also calls setTab. setTab uses code 2
 * for page 0 and 3 for page 1, while code 1 clears both headers.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.ui.adapter.WithDrawViewpagerAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.ui.base.ButtBaseFragment;
import com.norreno.store.ui.fragment.accountmanager.WithDrawBankFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */

public class AccountWithDrawActivity extends ButtBaseActivity {

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_wxpay)
    TextView tvWxpay;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line_alipay)
    View lineAlipay;
    @BindView(R.id.line_wxpay)
    View lineWxpay;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    @Override
    protected void initViews() {
        this.setTitle("提现");
        this.showActionBarBottomLine();
        // Marks the first header before the pager exists, matching the pager's starting page 0.
        setTab(2);
        List<ButtBaseFragment> fragmentList = new ArrayList<>();
        // The order added to the list fixes the page indexes: the 200 fragment is page 0 and the
        // 300 fragment is page 1. onPageSelected and onViewClicked both rely on this order.
        WithDrawBankFragment aliFragment = WithDrawBankFragment.newInstance(200);
        WithDrawBankFragment wxFragment = WithDrawBankFragment.newInstance(300);
        fragmentList.add(aliFragment);
        fragmentList.add(wxFragment);
        viewpager.setAdapter(new WithDrawViewpagerAdapter(getSupportFragmentManager(),fragmentList));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 maps to tab code 2, and any other position maps to code 3.
                setTab(position == 0 ? 2 : 3);
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.activity_account_with_draw;
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.tv_alipay, R.id.tv_wxpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_alipay:
                setTab(2);
                // When the page actually changes, setCurrentItem also triggers onPageSelected,
                // which calls setTab again with the same code.
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_wxpay:
                setTab(3);
                viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Each code sets both headers' selected state and underline visibility together. Values other
     * than 1, 2 and 3 change nothing.
     */
    private void setTab(int position) {
        switch (position) {
            case 1:
                tvAlipay.setSelected(false);
                lineAlipay.setVisibility(View.GONE);
                tvWxpay.setSelected(false);
                lineWxpay.setVisibility(View.GONE);
                break;
            case 2:
                tvAlipay.setSelected(true);
                lineAlipay.setVisibility(View.VISIBLE);
                tvWxpay.setSelected(false);
                lineWxpay.setVisibility(View.GONE);
                break;
            case 3:
                tvAlipay.setSelected(false);
                lineAlipay.setVisibility(View.GONE);
                tvWxpay.setSelected(true);
                lineWxpay.setVisibility(View.VISIBLE);
                break;
        }
    }

}
