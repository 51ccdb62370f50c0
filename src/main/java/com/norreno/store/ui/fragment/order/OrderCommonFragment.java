/*
 * Shows one status's repair orders, paging them from the server into the swipe list and sending
 * taps to the detail, fee, receipt and schedule screens. The adapter needs the cached order-status
 * list, which is requested first when the cache is empty. A service-code dialog submits a code for
 * the order held in currentOrderId. Success posts a ServiceEvent, which this fragment itself
 * receives through EventBus and answers by reloading the first page. Registration happens in
 * initViews and ends in onDestroy.
 */
package com.norreno.store.ui.fragment.order;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.OrderEntity;
import com.norreno.store.entity.OrderStatusEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.event.ServiceEvent;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.adapter.orderadapter.OrderCommonAdapter;
import com.norreno.store.ui.adapter.orderadapter.RecyclerviewOverall;
import com.norreno.store.utils.LogUtils;
import com.norreno.store.widget.VerificationCodeInputView;
import com.norreno.store.widget.dialog.OrderStatusDialog;
import com.norreno.store.widget.dialog.ServiceCodeInputDialog;
import com.garleria.lcfn_library.swipe.OnLoadListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCommonFragment extends BaseOrderFragment implements RecyclerviewOverall.RvClickListener<OrderEntity> {


    /**
     * Null until initAdapter runs, which can be after initViews returns when the status list must
     * be fetched first.
     */
    private OrderCommonAdapter baseQuickAdapter;
    private ServiceCodeInputDialog serviceCodeInputDialog;
    /**
     * Set by the service-code button just before the dialog opens and read when the code is
     * complete, so the code is sent for the last order whose button was tapped.
     */
    private String currentOrderId;

    @Override
    protected void initViews() {
        // Registering here lets refreshData receive ServiceEvent posts, including the one this
        // fragment sends after a service code succeeds.
        EventBus.getDefault().register(this);

        //初始化服务码填写弹框
        serviceCodeInputDialog =new ServiceCodeInputDialog(getContext(), new VerificationCodeInputView.OnCompleteListener() {
            @Override
            public void onComplete(String content) {
                //正式发送服务码请求
                HttpUtils.updateServiceCode(getActivity(), currentOrderId, content, new HttpObserver<String>() {
                    @Override
                    public void onSuccess(Root<String> root) {
                        //执行完成
                        EventBus.getDefault().post(new ServiceEvent());
                        ToastUtils.showLong("服务码填写成功，该订单已完成");
                        if(serviceCodeInputDialog!=null&&serviceCodeInputDialog.isShowing()){
                            serviceCodeInputDialog.dismiss();
                        }
                    }
                });
            }
        });

        // Read here, before super.initViews reads them again, because the empty text and the
        // adapter below both depend on status.
        if (getArguments() != null) {
            fromWhere = getArguments().getInt("fromWhere", 0);
            status = getArguments().getInt("status", 0);
        }
        // Pending and in-service orders share one empty-list text; a status outside the three
        // cases keeps the widget's default.
        switch (status){
            case STATUS_PENDING_SERVICE:
                srvServiceOrder.setEmptyText("没有新的订单，到汽修专家去抢单");
                break;

            case STATUS_SERVICE_ING:
                srvServiceOrder.setEmptyText("没有新的订单，到汽修专家去抢单");
                break;

            case STATUS_COMPLETED:
                srvServiceOrder.setEmptyText("您暂时没有相关订单，\n可以到汽修专家去抢单");
                break;

        }


        // The adapter is built at once from the cached status list, or only after the list has
        // been requested; in the second case it is attached and the list loaded once it is built.
        final List<OrderStatusEntity> orderStatus = CacheManager.getOrderStatus();
        // With a cached list the adapter exists before super.initViews, which attaches it through
        // getRecyclerViewAdapter. Otherwise that call sees null, and the callback attaches the
        // adapter and loads the first page itself.
        if (orderStatus == null ||orderStatus.isEmpty()) {
            CacheManager.requestOrderStatus(getActivity(), new CacheManager.OnGetOrderStatusCallback() {
                @Override
                public void onSuccess() {
                    final List<OrderStatusEntity> orderStatus = CacheManager.getOrderStatus();
                    initAdapter(orderStatus);
                    srvServiceOrder.getRecyclerView().setAdapter(baseQuickAdapter);
                    loadData();
                }
            });


        } else {

            initAdapter(orderStatus);
        }
        super.initViews();
        srvServiceOrder.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 without the progress indicator.
                page = 1;
                requestData(false, page);
            }

            @Override
            public void onLoadMore() {
                // The page moves forward before the request, and requestData's onError steps it
                // back. For example, if page 3 fails, page returns to 2 and the next load-more
                // asks for 3 again.
                page++;
                requestData(false, page);


            }

            @Override
            public void onRetry() {
                page = 1;
                requestData(true, page);
            }

            // An empty result is treated like a retry, which loads page 1 with progress shown.
            @Override
            public void onEmpty() {
                onRetry();
            }
        });
    }

    private void initAdapter(List<OrderStatusEntity> orderStatus) {
        baseQuickAdapter = new OrderCommonAdapter(status, orderStatus,null);

        baseQuickAdapter.setRvClickListener(this);

        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each branch acts on the order at the clicked position; only the service-code
                // branch keeps state, in currentOrderId.
                final OrderEntity order = baseQuickAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.tv_servicing:
                        ActivityJumpManager.startServiceOrderSchedule(getContext(),order.getSteps(),order.getSn());
                        break;

                    case R.id.tv_check_detail:
                        ActivityJumpManager.startServiceFeeDetailsActivity(getActivity(), String.valueOf(order.getSn()));
                        break;

                    case R.id.tv_receipt:
                        ActivityJumpManager.setConfirmReceiptActivity(getActivity(), baseQuickAdapter.getItem(position).getSn());
                        break;

                    case R.id.tv_input_service_code:
                        currentOrderId = order.getSn();
                        serviceCodeInputDialog.show();
                        break;

                    case R.id.cl_container:
                        // Tapping the container opens the detail screen just as a row tap does;
                        // status goes into onRvClick's second parameter, which that method does
                        // not read.
                        onRvClick(baseQuickAdapter.getItem(position), status);
                        break;

                    case R.id.cl_service_status_container:
                        // Fetches this order's service actions and shows them in a dialog instead
                        // of opening a screen.
                        getOrderActions(baseQuickAdapter.getData().get(position).getSn());
                        break;

                }


            }
        });

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e(baseQuickAdapter.getItem(position).toString());
                onRvClick(baseQuickAdapter.getItem(position), status);
            }
        });
    }

    /**
     * 请求该订单的服务状态,并弹框显示相关信息
     * @param sn
     */
    private void getOrderActions( String  sn ) {
        // The request runs behind a progress bar, and because onError has an empty body, a failure
        // shows no dialog from this method.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .getOrderAction("http://user.store.example/rest/order/getOrderAction/V4/"+sn)
                .compose(ProgressUtils.applyProgressBar(getActivity()))
                .compose(new HttpTransformer<Root<List<OrderEntity.ResponseOrderActionBean>>>(this)), new HttpObserver<List<OrderEntity.ResponseOrderActionBean>>(this) {


                    @Override
                    public void onSuccess(Root<List<OrderEntity.ResponseOrderActionBean>> root) {
                        List<OrderEntity.ResponseOrderActionBean> data = root.getData();
                        final OrderStatusDialog orderStatusDialog = new OrderStatusDialog(getContext(), data);
                        orderStatusDialog.show();
                    }

                    @Override
                    public void onError(int code, int subCode, String msg) {
                    }
                });


    }




    @Override
    protected void loadData() {
        // Always loads the first page with progress shown; the status-list callback also calls it
        // once the adapter exists.
        page = 1;
        requestData(true, page);
    }



    /**
     * The page parameter shadows the field, and onError adjusts the field. The progress flag,
     * page, list view and adapter are all handed to the observer.
     */
    private void requestData(final boolean isShowProgress, final int page) {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getRepairOrder(page, status, fromWhere)
                        .compose(new HttpTransformer<Root<List<OrderEntity>>>(this)),
                new HttpObserver<List<OrderEntity>>(isShowProgress, page, srvServiceOrder, baseQuickAdapter) {

                    @Override
                    public List setList(List data) {
                        // Returns the response list unchanged.
                        return data;
                    }

                    @Override
                    public void onError(int code, int subCode, String msg) {
                        // A failed later page is asked for again on the next load-more.
                        if (OrderCommonFragment.this.page > 1) OrderCommonFragment.this.page--;
                    }
                });
    }


    @Override
    public BaseQuickAdapter getRecyclerViewAdapter() {
        // Null until initAdapter has run, so in the fetched-status case the base class attaches
        // nothing.
        return baseQuickAdapter;
    }



    @Override
    public void onRvClick(OrderEntity entity, int position) {


        LogUtils.e(entity.toString());
        ActivityJumpManager.startOrderDetailActivity(getContext(),entity.getSn());


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ServiceEvent event){
        page = 1;
        requestData(true, page);
    }

}
