/*
 * Lets a shop compose a repair order and send it to a customer. loadData fetches the order
 * details, and setDisplayData fills the views and works out the totals. The totals come from the
 * parts price and the working hours, and they follow three cases: no parts, all parts priced, or
 * some part priced at zero. When the working-hour list changes, an EventBus list event reruns the
 * total calculation. pushOrder picks one of two confirmation dialogs, and either dialog's submit
 * button calls submitOrder, which posts the chosen working-hour ids and closes the screen on
 * success.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.BaseOrderDetailsEntity;
import com.norreno.store.entity.RepairPartsEntiy;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.ServiceWorkinghourEntity;
import com.norreno.store.event.OrderSubmitEvent;
import com.norreno.store.event.ServiceEvent;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.request.ServicePushRequest;
import com.norreno.store.ui.base.BaseOrderDetailActivity;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.widget.dialog.CancelOrderDialog;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务发送
 */
public class ServiceOrderPushActivity extends BaseOrderDetailActivity {
    private CancelOrderDialog cancelOrderDialog;
    private CancelOrderDialog confirmationDialog;

    /**
     * Parts subtotal, in the same integer units as the server prices. It is kept so that
     * serviceChangde can recompute the total without the parts list.
     */
    private Integer allPartsPrice = 0;
    private BaseOrderDetailsEntity.RepariPrice repariPrice;
    /**
     * Ids of the currently chosen working-hour items, which are sent to updateSend. It stays null
     * until setDisplayData has run.
     */
    private List<Integer> ids;
    /**
     * Set when any part has price 0. In that case the parts total and the grand total are both
     * shown as zero.
     */
    private boolean partNoMoney = false;
    /**
     * Set when the order has no parts, so the total is the working-hour price alone.
     */
    private boolean nopart = false;
    private BaseQuickAdapter<RepairPartsEntiy, BaseViewHolder> baseQuickAdapter;
    private String vehicleId;

    @Override
    protected void initViews() {
        super.initViews();
        initDialog();
        confirmationDialog();
        llBottom.setVisibility(View.GONE);
        setTitle("创建订单");
        showBottom();
        vehicleId = getIntent().getStringExtra("vehicleId");
        baseQuickAdapter = new BaseQuickAdapter<RepairPartsEntiy, BaseViewHolder>(R.layout.item_shopcar) {

            @Override
            protected void convert(BaseViewHolder helper, RepairPartsEntiy value) {
                // Prices are integers divided by 100 for display. For example, 12345 becomes
                // 123.45 before MathUtil.rount2 is applied.
                helper.setText(R.id.shopprice, "¥" + MathUtil.rount2(Double.valueOf(value.getPrice()) / 100));
                // A part with no service fee hides its fee price, fee label and fee quantity
                // together. The else branch restores them, because row views are recycled.
                if (value.getServiceMoney() == 0) {
                    helper.getView(R.id.serviceprice).setVisibility(View.GONE);
                    helper.getView(R.id.tv_service_logo).setVisibility(View.GONE);
                    helper.getView(R.id.servicenum).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.serviceprice).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_service_logo).setVisibility(View.VISIBLE);
                    helper.getView(R.id.servicenum).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.serviceprice, "¥" + MathUtil.rount2(Double.valueOf(value.getServiceMoney()) / 100));
                helper.setText(R.id.shop_name, value.getPartName());
                helper.setText(R.id.shopnum, "X" + value.getNumber());
                helper.setText(R.id.servicenum, "X" + value.getNumber());
                ImageView shopimg = helper.getView(R.id.shopimg);
                ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, Utils.getPartImg(value.getImageUrl()), shopimg);
            }
        };
        productview.getRvProduct().setLayoutManager(new LinearLayoutManager(this));
        productview.getRvProduct().setAdapter(baseQuickAdapter);
    }

    private void initDialog() {
        // This dialog is used when no working hours are chosen. The cancel-side button submits the
        // order and the confirm-side button only dismisses, so the button labels are set to match
        // those roles.
        cancelOrderDialog = new CancelOrderDialog(this, "您还未添加维修项目的工时费，确认现在发送订单？");
        cancelOrderDialog.setCancelBtnText("确认");
        cancelOrderDialog.setOnCancelListener(new CancelOrderDialog.OnCancelListener() {

            @Override
            public void onCancel() {
                submitOrder();
            }
        });
        cancelOrderDialog.setConfirmBtnText("取消");
        cancelOrderDialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {

            @Override
            public void onConfirm() {
                cancelOrderDialog.dismiss();
            }
        });
    }

    private void confirmationDialog() {
        // This dialog is used when working hours exist. As above, only the cancel-side button
        // submits.
        confirmationDialog = new CancelOrderDialog(this, "该用户将收到你发送的订单,\n一经发送不可更改,确认发送？");
        confirmationDialog.setCancelBtnText("确认");
        confirmationDialog.setOnCancelListener(new CancelOrderDialog.OnCancelListener() {

            @Override
            public void onCancel() {
                submitOrder();
            }
        });
        confirmationDialog.setConfirmBtnText("再看看");
        confirmationDialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {

            @Override
            public void onConfirm() {
                confirmationDialog.dismiss();
            }
        });
    }


    @Override
    protected void loadData() {
        showLoading();
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .getSendquery(id)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)), new HttpObserver<BaseOrderDetailsEntity>(this) {

            @Override
            public void onError(int code, int subCode, String error) {
                showRetry();
            }

            @Override
            public void onSuccess(Root<BaseOrderDetailsEntity> data) {
                if (data.getData() != null) {
                    showContent();
                    setDisplayData(data.getData());
                } else {
                    showEmpty();
                }

            }
        });
    }

    public void setDisplayData(BaseOrderDetailsEntity data) {
        rsfvServiceProject.setVisibility(View.VISIBLE);
        // The service-project view gets the order's working hours plus the vehicle and order ids,
        // so it can add or edit items itself.
        rsfvServiceProject.setData(data.getLcfnWorkingHours());
        rsfvServiceProject.setVehicleId(vehicleId);
        rsfvServiceProject.setOrderId(id);
        rsfvServiceProject.setHeadText(data.getUnmatchedParts());
        userinfoview.setName(data.getName());
        userinfoview.setPhone(data.getPhone());
        orderargsLayout.setVisibility(View.GONE);
        timeCardview.setVisibility(View.GONE);
        faultdescriptionview.setData(data.getRepariOrderInfo());
        leavemessage.setData(data.getReparilMessage());
        if (ListUtils.isNull(data.getRepairPartsEntiys())) {
            productview.setVisibility(View.GONE);
        }
        baseQuickAdapter.setNewData(data.getRepairPartsEntiys());
        evaluateview.setVisibility(View.GONE);
        if (!ListUtils.isNull(data.getRepairPartsEntiys())) {//判断有没有配件
            for (RepairPartsEntiy dataX : data.getRepairPartsEntiys()) {
                // A single zero-priced part is enough to set the flag.
                if (dataX.getPrice() == 0) {//判断有没有配件价格为零
                    partNoMoney = true;
                }
            }
        } else {
            nopart = true;
        }

        repariPrice = data.getRepariPrice();
        ids = new ArrayList<>();
        int allServicePrice = 0;
        // The service total is the sum of price × hours. For example, 5000×2 + 3000×1 gives 13000,
        // which displays as 130.00. Each item's id is also collected for submission.
        for (ServiceWorkinghourEntity lcfnWorkingHour : data.getLcfnWorkingHours()) {
            allServicePrice += lcfnWorkingHour.getPrice() * lcfnWorkingHour.getHours();
            ids.add(lcfnWorkingHour.getId());
        }

        // Case with no parts: the parts total is forced to 0 and the grand total equals the
        // service total.
        if (nopart) {
            allPartsPrice = 0;
            repariPrice.setAllServicePrice(allServicePrice);
            repariPrice.setAllPrice(allPartsPrice + allServicePrice);
            confirmpricelayout.setData(repariPrice);
            tvPrice.setSkip0limit(true);
            tvPrice.setText("¥" + MathUtil.rount2(Double.valueOf(repariPrice.getAllPrice()) / 100));
        } else {
            if (!partNoMoney) {
                // Case with all parts priced: the server's parts total plus the recomputed service
                // total becomes the grand total.
                allPartsPrice = repariPrice.getAllPartsPrice();
                repariPrice.setAllPrice(repariPrice.getAllPartsPrice() + allServicePrice);
                repariPrice.setAllServicePrice(allServicePrice);
                confirmpricelayout.setData(repariPrice, true);

                tvPrice.setText("¥" + MathUtil.rount2(Double.valueOf(repariPrice.getAllPrice()) / 100));
            } else {
                // Case with a zero-priced part: the parts total and the grand total are zeroed
                // while the service total is still recorded. allPartsPrice keeps its earlier
                // value.
                repariPrice.setAllPartsPrice(0);
                repariPrice.setAllPrice(0);
                repariPrice.setAllServicePrice(allServicePrice);
                confirmpricelayout.setData(data.getRepariPrice(), true);
                tvPrice.setText("¥0.00");
            }
        }

    }

    @Override
    protected void pushOrder() {
        // ids is rebuilt from the loaded or changed working hours, so this check decides between
        // the no-hours warning dialog and the plain confirmation dialog.
        if (ListUtils.isNull(ids)) {
            cancelOrderDialog.show();
        } else {
            confirmationDialog.show();
        }

    }


    //发送维修订单
    private void submitOrder() {


        // The request carries only the order id and the chosen working-hour ids.
        ServicePushRequest servicePushRequest = new ServicePushRequest();
        servicePushRequest.setOrderId(id);
        servicePushRequest.setId(ids);

        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .updateSend(servicePushRequest)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)), new HttpObserver<Integer>(this) {

            @Override
            public void onError(int code, int subCode, String error) {

            }

            @Override
            public void onSuccess(Root<Integer> data) {
                // On success, other screens are told that services changed and that an order was
                // submitted with the returned integer, and then this screen closes.
                EventBus.getDefault().post(new ServiceEvent());
                EventBus.getDefault().post(new OrderSubmitEvent.SubmitSuccess(data.getData()));
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 is handled. The returned working-hour item
        // is passed to the service-project view, which manages its own list.
        if (resultCode == RESULT_OK && requestCode == 100) {
            ServiceWorkinghourEntity serializableExtra = (ServiceWorkinghourEntity) data.getSerializableExtra("data");
            rsfvServiceProject.onActivityResult(serializableExtra);
        }
    }

    /**
     * Runs on the main thread whenever a list of working-hour items is posted. It rebuilds ids and
     * the service total the same way setDisplayData does. It relies on repariPrice having been set
     * by setDisplayData first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceChangde(List<ServiceWorkinghourEntity> serviceWorkinghourEntities) {
        ids = new ArrayList<>();
        int allServicePrice = 0;
        for (ServiceWorkinghourEntity lcfnWorkingHour : serviceWorkinghourEntities) {
            allServicePrice += lcfnWorkingHour.getPrice() * lcfnWorkingHour.getHours();
            ids.add(lcfnWorkingHour.getId());
        }
        repariPrice.setAllServicePrice(allServicePrice);
        // allPartsPrice is 0 in the no-parts case, which makes the total equal the service total.
        repariPrice.setAllPrice(allPartsPrice + allServicePrice);

        if (nopart) {
            tvPrice.setSkip0limit(true);
            tvPrice.setText("¥" + MathUtil.rount2(Double.valueOf(repariPrice.getAllPrice()) / 100));
            confirmpricelayout.setData(repariPrice);
        } else {
            // With a zero-priced part the total is overridden to 0 after being computed, which
            // matches what setDisplayData shows.
            if (partNoMoney) {
                repariPrice.setAllPrice(0);
                repariPrice.setAllPartsPrice(0);
                tvPrice.setText("¥" + MathUtil.rount2(0));
            } else {
                tvPrice.setText("¥" + MathUtil.rount2(Double.valueOf(repariPrice.getAllPrice()) / 100));
            }
            confirmpricelayout.setData(repariPrice, true);
        }
    }


}
