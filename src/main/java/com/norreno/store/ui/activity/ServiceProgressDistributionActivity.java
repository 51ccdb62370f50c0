/*
 * The third step of a service order, where parts for the order's vehicle are picked into the cart
 * shown by OrderCommitView. In QUESTION mode the same screen picks products instead, and the
 * progress row and change-vehicle link are hidden. The intent supplies orderId, mode and storeId,
 * and loadData then fetches the vehicle with a request chosen by mode and passes its vehicleId to
 * the cart. Search, from the button or the keyboard, opens results for the current vehicleId. A
 * new vehicle comes back via onNewIntent, is saved to the order, and then the cart is cleared.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.ServiceOrderEntity;
import com.norreno.store.entity.VehicleBean;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.interfacepackage.ReceiveShopCarDataListener;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.request.OrderRequest;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.widget.MaintenanceProgressView;
import com.norreno.store.widget.OrderCommitView;
import com.norreno.store.widget.dialog.CancelOrderDialog;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.garleria.lcfn_library.utils.Utils;

/**
 * Desc:维修进度配件
 */


public class ServiceProgressDistributionActivity extends ButtBaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.mpv)
    MaintenanceProgressView mpv;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.ocv_shop_car)
    OrderCommitView ocvShopCar;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_change_car)
    TextView tvChangeCar;
    @BindView(R.id.rl_prg)
    RelativeLayout rlPrg;
    @BindView(R.id.line)
    View line;
    /**
     * vehicleId stays null until a vehicle request succeeds, so a search made earlier passes null.
     */
    private String orderId, vehicleId;
    /**
     * Values of the "mode" intent extra; the detection screen opens this one with SERVICE.
     */
    public static final int SERVICE = 1;//服务商
    public static final int QUESTION = 2;//问题件
    /**
     * Updated by the cart listener. Until the cart first reports, it is false, so a change-vehicle
     * tap shows the warning dialog.
     */
    private boolean isShopCarEmpty = false;
    private int mode = SERVICE;//1、服务商，2问题件
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Stays -1 when the intent has no storeId. It is forwarded to search and, in QUESTION mode, to
     * the cart.
     */
    private int storeId = -1;


    @Override
    public int getResId() {
        return R.layout.activity_maintenance_progress_distribution;
    }

    @Override
    protected void initViews() {
        setTitle("维修进度");
        orderId = getIntent().getStringExtra("orderId");
        mode = getIntent().getIntExtra("mode", mode);
        storeId = getIntent().getIntExtra("storeId", -1);


        // QUESTION mode hides the progress row and change-vehicle link, shows the divider line and
        // retitles the page. The progress view is still set to step 3 below.
        if (mode == QUESTION) {
            rlPrg.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            tvChangeCar.setVisibility(View.GONE);
            setTitle("选购商品");

        }
        mpv.setProgress(3);

        ocvShopCar.setOnShopCarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ocvShopCar.showPop();
            }
        });

        ocvShopCar.setServicePrice("¥0.00");
        ocvShopCar.setOrderId(orderId);
        ocvShopCar.getShopCarData();

        ocvShopCar.setReceiveShopCarDataListener(new ReceiveShopCarDataListener() {
            @Override
            public void isEmpty(boolean isEmpty) {
                isShopCarEmpty = isEmpty;
            }
        });
        // Confirming only opens AddCarActivity. The cart is cleared later, in changeOrderCar, once
        // the server accepts the new vehicle.
        cancelOrderDialog = new CancelOrderDialog(this, "更改车型后，购物车的配件将被清空");
        cancelOrderDialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                startNext(AddCarActivity.class);
                cancelOrderDialog.dismiss();

            }
        });
        etText.setOnEditorActionListener(this);
    }

    @Override
    protected void loadData() {
        // The two requests return different types, but both end by giving vehicleId to the cart
        // and showing the vehicle name.
        if (mode == QUESTION) {
            questionvehicle();
        } else {
            getMaintenanceOrderInfo();
        }
    }

    private void questionvehicle() {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).questionvehicle(orderId)
                        .compose(ProgressUtils.applyProgressBar(this)).compose(new HttpTransformer<>(this)),
                new HttpObserver<VehicleBean>() {
                    @Override
                    public void onSuccess(Root<VehicleBean> root) {
                        VehicleBean data = root.getData();

                        vehicleId = data.getVehicleId();

                        ocvShopCar.setVehicleId(vehicleId);
                        // Only this path also sets the cart's mode and storeId.
                        ocvShopCar.setMode(ServiceProgressDistributionActivity.QUESTION);
                        ocvShopCar.setStoreId(storeId);
                        tvCar.setText(data.getVehicleName());
                    }

                    @Override
                    public void onError(int codeServer, int code, String result) {

                    }
                });
    }

    private void getMaintenanceOrderInfo() {

        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getMaintenanceOrderInfo(orderId)
                        .compose(ProgressUtils.applyProgressBar(this)).compose(new HttpTransformer<>(this)),
                new HttpObserver<ServiceOrderEntity>(this) {
                    @Override
                    public void onSuccess(Root<ServiceOrderEntity> root) {
                        ServiceOrderEntity data = root.getData();

                        vehicleId = data.getVehicleId();

                        ocvShopCar.setVehicleId(vehicleId);
                        tvCar.setText(data.getVehicle().getVehicleName());


                    }

                    @Override
                    public void onError(int codeServer, int code, String result) {

                    }

                });
    }

    @OnClick({R.id.tv_search, R.id.tv_change_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Same empty check and navigation as the keyboard search in onEditorAction.
                if (TextUtils.isEmpty(etText.getText().toString())) {
                    ToastUtils.show("输入框不能为空");
                    return;
                }
                ActivityJumpManager.startSearchResultActivity(this, etText.getText().toString(), vehicleId, orderId, mode, storeId);
                break;
            case R.id.tv_change_car:
                // With an empty cart there is nothing to lose, so the vehicle picker opens
                // directly; otherwise the warning dialog asks first.
                if (isShopCarEmpty) {
                    startNext(AddCarActivity.class);
                } else {
                    cancelOrderDialog.show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open cart popup and leaves the screen only when none is showing.
        if (ocvShopCar.isShowing()) {
            ocvShopCar.dismiss();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


        // Intents without a "vehicleBean" extra are ignored.
        VehicleBean vehicleBean = (VehicleBean) intent.getSerializableExtra("vehicleBean");
        if (vehicleBean != null) {
            changeOrderCar(vehicleBean);
        }
    }

    private void changeOrderCar(VehicleBean vehicleBean) {
        // The vehicle is changed on the server first. The local vehicleId, cart vehicle and label
        // change only on success, and then the cart is cleared. On failure the server's message is
        // toasted and nothing else changes.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).changeOrderCar(new OrderRequest.ChangeOrderCar(vehicleBean.getVehicleId(), orderId))
                        .compose(ProgressUtils.applyProgressBar(this)).compose(new HttpTransformer<>(this)),
                new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {

                        vehicleId = vehicleBean.getVehicleId();
                        ocvShopCar.setVehicleId(vehicleId);
                        tvCar.setText(vehicleBean.getVehicleName());
                        ocvShopCar.clearShopCar();
                    }

                    @Override
                    public void onError(int codeServer, int code, String result) {
                        ToastUtils.show(result);
                    }

                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the cart view's destroy after the base class teardown.
        ocvShopCar.destroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                Utils.hideSoftInput(this);
                if (TextUtils.isEmpty(etText.getText().toString())) {
                    ToastUtils.show("输入框不能为空");
                    return true;
                }
                ActivityJumpManager.startSearchResultActivity(this, etText.getText().toString(), vehicleId, orderId, mode, storeId);
                return true;

        }
        return false;

    }
}
