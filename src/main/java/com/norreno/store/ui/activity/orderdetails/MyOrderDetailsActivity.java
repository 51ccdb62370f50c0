/*
 * Shows one order's details using the inherited order-detail screen, then sets which sections and
 * bottom buttons are visible from the loaded order. It also wires the cancel, pay and buy-again
 * actions, plus the after-sale and return actions on each item. Fetching happens only through
 * super.loadData(), which runs on every onResume and again after a successful cancel, because this
 * class's own loadData is empty. Each setDisplayData call stores the order number, amount and
 * creation time that payClick and onItemChildClick later read, while the cancel and buy-again
 * requests use the inherited id.
 */
package com.norreno.store.ui.activity.orderdetails;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreno.store.R;
import com.norreno.store.entity.MyOrderEntity;
import com.norreno.store.entity.OrderDetailEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.event.OrderEvent;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.ShopCarActivity;
import com.norreno.store.ui.adapter.OrderAccessoriesAdapter;
import com.norreno.store.ui.base.BaseOrderDetailActivity;
import com.norreno.store.utils.HxIMUtils;
import com.norreno.store.utils.PayBiz;
import com.norreno.store.widget.dialog.CancelOrderDialog;
import com.garleria.lcfn_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单详情
 */
public class MyOrderDetailsActivity extends BaseOrderDetailActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Built once in initViews, and its confirm callback sends the cancel request, so
     * cancelOrderClick must only run after initViews.
     */
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Set by setDisplayData and stays 0 until the first order arrives, so paying before that would
     * pass an amount of 0.
     */
    private int orderAmount;
    private long createTime;
    private String orderNum;

    @Override
    protected void initViews() {
        super.initViews();
        initDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the base loading directly because loadData below is overridden to do nothing, so
        // the order is fetched again each time the screen returns to the front.
        super.loadData();
    }

    private void initDialog() {
        cancelOrderDialog = new CancelOrderDialog(this);
        cancelOrderDialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Sends the cancel for the inherited order id with a progress bar while it runs;
                // nothing is done here on failure, so the dialog stays open.
                HttpManager.request(
                        RetrofitManager.getInstance()
                                .create(HttpService.class)
                                .cancelOrder(HttpUtils.cancelOrder(id))
                                .compose(ProgressUtils.<Root<String>>applyProgressBar(MyOrderDetailsActivity.this))
                                .compose(new HttpTransformer<Root<String>>(MyOrderDetailsActivity.this)),
                        new HttpObserver<String>() {
                            @Override
                            public void onSuccess(Root<String> root) {
                                cancelOrderDialog.dismiss();
                                // Notifies EventBus subscribers of the cancel before this screen
                                // reloads its own order.
                                EventBus.getDefault().post(new OrderEvent.CancelOrDeleteOrderSuccessEvent());
                                ToastUtils.show("订单取消成功");
                                // Uses a qualified super call because this class's loadData is a
                                // no-op; a plain loadData() here would not refresh anything.
                                MyOrderDetailsActivity.super.loadData();
                            }

                            @Override
                            public void onError(int error, int code, String msg) {
                            }
                        });
            }
        });
    }

    @Override
    protected void loadData() {
        //本Activity onResume时调用一次即可
    }

    @Override
    public void setDisplayData(OrderDetailEntity bean) {
        super.setDisplayData(bean);
        orderNum = bean.getSn();
        // Assumes the base set an OrderAccessoriesAdapter on the product list; any other adapter
        // type makes this cast throw ClassCastException.
        OrderAccessoriesAdapter products = (OrderAccessoriesAdapter) productview.getRvProduct().getAdapter();
        products.setorderStatus(bean.getOrderStatus());
        products.setOnItemChildClickListener(this);
        orderAmount = bean.getOrderAmount();
        // Hides the sections not used for this order kind and shows llBottom1 by default; the
        // branches below then narrow it down.
        bottomLayout.setVisibility(View.GONE);
        evaluateview.setVisibility(View.GONE);
        faultdescriptionview.setVisibility(View.GONE);
        timeCardview.setVisibility(View.GONE);
        leavemessage.setVisibility(View.GONE);
        llBottom1.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.GONE);
        // Status 0 keeps the bar with buy-again hidden. A non-zero status with isBuy 1 shows only
        // buy-again, and any other non-zero status hides the bar, so status 2 with isBuy 0 shows
        // no bottom buttons.
        if (bean.getOrderStatus() == 0) {
            llBottom1.setVisibility(View.VISIBLE);
            tvBuyagin.setVisibility(View.GONE);
        } else if (bean.getIsBuy() == 1) {
            llBottom1.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvBuyagin.setVisibility(View.VISIBLE);
        } else {
            llBottom1.setVisibility(View.GONE);
        }
        createTime = bean.getCreateTime();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both handled views read this row's fields, so the adapter's items must be
        // MyOrderEntity.ItemsBean or the cast throws.
        MyOrderEntity.ItemsBean item = (MyOrderEntity.ItemsBean) adapter.getItem(position);
        String title = item.getTitle();
        String onlyid = item.getOnlyid();
        String picPath = item.getPicPath();
        int returnStatus = item.getReturnStatus();
        switch (view.getId()) {
            case R.id.tv_after_sale:
                HxIMUtils.goToIMService(this);
                break;
            case R.id.tv_return://申请退货
                // A returnStatus of 0 starts a return request with the order number and item data,
                // 1 and 3 open the result screen with that status, and 2 opens the return
                // logistics screen; any other value does nothing.
                switch (returnStatus) {
                    case 0:
                        ActivityJumpManager.startReturnRequestActivity(this, orderNum, title, onlyid, picPath);
                        break;
                    case 1:
                    case 3:
                        ActivityJumpManager.startReturnRequestResultActivity(this, returnStatus);
                        break;
                    case 2:
                        ActivityJumpManager.startReturnlogisticsActivity(this, orderNum, onlyid);
                        break;
                }
                break;
        }
    }

    @Override
    protected void cancelOrderClick() {
        super.cancelOrderClick();
        // Only shows the dialog; the request itself is sent from the confirm listener set up in
        // initDialog.
        cancelOrderDialog.show();
    }

    @Override
    protected void BuyAgainClick() {
        super.BuyAgainClick();
        buyAgain(id);
    }

    @Override
    protected void payClick() {
        super.payClick();
        // Uses the amount and creation time stored by the last setDisplayData, together with the
        // inherited id.
        PayBiz.startPayActivity(this, orderAmount, id, createTime, 0, false);
    }

    /**
     * 从订单详情跳转过来的再次购买
     */
    private void buyAgain(String id) {
        // Sends the buy-again request with a progress bar; on success it shows an added-to-cart
        // toast and opens the shopping cart, and on failure it does nothing here.
        HttpManager.request(
                RetrofitManager.getInstance()
                        .create(HttpService.class)
                        .buyAgain(HttpUtils.getBuyAgain(id))
                        .compose(ProgressUtils.<Root<String>>applyProgressBar(this))
                        .compose(new HttpTransformer<Root<String>>(this)),
                new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        // Fully qualified because the imported ToastUtils is a different class
                        // with the same simple name.
                        com.blankj.utilcode.util.ToastUtils.showShort("加入购物车成功");
                        startNext(ShopCarActivity.class);
                    }

                    @Override
                    public void onError(int error, int code, String msg) {

                    }
                });
    }

}
