/*
 * Shows one order's details so the buyer can confirm receipt, then sends that confirmation.
 * initViews reads the order id from the "id" extra and attaches the adapter to the list. loadData
 * fetches the order and flattens it into display rows, then registers the row-button handler. The
 * confirm button sends the receipt request for the same id; on success it closes the screen and
 * posts a ServiceEvent on the default EventBus. The title-bar image opens the customer-service
 * chat.
 */
package com.norreno.store.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreno.store.R;
import com.norreno.store.entity.OrderDetailEntity;
import com.norreno.store.entity.OrderItemEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.helper.ConfirmReceiptHelper;
import com.norreno.store.event.ServiceEvent;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.interfacepackage.ItemType;
import com.norreno.store.ui.adapter.ConfirmReceiptAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.HxIMUtils;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.garleria.lcfn_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmReceiptActivity extends ButtBaseActivity {
    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView swiperecyclerview;
    @BindView(R.id.tv_confirmReceipt)
    TextView tvConfirmReceipt;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    /**
     * Set in initViews before loadData or any click uses it. It goes into the detail URL, is
     * passed on as "sn" to the security-code list, and is sent in the receipt request.
     */
    private String id;
    /**
     * Typed as ItemType so helper rows and order items can share one adapter list.
     */
    private List<ItemType> list;
    private ConfirmReceiptAdapter confirmReceiptAdapter;

    @Override
    protected void initViews() {
        setTitle("确认收货");
        tv_righ_img.setVisibility(View.VISIBLE);
        tv_righ_img.setImageResource(R.drawable.repair_search_list_service);
        id = getIntent().getStringExtra("id");
        swiperecyclerview.setDisnable();
        swiperecyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        confirmReceiptAdapter = new ConfirmReceiptAdapter(this);
        swiperecyclerview.getRecyclerView().setAdapter(confirmReceiptAdapter);
    }

    @Override
    protected void loadData() {
        showLoading();
        // The order id is appended to a fixed path, and the result is the full URL handed to
        // getOrderInfo.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getOrderInfo("http://user.example/rest/order/V4/" + id)
                .compose(new HttpTransformer<>(this)), new HttpObserver<OrderDetailEntity>(this) {
            @Override
            public void onSuccess(Root<OrderDetailEntity> root) {
                showContent();
                // Rows are built as the order header, a CircleRadius(1) row, a hint row, every
                // order item in server order, then a CircleRadius(2) row. For an order with 3
                // items this gives 7 rows, with the items at positions 3 to 5. A new list is built
                // on each success, and setNewData replaces whatever rows were shown before.
                list = new ArrayList<>();
                list.add(new ConfirmReceiptHelper.OrderTop(root.getData()));
                list.add(new ConfirmReceiptHelper.CircleRadius(1));
                list.add(new ConfirmReceiptHelper.Hint("商品信息"));
                list.addAll(root.getData().getItem());
                list.add(new ConfirmReceiptHelper.CircleRadius(2));
                confirmReceiptAdapter.setNewData(list);
            }

            @Override
            public void onError(int responseCode, int errorCode, String message) {
                // A failed load switches the screen to its retry state instead of showing content.
                showRetry();
            }
        });
        // Registered inside loadData, so each call replaces the previous listener rather than
        // adding another.
        confirmReceiptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast runs before the view id is checked, so the tapped row must be an order
                // item, at position 3 or later in the row layout above.
                OrderItemEntity data = (OrderItemEntity) confirmReceiptAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_more://查看防伪码
                        // Passes the item's goods serial and goods id, plus this order's id under
                        // "sn", to SecuritycodeListActivity.
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsSn", data.getGoodsSn());
                        bundle.putString("sn", id);
                        bundle.putInt("goodsId", data.getGoodsId());
                        startNext(bundle, SecuritycodeListActivity.class);
                        break;
                }
            }
        });
    }


    @Override
    public int getResId() {
        return R.layout.activity_confirm_receipt;
    }

    @Override
    public void clickRightImg(View view) {
        super.clickRightImg(view);
        // Runs the base handling first, then opens the chat through HxIMUtils.
        HxIMUtils.goToIMService(this);
    }

    @OnClick(R.id.tv_confirmReceipt)
    public void onViewClicked() {//确认收货
        // Only the order id is sent; the String body of the response is not read.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).receipt(id)
                .compose(new HttpTransformer<>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> root) {
                super.onSuccess(root);
                ToastUtils.show("收货成功");
                // finish does not end this method, so the ServiceEvent is still posted to
                // subscribers after the close is requested.
                finish();
                EventBus.getDefault().post(new ServiceEvent());
            }

            @Override
            public void onError(int responseCode, int errorCode, String message) {

            }
        });
    }
}
