/*
 * Displays a static rules page taken entirely from its layout. initViews only sets the title and
 * the action bar divider, and loadData does nothing.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.widget.TextView;

import butterknife.BindView;

import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseActivity;

public class MoneyRuleActivity extends ButtBaseActivity {

    @BindView(R.id.tv8)
    TextView tv8;

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        setTitle("手续费和发票费计算规则");
        showActionBarBottomLine();
    }

    @Override
    public int getResId() {
        return R.layout.activity_money_rule;
    }
}
