/*
 * Fetches the return address and shipping state for one order item, renders them, and lets the
 * user enter a shipment number while nothing has been sent yet. loadData builds the request URL
 * from the orderId and accessoriesId intent extras. On success it fills the views and stores the
 * entity id in the shared id field; a null payload or any error shows the retry state instead.
 * Tapping the shipment-number view opens the edit screen with that id, and an OK result for
 * REQUESTCODE triggers a reload. The right-hand image opens the customer-service chat.
 */
package com.norreno.store.ui.activity.returngoods;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.entity.ReturnLogisticsEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.HxIMUtils;

public class ReturnlogisticsActivity extends ButtBaseActivity {
    /**
     * Request code for the shipment-number edit screen; onActivityResult reloads only when both
     * this code and RESULT_OK match.
     */
    public static final int REQUESTCODE = 100;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status1)
    TextView tvStatus1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_single_number)
    TextView tvSingleNumber;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_logistics_number)
    TextView tvLogisticsNumber;
    @BindView(R.id.tv_logistics_phone)
    TextView tvLogisticsPhone;
    /**
     * Entity id from the last successful load, passed to the edit screen; it stays null until a
     * load succeeds, so a tap before then sends null.
     */
    private String id;

    @Override
    protected void initViews() {
        setTitle("申请退货");
        tv_righ_img.setImageResource(R.drawable.repair_search_list_service);
    }

    @Override
    protected void loadData() {
        showLoading();
        String orderId = getIntent().getStringExtra("orderId");
        String accessoriesId = getIntent().getStringExtra("accessoriesId");
        // Both extras are concatenated as path segments, so a missing extra appears as the literal
        // text null in the URL.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getReturnAddress(
                "http://user.shop.example/rest/returnProcess/getAddress/" + orderId + "/" + accessoriesId)
                .compose(new HttpTransformer<>(this)), new HttpObserver<ReturnLogisticsEntity>(this) {
            @Override
            public void onSuccess(Root<ReturnLogisticsEntity> data) {
                // setViewsWithData and the id both dereference the payload, so a null body is
                // shown as the retry state rather than as content.
                if (data.getData() == null) {
                    showRetry();
                } else {
                    setViewsWithData(data.getData());
                    id = String.valueOf(data.getData().getId());
                    showContent();
                }
            }

            @Override
            public void onError(int code, int errorCode, String errorMsg) {
                showRetry();
            }
        });
    }

    private void setViewsWithData(ReturnLogisticsEntity entity) {
        // Status 0 means nothing has been shipped: the shipment-number entry is shown and the
        // logistics block hidden. Statuses 1 to 3 hide the entry, show logistics and set their
        // status texts. Any other value leaves visibility and status texts as they were.
        switch (entity.getStatus()) {
            case 0:
                tvSingleNumber.setVisibility(View.VISIBLE);
                llLogistics.setVisibility(View.GONE);
                break;
            case 1:
                tvSingleNumber.setVisibility(View.GONE);
                llLogistics.setVisibility(View.VISIBLE);
                tvStatus.setText("退货中");
                tvStatus1.setText("您已寄出货物，请耐心等待货物到达后商家收货");
                break;
            case 2:
                tvSingleNumber.setVisibility(View.GONE);
                llLogistics.setVisibility(View.VISIBLE);
                tvStatus.setText("退货成功");
                tvStatus1.setText("商家已确认收货，并将你的退款原路返回");
                break;
            case 3:
                tvSingleNumber.setVisibility(View.GONE);
                llLogistics.setVisibility(View.VISIBLE);
                tvStatus.setText("退货失败");
                tvStatus1.setText("商家拒绝你的退货，具体请联系客服");
                break;
        }
        // Receiver and logistics texts are set for every status, including 0, where the logistics
        // block is hidden.
        tvName.setText("收货人：" + entity.getName());
        tvAddress.setText("地址：" + entity.getAddress());
        tvPhone.setText(entity.getPhone());
        tvCompany.setText("物流公司：" + entity.getLogisticsCompany());
        tvLogisticsNumber.setText("物流单号：" + entity.getShipmentNumber());
        tvLogisticsPhone.setText("电话号码：" + entity.getLogisticsPhone());
    }

    @Override
    public boolean ShowRightImg() {
        return true;
    }

    @Override
    public int getResId() {
        return R.layout.activity_returnlogistics;
    }

    @Override
    public void clickRightImg(View view) {
        super.clickRightImg(view);
        HxIMUtils.goToIMService(this);
    }

    @OnClick(R.id.tv_single_number)
    public void onViewClicked() {
        ActivityJumpManager.startReturnLogisticsEditeActivity(this, REQUESTCODE, id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading fetches the status again, so after a successful edit the layout reflects
        // whatever the server now reports.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE) {
            loadData();
        }
    }
}
