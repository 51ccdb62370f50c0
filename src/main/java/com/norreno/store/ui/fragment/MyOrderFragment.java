/*
 * Shows a paged list of the user's orders for the status passed in the arguments. Each row shows
 * the goods thumbnails, the latest service action, the amount and an action button.
 * Pull-to-refresh, load-more, the cancel dialog and an EventBus cancel-or-delete event all reset
 * or advance the shared page counter and then call requestOrderData. Its reply flows through
 * notifyViews into the list that backs the adapter. Taps branch on each order's status fields to
 * open the detail screen, start payment, add the goods to the cart again or show the service
 * action history.
 */
package com.norreno.store.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.OrderEntity;
import com.norreno.store.entity.OrderItemEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.event.OrderEvent;
import com.norreno.store.http.ActivityLifecycleProvider;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.ShopCarActivity;
import com.norreno.store.ui.base.ButtBaseFragment;
import com.norreno.store.utils.DateUtil;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.utils.LogUtils;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.utils.PayBiz;
import com.norreno.store.widget.OrderStatusTextView;
import com.norreno.store.widget.dialog.CancelOrderDialog;
import com.norreno.store.widget.dialog.OrderStatusDialog;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.garleria.lcfn_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends ButtBaseFragment {
    /**
     * Status codes. The one held in the status field is sent with every page request to
     * HttpUtils.getMyOrder.
     */
    public static final int TO_BE_PAID_STATUS = 0;
    public static final int IN_SERVICE_STATUS = 1;
    public static final int WATTING_PAY = 3;
    public static final int COMPLETED_STATUS = 2;
    public static final int ALL = 4;

    public static final int FROM_MY_ORDER = 0;
    public static final int FROM_HISTORY_ORDER = 1;//历史订单点进来
    @BindView(R.id.rv_my_order)
    SwipeRecyclerView rvMyOrder;

    /**
     * This list is the same instance given to the adapter, so notifyViews changes it in place and
     * then only has to notify the adapter.
     */
    private List<OrderEntity> myOrderEntities = new ArrayList<>();
    private BaseQuickAdapter<OrderEntity, BaseViewHolder> baseQuickAdapter;
    /**
     * This stays 0 (to-be-paid) unless the "status" argument is present. Bundle.getInt also
     * returns 0 when the key is missing, which is the case for instances built by
     * newInstanceFromHistoryOrder.
     */
    private int status = TO_BE_PAID_STATUS;
    /**
     * Page number, starting at 1. Load-more increments it before the request, and a failed request
     * rolls it back.
     */
    private int page = 1;
    /**
     * True for loadData, a successful cancel and the cancel-or-delete event, and false for
     * pull-to-refresh and load-more. It decides whether the loading, retry, empty and content
     * states are shown.
     */
    private boolean isFirstRequest;
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Order id sent by the cancel dialog's confirm request.
     */
    private String orderId;


    public static MyOrderFragment newInstance(int status) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MyOrderFragment newInstanceFromHistoryOrder(int fromWhere, String time) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromWhere", fromWhere);
        bundle.putString("time", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {

        // The isRegistered check means a second initViews call does not register twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
        initRecyclerView();
        initDialog();
        setEmptyImgRes(R.drawable.status_order_empty);
        // WATTING_PAY and ALL have no case here, so they keep whatever empty text was already set.
        switch (status) {
            case TO_BE_PAID_STATUS:
                setEmptyText("去逛逛商城吧，为车主上新品");
                break;
            case IN_SERVICE_STATUS:
            case COMPLETED_STATUS:
                setEmptyText("您暂时没有相关订单，\n可以去商城逛逛");
                break;
        }

    }

    private void initRecyclerView() {

        rvMyOrder.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 without the full-screen loading state, because
                // the swipe widget shows its own progress.
                page = 1;
                isFirstRequest = false;
                requestOrderData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request. If the request fails, onError steps it back, so
                // the next load-more asks for the same page again. For example, a failure on page
                // 3 returns page to 2, and the retry requests 3.
                page++;
                isFirstRequest = false;
                requestOrderData();
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onRetry() {
            }
        });
        rvMyOrder.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        baseQuickAdapter = new BaseQuickAdapter<OrderEntity, BaseViewHolder>(R.layout.item_my_order, myOrderEntities) {

            @Override
            protected void convert(BaseViewHolder helper, OrderEntity item) {
                OrderEntity.ResponseOrderActionBean responseOrderAction = item.getResponseOrderAction();
                if (responseOrderAction == null) {
                    // BaseViewHolder.setGone takes visibility: true shows the view and false hides
                    // it as GONE. The service-status strip therefore appears only when the order
                    // carries a latest action.
                    helper.setGone(R.id.cl_service_status_container, false);
                } else {
                    helper.setGone(R.id.cl_service_status_container, true);
                    helper.setText(R.id.tv_service_order_status, responseOrderAction.getActionNote());
                    helper.setText(R.id.tv_service_order_time, DateUtil.longTostring(responseOrderAction.getActionTime(), DateUtil.DatePattern.ALL_TIME));
                }
                initItemRecyclerView(helper, item);
                helper.setText(R.id.tv_shop_title, "订单编号：" + item.getSn());
                // The amount is divided by 100 before formatting, so an order amount of 1999 is
                // passed to MathUtil.rount2 as 19.99.
                helper.setText(R.id.tv_price, "¥"+ MathUtil.rount2(item.getOrderAmount()/100d));
                helper.addOnClickListener(R.id.tv_btn);
                helper.addOnClickListener(R.id.cl_service_status_container);
                // setVisible hides with INVISIBLE, so a count of 0 still reserves the text's space
                // in the row.
                helper.setVisible(R.id.tv_num, item.getNum() != 0);
                helper.setText(R.id.tv_num, "共 " + item.getNum() + " 件");
                helper.setGone(R.id.ll_bottom, false);
                helper.addOnClickListener(R.id.cl_container);
                OrderStatusTextView payButton = helper.getView(R.id.tv_btn);
                // An unpaid order (status 0) gets a pay button. Otherwise the button offers
                // buy-again only when isBuy is 1. In every other case it is made INVISIBLE so the
                // row layout does not shift. The child-click handler below repeats these same
                // conditions.
                if(item.getOrderStatus()==0){
                    payButton.setPayNow();
                    payButton.setVisibility(View.VISIBLE);
                }else if(item.getIsBuy()==1){
                    payButton.setBuyAgAin();
                    payButton.setVisibility(View.VISIBLE);
                }else{
                    payButton.setVisibility(View.INVISIBLE);
                }
                helper.addOnClickListener(R.id.tv_btn);
            }
        };

        rvMyOrder.getRecyclerView().setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the order detail screen by the order's sn. Nested thumbnail taps are
                // forwarded here as well.
                ActivityJumpManager.startMyOrderDetailActivity(getContext(), String.valueOf(baseQuickAdapter.getItem(position).getSn()),true);
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderEntity item = baseQuickAdapter.getItem(position);
                // getItem returns null for a position outside the list, for example a tap that
                // lands while the data is being replaced.
                if (item == null)
                    return;
                switch (view.getId()) {
                    case R.id.tv_btn:
                        if(item.getOrderStatus()==0){
                            // Starts payment with the order's amount, sn and creation time.
                            PayBiz.startPayActivity(getContext(), item.getOrderAmount(), item.getSn(), item.getCreateTime(), 0,false);
                        }else if (item.getIsBuy() ==1){
                            buyAgain(item.getSn());
                        }
                        break;
                    case R.id.cl_service_status_container:
                        getOrderActions(item.getSn());
                        break;
                        case R.id.cl_container:
                            ActivityJumpManager.startMyOrderDetailActivity(getContext(), baseQuickAdapter.getItem(position).getSn()+"",true);
                            break;
                }
            }
        });
    }

    /**
     * Orders with more than one goods item get a horizontal strip of thumbnails with a fresh
     * adapter on every bind. Otherwise the single item's image and name are shown. The first
     * branch also hands thumbnail taps on to the outer row's click handler.
     */
    private void initItemRecyclerView(BaseViewHolder helper, OrderEntity item) {
        BaseQuickAdapter<OrderItemEntity, BaseViewHolder> adapter = null;
        if(item.getItem().size()>1) {
            helper.setGone(R.id.rv_commodity, true);
            helper.setGone(R.id.ll_single_commodity, false);
            RecyclerView rv = helper.getView(R.id.rv_commodity);
            rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Nested scrolling is turned off so that the horizontal strip does not take part in
            // the vertical list's nested scrolling.
            rv.setNestedScrollingEnabled(false);
             adapter = new BaseQuickAdapter<OrderItemEntity, BaseViewHolder>(R.layout.item_order_image, item.getItem()) {
                @Override
                protected void convert(BaseViewHolder helper, OrderItemEntity item) {
                    ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, item.getThumb(), (ImageView) helper.getView(R.id.iv_duo_image));
                }
            };
            rv.setAdapter(adapter);
        }else {
            helper.setGone(R.id.rv_commodity,false);
            helper.setGone(R.id.ll_single_commodity,true);
            OrderItemEntity singleCom = item.getItem().get(0);
            if(singleCom==null)return;
            helper.setGone(R.id.rv_commodity,false);
            ShowImageUtils.showImageView(getContext(), R.drawable.pic_default_goods_list, singleCom.getThumb(), (ImageView) helper.getView(R.id.iv_single_img));
            helper.setText(R.id.tv_single_name,singleCom.getGoodsName());
        }
        if (adapter != null)
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The thumbnail's own position is replaced with the outer row's adapter
                    // position, so a tap on any thumbnail opens that order's detail.
                    baseQuickAdapter.getOnItemClickListener().onItemClick(adapter, view, helper.getAdapterPosition());
                }
            });
    }

    private void initDialog() {
        cancelOrderDialog = new CancelOrderDialog(getContext());
        cancelOrderDialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The cast requires the host activity to implement ActivityLifecycleProvider.
                // Otherwise a ClassCastException is thrown when confirm is pressed.
                HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).cancelOrder(HttpUtils.cancelOrder(orderId))
                        .compose(ProgressUtils.applyProgressBar(getActivity())).compose(new HttpTransformer<>((ActivityLifecycleProvider) getActivity())), new HttpObserver<String>(MyOrderFragment.this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        cancelOrderDialog.dismiss();
                        ToastUtils.show("订单取消成功");
                        // After cancelling, the list reloads from page 1 with the loading state,
                        // so the cancelled order's new status or absence is shown.
                        page = 1;
                        isFirstRequest = true;
                        requestOrderData();


                    }

                    @Override
                    public void onError(int code, int subCode, String message) {

                    }
                });

            }
        });
    }

    @Override
    protected void loadData() {
        // The first load always starts from page 1 and shows the full-screen loading state.
        page = 1;
        isFirstRequest = true;
        requestOrderData();
    }

    private void requestOrderData() {
        if (isFirstRequest)
            showLoading();
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getOrder(HttpUtils.getMyOrder(page, status))
                .compose(new HttpTransformer<>(this)), new HttpObserver<List<OrderEntity>>(this) {
            @Override
            public void onSuccess(Root<List<OrderEntity>> root) {
                notifyViews(root, isFirstRequest);
            }

            @Override
            public void onError(int code, int subCode, String message) {
                // Only a first load falls back to the retry screen. A failed refresh or load-more
                // keeps the current list and just stops the swipe indicator.
                if (isFirstRequest)
                    showRetry();
                if (page > 1)
                    page--;
                LogUtils.e(code + "");
                LogUtils.e(message);
                rvMyOrder.loadComplete();
            }
        });
    }

    private void notifyViews(Root<List<OrderEntity>> root, boolean isFirst) {
        // Page 1 replaces the list and later pages append to it. For example, a refresh replaces
        // the whole list, while load-more on page 2 adds that page's orders below those already
        // shown.
        if (page == 1 || isFirst) {
            myOrderEntities.clear();
        }
        // When ListUtils.isNull reports that the data is absent, nothing is appended, and a first
        // page then shows the empty state.
        if (!ListUtils.isNull(root.getData())) {
            myOrderEntities.addAll(root.getData());
        }
        baseQuickAdapter.notifyDataSetChanged();
        // Empty versus content is decided only on the first page, so an empty later page leaves
        // the list that is already shown unchanged.
        if (isFirst || page == 1) {
            if (myOrderEntities.isEmpty())
                showEmpty();
            else
                showContent();
        }
        rvMyOrder.loadComplete();
        // An isMore of 0 stops further load-more calls; a later reply with more pages allows them again.
        rvMyOrder.setNoMoreData(root.getIsMore() == 0);
    }

    @Override
    public int getResId() {
        return R.layout.fragmemt_my_order;
    }

    /**
     * Fetches the full action history for one order sn and shows it in an OrderStatusDialog. The
     * dialog is built from the reply's data exactly as received.
     */
    private void getOrderActions(String sn) {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getOrderAction("http://user.example/rest/order/getOrderAction/V4/" + sn)
                .compose(ProgressUtils.applyProgressBar(getActivity())).compose(new HttpTransformer<>(this)), new HttpObserver<List<OrderEntity.ResponseOrderActionBean>>(this) {
            @Override
            public void onSuccess(Root<List<OrderEntity.ResponseOrderActionBean>> root) {
                List<OrderEntity.ResponseOrderActionBean> data = root.getData();
                OrderStatusDialog orderStatusDialog = new OrderStatusDialog(getContext(), data);
                orderStatusDialog.show();
            }

            @Override
            public void onError(int code, int subCode, String message) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the fragment stops receiving order events
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes the page state and starts a request that updates
     * the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(OrderEvent.CancelOrDeleteOrderSuccessEvent event) {
        page = 1;
        isFirstRequest = true;
        requestOrderData();
    }

    /**
     * Asks the server to put the order's goods back in the cart. On success it shows a toast and
     * opens ShopCarActivity.
     */
    private void buyAgain(String sn) {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).buyAgain(HttpUtils.getBuyAgain(sn)).compose(ProgressUtils.applyProgressBar(getActivity())).compose(new HttpTransformer<>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> root) {
                com.blankj.utilcode.util.ToastUtils.showShort("加入购物车成功");
                startNext(ShopCarActivity.class);
            }

            @Override
            public void onError(int code, int subCode, String message) {

            }
        });
    }
}
