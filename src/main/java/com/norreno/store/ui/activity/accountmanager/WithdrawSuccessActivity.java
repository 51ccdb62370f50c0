/*
 * Shows the outcome of a withdrawal application, using the BindResultEntity passed as the "data"
 * extra, and picks the account label from the "mode" extra. Amounts are divided by 100.0 and
 * passed to MathUtil.rount2 before display. The toolbar back action, the finish button and the
 * hardware back key all open AccountManagerActivity instead of simply closing this screen.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.entity.BindResultEntity;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.MathUtil;

public class WithdrawSuccessActivity extends ButtBaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_handlingfee)
    TextView tvHandlingfee;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        setTitle("申请成功");
        showActionBarBottomLine();
        // When the extra is missing, mode defaults to 200 and gets the mode-200 label. A value of
        // 300 gets the other label, and any other value leaves tvAccount unchanged.
        int mode = getIntent().getIntExtra("mode", 200);
        BindResultEntity bean = (BindResultEntity) getIntent().getSerializableExtra("data");
        // For example, a price of 12345 becomes 123.45 before being passed to rount2.
        tvMoney.setText(String.valueOf(MathUtil.rount2(bean.getPrice() / 100.0)));
        tvHandlingfee.setText(MathUtil.rount2(bean.getHandlingFee() / 100.0));
        if (mode== 300){
            tvAccount.setText("微信账户\t\t"+bean.getStoreUserBank().getOpenBankName());
        } else if (mode== 200){
            tvAccount.setText("支付宝账户\t\t"+bean.getStoreUserBank().getOpenBankName());
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void Click_Back(View v) {
        startNext(AccountManagerActivity.class);
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        startNext(AccountManagerActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode,
                             KeyEvent event) {
        // 点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            startNext(AccountManagerActivity.class);
            return true; // 处理返回事件，不需要下传给superactivity 处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
