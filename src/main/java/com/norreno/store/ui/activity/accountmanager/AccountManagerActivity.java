/*
 * Shows the account's balance, accumulated income and withdrawable amount, fetched from the
 * server, and sends taps to the detail, withdrawal and bank-card screens. initViews builds the
 * income caption once. loadData and onNewIntent both call getData, and getData fills the three
 * amount views when the request succeeds. Amounts arrive as integer hundredths and are divided by
 * 100.0 before MathUtil.rount2 is applied for display.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.entity.AccountMoneyEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.utils.SpanUtils;

/**
 * 账户管理页面
 */
public class AccountManagerActivity extends ButtBaseActivity {

    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    @BindView(R.id.tv_money_hint)
    TextView tvMoneyHint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_income_hint)
    TextView tvIncomeHint;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_withdraw_money_hint)
    TextView tvWithdrawMoneyHint;
    @BindView(R.id.ll_withdraw)
    LinearLayout llWithdraw;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.line2)
    View line2;


    @Override
    protected void initViews() {
        this.hideActionBarBottomLine();
        this.setTitle("账户管理");
        SpanUtils spanUtils = new SpanUtils();
        // The transparent character on each side pads the white caption by one invisible character
        // at both ends, without showing anything extra.
        spanUtils.append("占").setForegroundColor(Color.TRANSPARENT);
        spanUtils.append("积累收益").setForegroundColor(Color.WHITE);
        spanUtils.append("占").setForegroundColor(Color.TRANSPARENT);
        tvIncomeHint.setText(spanUtils.create());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Fetching again here lets the amounts refresh when the existing activity is brought back
        // with a new intent, not only on first load.
        this.getData();
    }

    @Override
    protected void loadData() {
        this.getData();
    }

    @Override
    public int getResId() {
        return R.layout.activity_account_management;
    }

    @OnClick({R.id.tv_detail, R.id.ll_withdraw, R.id.ll_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                startNext(AccountMoneyDetailsActivity.class);
                break;
            case R.id.ll_withdraw:
                startNext(AccountWithDrawActivity.class);
                break;
            case R.id.ll_bank:
                startNext(BankListActivity.class);
                break;
        }
    }

    protected void getData() {
        // The progress-bar transformer is composed before HttpTransformer. onError does nothing,
        // so on failure the views keep whatever text they already had.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getAccountMoney()
                        .compose(ProgressUtils.applyProgressBar(AccountManagerActivity.this))
                        .compose(new HttpTransformer<>(this)),
                new HttpObserver<AccountMoneyEntity>(this) {

                    @Override
                    public void onSuccess(Root<AccountMoneyEntity> rootEntity) {
                        AccountMoneyEntity accountMoneyEntity = rootEntity.getData();
                        // Example: a balance of 12345 gives 123.45 before MathUtil.rount2. The
                        // balance is shown without a currency sign, while the two amounts below
                        // get a "¥" prefix.
                        tvMoney.setText(String.valueOf(MathUtil.rount2(accountMoneyEntity.getBalance() / 100.0)));
                        tvIncome.setText("¥" + MathUtil.rount2(accountMoneyEntity.getSumPrice() / 100.0));
                        tvWithdrawMoney.setText("¥" + MathUtil.rount2(accountMoneyEntity.getWithdraw() / 100.0));
                    }

                    @Override
                    public void onError(int type, int code, String message) {
                    }
                });
    }

}
