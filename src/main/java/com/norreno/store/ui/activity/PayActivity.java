/*
 * Runs the checkout screen for one existing order. It reads the price, order time, buy method and
 * order id from the launching Intent, lets the user choose WeChat or Alipay, and asks the server
 * for a payment payload that it passes to PayBiz. The payment result comes back as a PayEvent
 * through EventBus; the activity registers in initViews and unregisters in onDestroy, and a
 * success opens OrderSubmitSuccessActivity one second later. Leaving with the back key or the
 * title back button goes through getCancelHint, which shows the CancelOrderDialog built in
 * initViews, unless fromwhere is 100. The dialog's countdown title is built from ordertime,
 * buyMethond and the currentTimeMillis snapshot.
 */
package com.norreno.store.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.WechatPayEntity;
import com.norreno.store.event.PayEvent;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.DateUtil;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.utils.PayBiz;
import com.norreno.store.widget.dialog.CancelOrderDialog;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends ButtBaseActivity {
    
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.cb_ali)
    CheckBox cbAli;
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    /**
     * Time snapshot that getDialogTitle measures the remaining time against. It is set when the
     * dialog is built and refreshed in onResume while the dialog shows, so the countdown is not
     * recomputed at every call.
     */
    private long currentTimeMillis;
    private long ordertime;
    private int buyMethond;
    private String orderId;
    private boolean isgobakck;
    
    @Override
    protected void initViews() {
        setTitle("确认付款");
        // The price arrives in hundredths and is divided by 100 only for display. For example,
        // 12345 becomes 123.45 before MathUtil.rount2.
        double totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
        // A missing order time defaults to now, so the countdown then starts from its full window.
        ordertime = getIntent().getLongExtra("ordertime", System.currentTimeMillis());
        buyMethond = getIntent().getIntExtra("BuyMethond", 0);
        fromwhere = getIntent().getIntExtra("fromwhere", 50);
        // A zero price finishes before EventBus registration and dialog creation, so
        // cancelOrderDialog stays null on this path. onResume checks for that null.
        if (totalPrice == 0) {
            ToastUtils.show("价格不能为0");
            finish();
            return;
        }
        tvPrice.setText("¥" + MathUtil.rount2(totalPrice / 100d));
        orderId = getIntent().getStringExtra("orderId");
        isgobakck=getIntent().getBooleanExtra("isgobakck",false);
        cancelfinish=getIntent().getBooleanExtra("cancelfinish",false);
        // The checkboxes ignore direct taps. Only the row clicks in onViewClicked change them,
        // which keeps the two boxes and payType in step.
        cbAli.setClickable(false);
        cbWechat.setClickable(false);
        cbWechat.setChecked(true);
        // WeChat is preselected, so once initViews gets past the price check, payType is 0 or 1
        // and never -1.
        payType = 0;
        EventBus.getDefault().register(this);
        
    
        // The dialog is built last because its title needs the ordertime and buyMethond values
        // read above.
        initCancelOrderDialog();
    }
    
    private  CancelOrderDialog cancelOrderDialog;
    private int fromwhere;
    private boolean cancelfinish;
    
    private void initCancelOrderDialog() {
        currentTimeMillis = System.currentTimeMillis();
        cancelOrderDialog = new CancelOrderDialog(this, getDialogTitle(), "确认离开收银台？");
        cancelOrderDialog.setConfirmBtnText("继续支付");
        cancelOrderDialog.setCancelBtnText("确认离开");
        cancelOrderDialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                cancelOrderDialog.dismiss();
            }
        });
        cancelOrderDialog.setOnCancelListener(new CancelOrderDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                cancelOrderDialog.dismiss();
                // With cancelfinish the activity returns to its caller. Otherwise it opens
                // MainActivity with MAINTAG set to 400 in the bundle.
                if(cancelfinish) finish();
                else {
                    Bundle b=new Bundle();
                    b.putInt("MAINTAG",400);
                    startNext(b,MainActivity.class);
    
                }
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen while the dialog is open takes a new time snapshot and rewrites
        // the title, so the remaining time includes the time spent away.
        if (cancelOrderDialog != null&&cancelOrderDialog.isShowing()) {
            currentTimeMillis=System.currentTimeMillis();
            cancelOrderDialog.setTitleTv(getDialogTitle());
        }
    }
    
    /**
     * buyMethond 0 gives a 24-hour window and 1 or 2 gives a 30-minute window; any other value
     * leaves countTime at 0. A countTime of 0 or less, including an expired window, yields the
     * fixed prompt. Example: buyMethond 1 and a snapshot 600000 ms after ordertime give 1800000 -
     * 600000 = 1200000 ms, so DateUtil receives 1200 seconds.
     */
    @NonNull
    private String getDialogTitle() {
        long countTime = 0;
        if (buyMethond == 0) countTime = ordertime + 1000 * 60 * 60 * 24 - currentTimeMillis;
        else if(buyMethond == 1||buyMethond==2) countTime = ordertime + 1000 * 60 * 30 - currentTimeMillis;
        String title;
        if (countTime > 0)
            title = "您的订单在" + DateUtil.getTimeContentBySecond(countTime / 1000) + "内未支付将被取消,请尽快支付";
        else title = "确认离开收银台吗?";
        return title;
    }
    
    @Override
    public int getResId() {
        return R.layout.activity_pay;
    }
    
    /**
     * Nothing loads here; everything this screen needs comes from the Intent extras read in
     * initViews.
     */
    @Override
    protected void loadData() {
    
    }
    
    @Override
    public void Click_Back(View view) {
        // fromwhere 100 closes at once; every other value first shows the leave-confirmation
        // dialog.
        if (fromwhere==100) finish();
        else getCancelHint();
    }

    
    
    @OnClick({R.id.ll_alipay, R.id.ll_wechatpay, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                cbAli.setChecked(true);
                cbWechat.setChecked(false);
                payType = 1;
                break;
            case R.id.ll_wechatpay:
                cbAli.setChecked(false);
                cbWechat.setChecked(true);
                payType = 0;
                break;
            case R.id.btn_pay:
                pay();
                break;
        }
    }
    
    /**
     * -1 means no choice, 0 means WeChat and 1 means Alipay, matching the cases in pay and
     * onViewClicked.
     */
    private int payType = -1;
    
    private void pay() {
        if (payType == -1) {
            ToastUtils.show("请选择支付方式");
            return;
        }

        switch (payType) {
            case 0:
                wechatPay();
                break;
            case 1:
                alipay();
                break;
            default:
                break;
        }
        
        
    }
    
    private void alipay() {
        // Only the order number is sent. The server's data string goes unchanged to PayBiz.alipay,
        // and this class does nothing in onError.
        Map map = new HashMap();
        map.put("orderNum", orderId);
        HttpService api = RetrofitManager.getInstance().create(HttpService.class);
        HttpManager.request(api.alipay("http://user.shop.example/rest/app/ali/pay", (HashMap) map)
                .compose(ProgressUtils.applyProgressBar(this)).compose(new HttpTransformer<>(this)),
                new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> root) {
                PayBiz.alipay(PayActivity.this, root.getData());
            }
            
            @Override
            public void onError(int errorType, int errorCode, String message) {
                
            }
        });
    }
    
    private void wechatPay() {
        Map map = new HashMap();
        map.put("orderNum", orderId);
        HttpService api = RetrofitManager.getInstance().create(HttpService.class);
        
        HttpManager.request(api.wechatPay("http://user.shop.example/rest/app/wx/pay", (HashMap) map)
                .compose(ProgressUtils.applyProgressBar(this)).compose(new HttpTransformer<>(this)),
                new HttpObserver<WechatPayEntity>(this) {
            @Override
            public void onSuccess(Root<WechatPayEntity> root) {
                // A WeChat API instance is created and registered with the app id on each
                // successful response, then used to start the payment with the returned entity.
                IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");
                PayBiz.wechatPay(api, root.getData());
            }
            
            @Override
            public void onError(int errorType, int errorCode, String message) {
            
            }
        });
    }
    
    
    /**
     * Delivered on the main thread. Only a successful PayEvent acts; a failed one leaves the user
     * on this screen. The success toast and navigation are posted to the decor view with a 1000 ms
     * delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PayEvent event) {
        if (event.isSuccess()) {
            
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("支付成功");
                    Bundle b = new Bundle();
                    startNext(b, OrderSubmitSuccessActivity.class);
                }
            }, 1000);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a press is handled, so holding the key does not start
        // repeated hint requests.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fromwhere==100) {
                return super.onKeyDown(keyCode, event);
            } else {
                getCancelHint();
                return true;
            }
        } else {
            return  super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * 获取取消订单提示并显示弹窗
     */
    
    private void getCancelHint() {
        HttpService api = RetrofitManager.getInstance().create(HttpService.class);
        
        // The server text becomes the dialog title, and an empty or null text falls back to a
        // fixed prompt. A failed request also opens the dialog, with the fixed prompt as title.
        HttpManager.request(api.getCancelHint(HttpUtils.getCancelHint(orderId)).compose(new HttpTransformer<>(this)),
                new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> root) {
                if (TextUtils.isEmpty(root.getData()))
                    cancelOrderDialog.setTitle("确认离开收银台吗?");
                else cancelOrderDialog.setTitle(root.getData());
                cancelOrderDialog.show();
            }
            
            @Override
            public void onError(int errorType, int errorCode, String message) {
                cancelOrderDialog.setTitle("确认离开收银台吗?");
                cancelOrderDialog.show();
            
            }
            
        });
        
    }
    
}
