/*
 * Shows a withdrawal screen for one of two payout account kinds, chosen by a mode (200 or 300)
 * passed in the arguments. initViews reads the mode and sets the account row, and loadData asks
 * the server for the binding status and the withdrawable amount. The reply is kept in entity,
 * which every click handler and onActivityResult then read and update. Tapping the account row
 * opens BindBankCardActivity for a result, and the returned name and number are written back into
 * entity. The two withdraw buttons post a withdrawal with state 1 or 2 and open
 * WithdrawSuccessActivity on success.
 */
package com.norreno.store.ui.fragment.accountmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.entity.BindResultEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.accountmanager.BillingInstructionsActivity;
import com.norreno.store.ui.activity.accountmanager.BindBankCardActivity;
import com.norreno.store.ui.activity.accountmanager.WithdrawSuccessActivity;
import com.norreno.store.ui.base.ButtBaseFragment;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.utils.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WithDrawBankFragment extends ButtBaseFragment {
    /**
     * Stores the mode under "MODE", where initViews reads it back; only 200 and 300 change the
     * screen.
     */
    public static WithDrawBankFragment newInstance(@Mode int mode) {
        Bundle args = new Bundle();
        WithDrawBankFragment fragment = new WithDrawBankFragment();
        args.putInt("MODE", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.tv_withdraw_money_hint)
    TextView tvWithdrawMoneyHint;
    @BindView(R.id.tv_f1)
    TextView tvF1;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.tv_handlingfee)
    TextView tvHandlingfee;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_handlingfee_invoice)
    TextView tvHandlingfeeInvoice;
    @BindView(R.id.tv_withdraw_invoice)
    TextView tvWithdrawInvoice;
    @BindView(R.id.tv_howtoinvoice)
    TextView tvHowtoinvoice;
    @BindView(R.id.tv_bankcontent)
    TextView tvBankcontent;
    @BindView(R.id.img_banklogo)
    ImageView imgBanklogo;
    @BindView(R.id.tv_isbind)
    TextView tvisband;

    /**
     * Copied from the arguments in initViews. Besides the account kind, it picks the request code
     * in bindPay, the query value in getIsBind and the user type in withDraw.
     */
    private int mode;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    /**
     * Reply from getIsBind, null until that request succeeds. The withdraw buttons check its bound
     * account before sending anything.
     */
    private BindResultEntity entity;

    @Override
    public int getResId() {
        return R.layout.fragment_with_draw_fragment;
    }

    @Override
    protected void initViews() {
        // Without arguments mode stays 0, so neither branch runs, getIsBinding is sent 2 and
        // withDraw sends user type 0.
        if (getArguments() != null) {
            mode = getArguments().getInt("MODE");
            if (mode == 200) {
                //绑定支付宝
                tvBankcontent.setText("\u7ed1\u5b9a\u652f\u4ed8\u5b9d\u8d26\u6237");
                imgBanklogo.setImageResource(R.drawable.icon_withdraw_alpay);
                // In mode 200 the personal withdraw button starts disabled; getIsBind's success
                // handler enables it once the amount is known to be positive.
                tvWithdraw.setSelected(false);
                tvWithdraw.setClickable(false);
            } else if (mode == 300) {
                //绑定微信
                tvBankcontent.setText("\u7ed1\u5b9a\u5fae\u4fe1\u8d26\u6237");
                imgBanklogo.setImageResource(R.drawable.icon_withdraw_wchat);
            }
        }
    }

    @Override
    protected void loadData() {
        // Runs the binding-status request, whose result shows either the content or the retry
        // state.
        getIsBind();
    }

    @OnClick({R.id.ll_bank, R.id.tv_withdraw, R.id.tv_withdraw_invoice, R.id.tv_howtoinvoice, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bank:
                bindPay();
                break;
            case R.id.tv_howtoinvoice:
                startNext(BillingInstructionsActivity.class);
                break;
            case R.id.tv_rule:
                ActivityJumpManager.startInformationWebViewActivity(getContext(), "https://rules.example/withdraw/withDrawRule.html", "\u624b\u7eed\u8d39\u548c\u53d1\u7968\u8d39\u8ba1\u7b97\u89c4\u5219");
                break;
            // Both withdraw buttons refuse to proceed until entity holds a bound account and show
            // a mode-specific prompt instead. This button passes state 1 to withDraw and the
            // invoice button passes 2.
            case R.id.tv_withdraw:
                //提现到个人
                if (entity.getStoreUserBank() == null) {
                    ToastUtils.show(mode == 200 ? "\u8bf7\u7ed1\u5b9a\u652f\u4ed8\u5b9d\u8d26\u6237" : "\u8bf7\u7ed1\u5b9a\u5fae\u4fe1\u8d26\u6237");
                    return;
                }
                withDraw(1);
                break;
            case R.id.tv_withdraw_invoice:
                //提现开发票
                if (entity.getStoreUserBank() == null) {
                    ToastUtils.show(mode == 200 ? "\u8bf7\u7ed1\u5b9a\u652f\u4ed8\u5b9d\u8d26\u6237" : "\u8bf7\u7ed1\u5b9a\u5fae\u4fe1\u8d26\u6237");
                    return;
                }
                withDraw(2);
                break;
        }
    }

    /**
     * Opens the binding screen for a result, with request code 100 in mode 200 and 200 in mode
     * 300. onActivityResult relies on these codes to pick the label. An existing account is passed
     * under "data". Any other mode does nothing.
     */
    private void bindPay() {
        //绑定支付宝
        if (mode == 200) {
            Bundle bundle = new Bundle();
            bundle.putInt("MODE", 200);
            if (entity.getStoreUserBank() != null)
                bundle.putSerializable("data", entity.getStoreUserBank());
            startNext(bundle, BindBankCardActivity.class, 100);
        } else if (mode == 300) {
            //绑定微信
            Bundle bundle = new Bundle();
            bundle.putInt("MODE", 300);
            if (entity.getStoreUserBank() != null)
                bundle.putSerializable("data", entity.getStoreUserBank());
            startNext(bundle, BindBankCardActivity.class, 200);
        }
    }

    /**
     * The query value is 1 for mode 200 and 2 for any other mode. HttpTransformer is given this
     * fragment for the call.
     */
    private void getIsBind() {
        //获取绑定状态
        HttpManager.request(RetrofitManager
                .getInstance()
                .create(HttpService.class)
                .getIsBinding(mode == 200 ? 1 : 2)
                .compose(new HttpTransformer<>(this)), new HttpObserver<BindResultEntity>(this) {

            @Override
            public void onSuccess(Root<BindResultEntity> data) {
                showContent();
                entity = data.getData();
                if (entity.getStoreUserBank() != null) {
                    //已经完成绑定
                    if (mode == 200) {
                        tvBankcontent.setText("\u652f\u4ed8\u5b9d\u8d26\u6237\t\t" + entity.getStoreUserBank().getOpenBankName());
                        tvisband.setText("\u5df2\u7ed1\u5b9a");
                    } else if (mode == 300) {
                        tvBankcontent.setText("\u5fae\u4fe1\u8d26\u6237\t\t" + entity.getStoreUserBank().getOpenBankName());
                        tvisband.setText("\u5df2\u7ed1\u5b9a");
                    }
                }

                // The price comes in hundredths: 12345 divided by 100.00 gives 123.45, which goes
                // through MathUtil.rount2 and is shown in the amount field.
                String money = String.valueOf(MathUtil.rount2(entity.getPrice() / 100.00));
                etMoney.setText(money);
                tvHandlingfee.setText(entity.getDirectcontent());
                tvHandlingfeeInvoice.setText(entity.getInvoicecontent());
                // A zero or negative amount disables both withdraw buttons. A positive one enables
                // both, overriding the disabled state that initViews sets in mode 200.
                if (entity.getPrice() <= 0.0) {
                    tvWithdraw.setSelected(false);
                    tvWithdraw.setClickable(false);
                    tvWithdrawInvoice.setSelected(false);
                    tvWithdrawInvoice.setClickable(false);
                } else {
                    tvWithdraw.setSelected(true);
                    tvWithdraw.setClickable(true);
                    tvWithdrawInvoice.setSelected(true);
                    tvWithdrawInvoice.setClickable(true);
                }
            }

            @Override
            public void onError(int code, int subCode, String message) {
                // On failure the retry view is shown and entity keeps its previous value, which is
                // null on the first load.
                showRetry();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled binding screen leaves entity and the labels unchanged.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // Code 100 comes from mode 200 and code 200 from mode 300 (see bindPay). Both return the
        // account under "name" and "number".
        if (requestCode == 100 || requestCode == 200) {
            String name = data.getStringExtra("name");
            String number = data.getStringExtra("number");

            // Creates the account holder when nothing was bound yet, so the withdraw buttons'
            // bound-account check passes without a reload.
            if (entity.getStoreUserBank() == null)
                entity.setStoreUserBank(new BindResultEntity.StoreUserBankBean());

            entity.getStoreUserBank().setAccountNumber(number);
            entity.getStoreUserBank().setOpenBankName(name);
            tvisband.setText("\u5df2\u7ed1\u5b9a");
            if (requestCode == 100) {
                tvBankcontent.setText("\u652f\u4ed8\u5b9d\u8d26\u6237\t\t" + entity.getStoreUserBank().getOpenBankName());
            } else {
                tvBankcontent.setText("\u5fae\u4fe1\u8d26\u6237\t\t" + entity.getStoreUserBank().getOpenBankName());
            }
        }

    }

    protected void withDraw(int state) {
        // The user type is 1 for mode 200, 2 for mode 300 and 0 otherwise. The state comes from
        // the button that was pressed.
        int userType = mode == 200 ? 1 : mode == 300 ? 2 : 0;
        HttpManager.request(RetrofitManager
                .getInstance()
                .create(HttpService.class)
                .withdraw(userType, state)
                .compose(ProgressUtils.applyProgressBar(getActivity()))
                .compose(new HttpTransformer<>(this))
                , new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> data) {
                        //提现个人
                        if (state == 1) {
                            Bundle b = new Bundle();
                            b.putSerializable("data", entity);
                            b.putInt("mode", mode);
                            startNext(b, WithdrawSuccessActivity.class);
                        } else {
                            //提现发票
                            Bundle b = new Bundle();
                            b.putSerializable("data", entity);
                            b.putInt("mode", mode);
                            startNext(b, WithdrawSuccessActivity.class);
                        }
                    }

                    @Override
                    public void onError(int code, int subCode, String message) {
                        // An error with an empty message is dropped without feedback; otherwise
                        // the message is shown as a toast.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    /**
     * Source-only annotation applied to newInstance's mode parameter; it is discarded at compile
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}
