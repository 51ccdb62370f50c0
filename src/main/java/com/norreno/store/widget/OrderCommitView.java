/*
 * Provides an order's bottom bar, showing the cart item count, the total price and a submit
 * button, plus a popup cart list that can be opened over the screen. The constructor inflates the
 * layout, builds the popup when the context is an `Activity`, and registers on `EventBus`;
 * `destroy` must be called to unregister. Adding, removing or clearing cart items sends a request
 * and, on success, posts `ShopCarChanged`. This view's subscriber reacts to that event by
 * refetching the cart, which refreshes the popup list, the total and the badge. `setOrderId`,
 * `setStoreId`, `setMode` and `setVehicleId` are read when requests and navigation happen, so they
 * must be set before those actions.
 */
package com.norreno.store.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.AccessoriesSearchResultEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.event.OrderSubmitEvent;
import com.norreno.store.event.ShopCarEvent;
import com.norreno.store.http.ActivityLifecycleProvider;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.interfacepackage.ReceiveShopCarDataListener;
import com.norreno.store.interfacepackage.ShopCarEditListener;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.request.ShopCarRequest;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.widget.dialog.CancelOrderDialog;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCommitView extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_total_price)
    PriceTextView tvTotalPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private PopupWindow popupWindow;
    private String orderId;
    private Activity activity;
    private BaseQuickAdapter<AccessoriesSearchResultEntity, BaseViewHolder> baseQuickAdapter;
    private RecyclerView recyclerView;
    private ShopCarEditListener shopCarEditListener;
    private ReceiveShopCarDataListener receiveShopCarDataListener;
    private CancelOrderDialog nogoodsDialog;
    private TextView tvServicePrice;

    /**
     * Mode 1 is the default. Any other value adds `storeId` to add requests, relabels the submit
     * button and changes where submit navigates.
     */
    private int mode = 1;
    /**
     * The default is -1 until `setStoreId` is called. Delete requests always send it, as text,
     * whatever the mode.
     */
    private int storeId = -1;
    private SwipeRecyclerView swipeRecyclerView;
    private String vehicleId;


    public OrderCommitView(Context context) {
        this(context, null);
    }

    public OrderCommitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCommitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_order_commit, this, true);
        ButterKnife.bind(this);
        tvSubmit.setOnClickListener(this);
        ivShopCar.setSelected(false);
        tvNum.setVisibility(GONE);
        // The popup, `activity`, the adapter and the list exist only for an `Activity` context.
        // Every method that uses them requires the view to have been created with one.
        if (context instanceof Activity) {
            activity = (Activity) context;
            initPop((Activity) context);
        }
        // Registering here keeps this view reachable from `EventBus` until `destroy` unregisters
        // it.
        EventBus.getDefault().register(this);
    }


    /**
     * 模式不为1时，提交按钮显示"确认"
     */
    public void setMode(int mode) {
        this.mode = mode;
        // The label changes only for a mode other than 1. Setting mode 1 again does not restore
        // the original text.
        if (mode != 1) {
            tvSubmit.setText("确认");
        }
    }


    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 设置数字
     */
    public void setNum(int num) {
        // Zero hides the badge and deselects the cart icon. The number is still written into the
        // hidden badge.
        if (num == 0) {
            tvNum.setVisibility(View.GONE);
            ivShopCar.setSelected(false);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            ivShopCar.setSelected(true);
        }
        tvNum.setText(String.valueOf(num));
    }

    /**
     * 设置购物车监听
     */
    public void setOnShopCarClickListener(OnClickListener onClickListener) {
        ivShopCar.setOnClickListener(onClickListener);
    }

    public void initPop(Activity activity) {
        View popView = activity.getLayoutInflater().inflate(R.layout.pop_layout_shop_car, null);
        popView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the popup's root view closes it.
                popupWindow.dismiss();
            }
        });
        // The popup height is the screen height minus the bar height minus 66dp, so it ends above
        // the bottom bar. For example, a 1920px screen with a 72px bar, and 66dp equal to 198px,
        // gives 1650px.
        int height = DisplayUtil.getScreenHeight(activity) - DisplayUtil.getBarHeight(activity) - DisplayUtil.dip2px(activity, 66);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This reverts the white background that `showPop` sets while the popup is open.
                setBackgroundColor(Color.TRANSPARENT);
            }
        });
        swipeRecyclerView = popupWindow.getContentView().findViewById(R.id.rcv_shop_car);
        swipeRecyclerView.setDisableLoadMore();
        swipeRecyclerView.setDisableRefresh();
        recyclerView = swipeRecyclerView.getRecyclerView();
        tvServicePrice = popupWindow.getContentView().findViewById(R.id.tv_service_price);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        popupWindow.getContentView().findViewById(R.id.tv_clear).setOnClickListener(this);
        baseQuickAdapter = new BaseQuickAdapter<AccessoriesSearchResultEntity, BaseViewHolder>(R.layout.item_shop_car_pop) {
            @Override
            protected void convert(BaseViewHolder helper, AccessoriesSearchResultEntity item) {
                // Prices are in cents and divided by 100 before rounding. For example, 1250
                // becomes 12.5.
                helper.setText(R.id.tv_price, "¥" + MathUtil.rount2(item.getGoodsPrice() / 100.0));
                helper.setText(R.id.tv_title, item.getGoodsName());
                helper.setText(R.id.tv_num, String.valueOf(item.getGoodsNumber()));
                // An item with zero quantity hides its minus button and count, and registers no
                // reduce click. The add click is registered in every case.
                if (item.getGoodsNumber() == 0) {
                    helper.setVisible(R.id.iv_reduce, false);
                    helper.setVisible(R.id.tv_num, false);
                } else {
                    helper.setVisible(R.id.iv_reduce, true);
                    helper.setVisible(R.id.tv_num, true);
                    helper.addOnClickListener(R.id.iv_reduce);
                }
                helper.addOnClickListener(R.id.iv_add);
            }
        };
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AccessoriesSearchResultEntity item = (AccessoriesSearchResultEntity) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_add:
                        // Each tap on add sends a quantity of 1. A tap on reduce sends a delete
                        // for the item's id.
                        addShopCar(item.getGoodsId(), item.getGoodsName(), item.getGoodsPrice());
                        break;
                    case R.id.iv_reduce:
                        deleteFromShopCar(item.getGoodsId());
                        break;
                }
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);

    }

    private void addShopCar(final int partId, String partName, int price) {
        ShopCarRequest shopCarRequest = new ShopCarRequest();
        shopCarRequest.setGoodsId(partId);
        shopCarRequest.setGoodsName(partName);
        shopCarRequest.setGoodsNumber(1);
        shopCarRequest.setGoodsPrice(price);
        shopCarRequest.setOrderId(orderId);
        // Only modes other than 1 attach the store id to an add request.
        if (mode != 1) {
            shopCarRequest.setStoreId(storeId);
        }
        HttpUtils.addShopCar(activity, shopCarRequest, new HttpObserver<String>() {
            @Override
            public void onSuccess(Root<String> root) {
                // Posting `ShopCarChanged` reaches this view's own subscriber, which refetches the
                // cart. The edit listener then receives the id of the part that was added.
                EventBus.getDefault().post(new ShopCarEvent.ShopCarChanged());
                if (shopCarEditListener != null) {
                    shopCarEditListener.onAdd(partId);
                }
            }
        });
    }


    private void deleteFromShopCar(final int partId) {
        // The delete request is keyed by order and part, and the store id is sent even in mode 1.
        HttpUtils.deleteFromShopCar(activity, orderId, String.valueOf(partId), String.valueOf(storeId), new HttpObserver<String>() {
            @Override
            public void onSuccess(Root<String> root) {
                EventBus.getDefault().post(new ShopCarEvent.ShopCarChanged());
                if (shopCarEditListener != null) {
                    shopCarEditListener.onDelete(partId);
                }

            }
        });
    }


    /**
     * 设置编辑监听
     */
    public void setShopCarEditListener(ShopCarEditListener shopCarEditListener) {
        this.shopCarEditListener = shopCarEditListener;
    }


    /**
     * 设置数据接收监听
     */
    public void setReceiveShopCarDataListener(ReceiveShopCarDataListener receiveShopCarDataListener) {
        this.receiveShopCarDataListener = receiveShopCarDataListener;
    }

    /**
     * 显示popupwindow
     */
    public void showPop() {
        // Each call toggles the popup: it opens if hidden and closes if showing.
        if (!popupWindow.isShowing()) {
            // The popup is anchored to the top of the activity's content view, and the bar turns
            // white while it is open.
            popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.TOP, 0, 0);
            setBackgroundColor(Color.WHITE);
        } else {
            dismiss();
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }


    /**
     * 获取RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 设置服务费用
     */

    public void setServicePrice(String servicePrice) {
        // This requires the popup to have been built, because the service-price text lives inside
        // it.
        tvServicePrice.setText(servicePrice);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * 提交监听
     */

    public void setOnSubmitClickListener(OnClickListener onSubmitClickListener) {
        // Replacing the submit listener bypasses this view's own `onClick` handling for submit,
        // including the empty-cart dialog.
        this.tvSubmit.setOnClickListener(onSubmitClickListener);
    }

    public void destroy() {
        // Must be called when the host is torn down, so that `EventBus` stops delivering events to
        // this view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ShopCarEvent.ShopCarChanged shopCarChanged) {
        getShopCarData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(OrderSubmitEvent.SubmitSuccess submitSuccess) {
        // A step value of 7 opens the plan-review screen and any other value opens the
        // waiting-payment screen. In both cases the current activity is then finished.
        if (submitSuccess.getSteps() != 7) {
            ActivityJumpManager.startMaintenanceProgressEndActivity(activity, ActivityJumpManager.WAITING_PAY, orderId);
        } else {
            ActivityJumpManager.startMaintenanceProgressEndActivity(activity, ActivityJumpManager.MAINTENANCE_PLAN_REVIEW, orderId);
        }
        activity.finish();
    }


    public void getShopCarData() {
        // Nothing is requested unless the host activity implements `ActivityLifecycleProvider`,
        // which the transformer needs.
        if (activity instanceof ActivityLifecycleProvider) {
            HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                    .getStoreShopCar("http://api.shop.example/rest/shopcar/v4/store/query/" + orderId)
                    .compose(new HttpTransformer<Root<List<AccessoriesSearchResultEntity>>>((ActivityLifecycleProvider) activity)),
                    new HttpObserver<List<AccessoriesSearchResultEntity>>(false, 1, swipeRecyclerView, baseQuickAdapter) {
                @Override
                public void onSuccess(Root<List<AccessoriesSearchResultEntity>> root) {
                    super.onSuccess(root);
                    List<AccessoriesSearchResultEntity> list = root.getData();
                    if (list != null && !list.isEmpty()) {
                        setUpViewsWithData(list);
                    } else {
                        // For an empty or null cart, the total is shown as zero and the badge is
                        // hidden. `receiveShopCarDataListener` is not notified in this branch.
                        tvTotalPrice.setText("@" + "¥" + 0.0);
                        setNum(0);
                    }


                }
            });
        }

    }

    private void setUpViewsWithData(List<AccessoriesSearchResultEntity> list) {
        // The badge counts cart entries, not quantities. For example, entries with quantities 3
        // and 1 show 2.
        int num = list.size();
        boolean hasPriceZero = false;
        int price = 0;
        for (AccessoriesSearchResultEntity accessoriesSearchResultEntity : list) {
            // A single zero-priced entry makes the whole total display as 0.0.
            if (accessoriesSearchResultEntity.getGoodsPrice() == 0) {
                hasPriceZero = true;
            }
            // The total accumulates price times quantity in cents. For example, 1250×2 + 300×1 =
            // 2800, shown as 28.0.
            price += accessoriesSearchResultEntity.getGoodsPrice() * accessoriesSearchResultEntity.getGoodsNumber();
        }
        if (!hasPriceZero) {
            tvTotalPrice.setText("¥" + MathUtil.rount2(price / 100.0));
        } else {
            tvTotalPrice.setText("¥" + 0.0);
        }
        setNum(num);
        if (receiveShopCarDataListener != null) {
            // The only caller passes a non-empty list, so the listener always receives false from
            // here.
            receiveShopCarDataListener.isEmpty(list.isEmpty());
        }
    }


    public void clearShopCar() {
        if (activity instanceof ActivityLifecycleProvider) {
            // Clearing is keyed only by `orderId` and shows a progress bar while the request runs.
            HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                    .clearShopCar("http://api.shop.example/rest/shopcar/v4/store/del/" + orderId)
                    .compose(ProgressUtils.<Root<String>>applyProgressBar(activity))
                    .compose(new HttpTransformer<Root<String>>((ActivityLifecycleProvider) activity)), new HttpObserver<String>() {
                @Override
                public void onSuccess(Root<String> root) {
                    // Success triggers the same refetch as an add or delete, and then notifies the
                    // edit listener that the cart was cleared.
                    EventBus.getDefault().post(new ShopCarEvent.ShopCarChanged());
                    if (shopCarEditListener != null) {
                        shopCarEditListener.onClear();
                    }
                }

                // A failed clear is reported with a short toast.
                @Override
                public void onError(int errorCode, int statusCode, String message) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit://提交
                // The popup is closed first so it does not stay over the next screen or dialog.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // When `ListUtils.isNull` reports no cart data, the user must confirm before
                // moving on without goods.
                if (ListUtils.isNull(baseQuickAdapter.getData())) {
                    String content = "您没有选择商品,是否继续?";
                    nogoodsDialog = new CancelOrderDialog(getContext(), content);
                    // The button labels are swapped relative to the callbacks. The cancel button
                    // reads "继续" and its listener navigates on, while the confirm button reads
                    // "取消" and only closes the dialog.
                    nogoodsDialog.setCancelBtnText("继续");
                    nogoodsDialog.setConfirmBtnText("取消");
                    nogoodsDialog.setOnCancelListener(new CancelOrderDialog.OnCancelListener() {
                        @Override
                        public void onCancel() {
                            if (mode != 1) {
                                ActivityJumpManager.startCarQustionAnswerActivity(getContext(), baseQuickAdapter.getData().size());
                            } else {
                                ActivityJumpManager.startServiceOrderPushActivity(activity, orderId, vehicleId);
                            }
                        }
                    });
                    nogoodsDialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            nogoodsDialog.dismiss();
                        }
                    });
                    nogoodsDialog.show();
                } else {
                    // Mode 1 opens the service-order screen with `orderId` and `vehicleId`. Any
                    // other mode opens the question screen with the number of cart entries.
                    if (mode != 1) {
                        ActivityJumpManager.startCarQustionAnswerActivity(getContext(), baseQuickAdapter.getData().size());
                    } else {
                        ActivityJumpManager.startServiceOrderPushActivity(activity, orderId, vehicleId);
                    }
                }
                break;
            // This id belongs to the clear button inside the popup, which `initPop` wires to this
            // listener.
            case R.id.tv_clear://清空
                clearShopCar();
                break;
        }
    }


    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * The value is read only when submit navigates, so it can be set any time before then.
     */
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
