/*
 * Starts payments and opens the payment screen. wechatPay fills a WeChat PayReq and hands it to
 * the caller's IWXAPI. alipay runs the blocking Alipay payV2 call on an IO thread and reports the
 * outcome on the main thread. The startPayActivity overloads open PayActivity with order data as
 * Intent extras. Every method is static and nothing is kept between calls. An Alipay success
 * reaches the rest of the app only as a PayEvent posted on the default EventBus, so a screen must
 * be registered there to see it.
 */
package com.norreno.store.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.norreno.store.entity.PayResult;
import com.norreno.store.entity.WechatPayEntity;
import com.norreno.store.event.PayEvent;
import com.norreno.store.ui.activity.PayActivity;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayBiz {

    /**
     * 立即购买
     */
    public static final int NORMAL_BUY = 0;
    /**
     * 拼团购买
     */
    public static final int GROUP_BUY = 1;


    /**
     * 支付类型
     *
     * @see PayBiz#PAY_WAY_WECHAT ,PayBiz#PAY_WAY_ALIPAY
     */
    public static final int PAY_WAY = 0;
    /**
     * 微信支付
     */
    public static final int PAY_WAY_WECHAT = 0;
    /**
     * 支付宝支付
     */
    public static final int PAY_WAY_ALIPAY = 1;

    public static final int FROM_VIRTUAL_STORE = 100;
    public static final int FROM_NOR_MAL_ORDER = 50;

    /**
     * 三十分钟内取消订单
     */
    public static final  int MINUTES_30_CANCEL = 2;


    private PayBiz() {
    }

    /** 微信支付示例调起方法
     * @param nonceStr  随机串
     * @param partnerId  商家ID
     * @param prepayId  prepay订单号
     * @param timeStamp 时间戳
     * @param sign      签名
     */
    public static void wechatPay(IWXAPI iwxapi, String nonceStr, String partnerId, String prepayId, String timeStamp, String sign) {
        // This overload fixes packageValue to "Sign=WXPay" instead of taking it from the caller,
        // so the sign passed in has to match a request carrying that value.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.nonceStr = nonceStr;
        req.packageValue = "Sign=WXPay";
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.timeStamp = timeStamp;
        req.sign = sign;

        // The boolean that sendReq returns is ignored, and nothing here waits for or returns a
        // payment result.
        iwxapi.sendReq(req);

    }
    public static void alipay(final Activity activity, final String orderInfo) {
        // Because observeOn(Schedulers.io()) comes before map, the map step and its blocking payV2
        // call run off the calling thread. The second observeOn brings the result back to the main
        // thread so onNext can show a toast.
        Observable.just(orderInfo).observeOn(Schedulers.io())
                .map(new Function<String, PayResult>() {
                    @Override
                    public PayResult apply(String orderinfo) throws Exception {
                        PayTask payTask = new PayTask(activity);
                        // payV2 blocks until the Alipay flow ends and returns the result fields as
                        // a map, which PayResult wraps.
                        Map<String, String> map = payTask.payV2(orderinfo, true);
                        return new PayResult(map);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayResult>() {
                    @Override

                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        // Only a result status of exactly "9000" posts a PayEvent with true. Any
                        // other status, including null, shows only the failure toast and posts
                        // nothing.
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            EventBus.getDefault().post(new PayEvent(0x01, true, ""));
                        } else
                            ToastUtils.show("支付失败");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }
    /**
     * The extra keys, spelled exactly "BuyMethond", "isgobakck" and "fromwhere", must match what
     * PayActivity reads. This overload sets no isgoback, cancelfinish or fromwhere extra, so the
     * receiver falls back to its own defaults.
     */
    public static void startPayActivity(Context context, double allprices, String ordernum, long ordertime, int buymethod) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("totalPrice", allprices);
        intent.putExtra("orderId", ordernum);
        intent.putExtra("ordertime", ordertime);
        intent.putExtra("BuyMethond", buymethod);
        context.startActivity(intent);
    }
    public static void startPayActivity(Context context, double allprices, String ordernum, long ordertime, int buymethod, boolean isgoback) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("totalPrice", allprices);
        intent.putExtra("orderId", ordernum);
        intent.putExtra("ordertime", ordertime);
        intent.putExtra("BuyMethond", buymethod);
        intent.putExtra("isgobakck",isgoback);
        context.startActivity(intent);
    }
    /**
     *  @param allprices
     *  @param ordernum
     *  @param ordertime
     *  @param buymethod
     *  @param isgoback
     *  @param cancelfinish 是否直接调出
     * */
    public static void startPayActivity(Context context, double allprices, String ordernum, long ordertime, int buymethod, boolean isgoback, boolean cancelfinish) {
        // Same extras as the isgoback overload, plus cancelfinish.
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("totalPrice", allprices);
        intent.putExtra("orderId", ordernum);
        intent.putExtra("ordertime", ordertime);
        intent.putExtra("BuyMethond", buymethod);
        intent.putExtra("isgobakck",isgoback);
        intent.putExtra("cancelfinish",cancelfinish);
        context.startActivity(intent);
    }
    /**
     * Java chooses between this overload and the boolean one by argument type. An int sixth
     * argument such as 100 is stored under "fromwhere", while true or false is stored under
     * "isgobakck".
     */
    public static void startPayActivity(Context context, double allprices, String ordernum, long ordertime, int buymethod, int from) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("totalPrice", allprices);
        intent.putExtra("orderId", ordernum);
        intent.putExtra("ordertime", ordertime);
        intent.putExtra("BuyMethond", buymethod);
        intent.putExtra("fromwhere", from);
        context.startActivity(intent);
    }
    /**
     * 微信支付
     *
     * @param iwxapi 微信支付IWXAPI
     * @param wechat 微信支付bean
     */
    public static void wechatPay(IWXAPI iwxapi, WechatPayEntity wechat) {
        // Unlike the string overload, packageValue comes from the entity, so the server's value is
        // sent unchanged. wechat must not be null, since its getters are called directly.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.nonceStr = wechat.getNonceStr();
        req.packageValue = wechat.getPackageValue();
        req.partnerId = wechat.getPartnerId();
        req.prepayId = wechat.getPrepayId();
        req.timeStamp = wechat.getTimeStamp();
        req.sign = wechat.getSign();


        iwxapi.sendReq(req);

    }

}
