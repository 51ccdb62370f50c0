/*
 * Shows one order's details. initViews reads the order id and the showcostprice flag from the
 * intent, registers with EventBus and builds the service-code dialog. loadData fetches the order
 * and passes it to setDisplayData, which fills the summary views and then calls initViewsWithType
 * and initViewsWithOrderStatus to pick the product list adapter and the bottom buttons from the
 * order's type, steps and status. A successful service-code submit posts a ServiceEvent, and
 * refreshData answers any ServiceEvent by calling loadData again. Button clicks go through
 * onViewClicked, and the cancel, pay, buy-again and send-order handlers are empty hooks for
 * subclasses.
 */
package com.norreno.store.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreno.store.R;
import com.norreno.store.entity.OrderDetailEntity;
import com.norreno.store.entity.OrderEntity;
import com.norreno.store.entity.OrderPriceResult;
import com.norreno.store.entity.Root;
import com.norreno.store.event.ServiceEvent;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.ProductDetailActivity;
import com.norreno.store.ui.adapter.OrderAccessoriesAdapter;
import com.norreno.store.ui.adapter.orderadapter.OrderCarWashBeautyAdapter;
import com.norreno.store.ui.adapter.orderadapter.OrderServiceAdapter;
import com.norreno.store.utils.DateUtil;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.utils.LogUtils;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.widget.ConfirmPriceLayout;
import com.norreno.store.widget.FaultDescriptionView;
import com.norreno.store.widget.OrderDetailsEvaluateView;
import com.norreno.store.widget.OrderMessageView;
import com.norreno.store.widget.OrderStatusLayout;
import com.norreno.store.widget.PriceTextView;
import com.norreno.store.widget.ProductListView;
import com.norreno.store.widget.RepairServiceFeeView;
import com.norreno.store.widget.ReservationTimeView;
import com.norreno.store.widget.UserNamePhoneView;
import com.norreno.store.widget.VerificationCodeInputView;
import com.norreno.store.widget.dialog.ServiceCodeInputDialog;

import io.reactivex.annotations.NonNull;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:订单详情界面
 */

public class BaseOrderDetailActivity extends ButtBaseActivity {


    @BindView(R.id.orderargs_layout)
    protected OrderStatusLayout orderargsLayout;
    @BindView(R.id.userinfoview)
    protected UserNamePhoneView userinfoview;
    @BindView(R.id.time_cardview)
    protected ReservationTimeView timeCardview;

    @BindView(R.id.faultdescriptionview)
    protected FaultDescriptionView faultdescriptionview;
    @BindView(R.id.productview)
    protected ProductListView productview;

    @BindView(R.id.leavemessage)
    protected OrderMessageView leavemessage;
    @BindView(R.id.evaluateview)
    protected OrderDetailsEvaluateView evaluateview;
    @BindView(R.id.confirmpricelayout)
    protected ConfirmPriceLayout confirmpricelayout;
    @BindView(R.id.tv_price)
    protected PriceTextView tvPrice;
    @BindView(R.id.tv_send_order)
    protected TextView tvSendOrder;
    @BindView(R.id.bottom_layout)
    protected LinearLayout bottomLayout;

    @BindView(R.id.rsfv_service_project)
    protected RepairServiceFeeView rsfvServiceProject;
    /**
     * Package-private rather than protected, but still assigned by the binding class, which sits
     * in the same package.
     */
    @BindView(R.id.confirm_receipt)
    TextView confirmReceipt;
    /**
     * Created once in initViews and opened by the tv_input_service_code click; its completion
     * callback closes it again after a successful submit.
     */
    private ServiceCodeInputDialog serviceCodeInputDialog;

    @BindView(R.id.tv_input_service_code)
    TextView tvInputServiceCode;

    /**
     * Order id from the intent extra "id"; it is used in the detail request, the service-code
     * update, the confirm-receipt jump and the schedule jump.
     */
    protected String id;
    /**
     * When true, type 5 item clicks open the product page in SUPER_MODE; otherwise they use
     * TECHNICIAN_MODE.
     */
    private boolean showcostprice;

    @BindView(R.id.tv_servicing)
    TextView tvServicing;
    /**
     * Steps value of the most recently loaded order; the tv_servicing click passes it to the
     * schedule screen.
     */
    private int steps;

    /**
     * Shown or hidden by isBottomAllBtnGone, depending on whether any of its children is still not
     * GONE.
     */
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.ll_bottom1)
    public LinearLayout llBottom1;
    @BindView(R.id.tv_cancel)
    protected TextView tvCancel;
    @BindView(R.id.tv_buyagin)
    protected TextView tvBuyagin;
    @BindView(R.id.tv_pay)
    protected TextView tvPay;

    /**
     * EventBus registration here is paired with the unregister in onDestroy. EventBus throws if
     * the same subscriber registers twice, so this must run once per instance.
     */
    @Override
    protected void initViews() {
        setTitle("订单详情");
        EventBus.getDefault().register(this);
        showActionBarBottomLine();
        id = getIntent().getStringExtra("id");
        showcostprice = getIntent().getBooleanExtra("showcostprice", false);

        // The dialog calls onComplete with the entered code, which is sent together with the
        // current order id.
        serviceCodeInputDialog = new ServiceCodeInputDialog(this, new VerificationCodeInputView.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                HttpUtils.updateServiceCode(BaseOrderDetailActivity.this, id, code, new HttpObserver<String>() {
                    @Override
                    public void onSuccess(Root<String> t) {
                        // This activity is itself registered, so the posted ServiceEvent reaches
                        // refreshData and reloads the order, and it also reaches any other
                        // ServiceEvent subscriber.
                        EventBus.getDefault().post(new ServiceEvent());
                        ToastUtils.showLong("服务码填写成功，该订单已完成");
                        // Only a dialog that is currently open is dismissed.
                        if (serviceCodeInputDialog != null && serviceCodeInputDialog.isShowing()) {
                            serviceCodeInputDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Fixed layout that shows the status, user, time and message cards and hides everything else.
     * It is not called in this class.
     */
    public void setWaitAndPend(){
        orderargsLayout.setVisibility(View.VISIBLE);
        userinfoview.setVisibility(View.VISIBLE);
        timeCardview.setVisibility(View.VISIBLE);
        leavemessage.setVisibility(View.VISIBLE);
        faultdescriptionview.setVisibility(View.GONE);
        productview.setVisibility(View.GONE);
        evaluateview.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        confirmpricelayout.setVisibility(View.GONE);
    }

    /**
     * Hides the bottom bar and the reservation time card. setDisplayData can show the time card
     * again if the order has a maintain time.
     */
    public void setAccessoriesdisplay(){
        bottomLayout.setVisibility(View.GONE);
        timeCardview.setVisibility(View.GONE);
    }

    /**
     * Shows the loading state, then either shows the content and fills the views, or shows the
     * retry state on error. refreshData calls this again after a service event.
     */
    @Override
    protected void loadData() {
        showLoading();
        // The order id is appended to the request path as is.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getOrderInfo("http://api.store.example/rest/order/V4/" + id)
                .compose(new HttpTransformer<Root<OrderDetailEntity>>(this)), new HttpObserver<OrderDetailEntity>(this) {
            @Override
            public void onSuccess(Root<OrderDetailEntity> t) {
                showContent();
                setDisplayData(t.getData());
            }

            @Override
            public void onError(int requestCode, int code, String errorMessage) {
                showRetry();
            }
        });
    }

    /**
     * The steps value is saved first so that tv_servicing can use it later. The fault and message
     * views are hidden before the checks below, so a reload never leaves stale cards visible.
     */
    public void setDisplayData(final OrderDetailEntity data) {
        steps = data.getSteps();

        faultdescriptionview.setVisibility(View.GONE);
        leavemessage.setVisibility(View.GONE);
        // Only type 4 orders show the message in its own card with the image. Any other type puts
        // just the text into the summary layout, and the image is not shown.
        if (!TextUtils.isEmpty(data.getLeaveImage()) || !TextUtils.isEmpty(data.getLeaveMessage())) {
            //留言信息
            if (data.getType() == 4) {
                leavemessage.setVisibility(View.VISIBLE);
                leavemessage.setleaveImage(data.getLeaveImage());
                leavemessage.setTvcontent(data.getLeaveMessage());
            } else {
                //设置下方信息汇总栏的订单留言
                orderargsLayout.setLeaveMessage(data.getLeaveMessage());
            }
        }

        orderargsLayout.setOrderid(data.getSn());
        orderargsLayout.setOrdertime(DateUtil.longTostring(data.getCreateTime(), DateUtil.DatePattern.ALL_TIME));

        // Maps payId to a label, for example 1 gives "微信" and -1 gives "未支付". Any value outside -1
        // to 2 leaves the pay method label as it was.
        String payId = String.valueOf(data.getPayId());
        if (TextUtils.isEmpty(payId) || "-1".equals(payId)) {
            orderargsLayout.setOrderPaymethod("未支付");
        } else if (TextUtils.equals(payId, "0")) {
            orderargsLayout.setOrderPaymethod("支付宝");
        } else if (TextUtils.equals(payId, "1")) {
            orderargsLayout.setOrderPaymethod("微信");
        } else if (TextUtils.equals(payId, "2")) {
            orderargsLayout.setOrderPaymethod("优惠券");
        }
        orderargsLayout.setCompany(data.getShippingName());
        orderargsLayout.setShipmentNumber(data.getInvoiceNo());
        userinfoview.setName(data.getConsignee());
        userinfoview.setPhone(data.getMobile());

        // The time card is only ever made visible here, never hidden, so it keeps whatever state
        // the layout or an earlier call gave it.
        if (!TextUtils.isEmpty(data.getMaintainTime())) {
            timeCardview.setVisibility(View.VISIBLE);
            timeCardview.setTime(data.getMaintainTime());
        }

        // The adapter and section setup runs before the button setup. Both methods start by hiding
        // what they manage, so each load starts from a known state.
        initViewsWithType(productview.getRvProduct(),data);
        //初始化按钮状态
        initViewsWithOrderStatus(data);

        // Raw amounts from the order are handed to ConfirmPriceLayout; any scaling for display
        // happens inside that widget.
        OrderPriceResult orderPrice = new OrderPriceResult();
        orderPrice.setPrice(data.getGoodsAmount());
        orderPrice.setSerivcePrice(data.getServiceCharge());
        orderPrice.setPreferential(data.getBouns());
        orderPrice.setTotolPrice(data.getOrderAmount());
        orderPrice.setEventOffer(data.getDiscount());
        orderPrice.setPostage(data.getPostage());
        orderPrice.setIsPostage(data.getIsPostage());
        orderPrice.setNumberPlate(data.getNumberPlate());
        confirmpricelayout.setDispaly(orderPrice);
        evaluateview.setVisibility(View.GONE);

        // Service charge is divided by 100 before rount2, so a charge of 12345 is shown as
        // "¥123.45". Orders of other types, or with a charge of zero, keep whatever total text the
        // product view already has.
        if (data.getServiceCharge() > 0) {
            if (data.getType() == 4) {
                productview.setTotalServicePrice("¥" + MathUtil.rount2((double) data.getServiceCharge() / 100));
            }
        }
        // The listener captures this load's order and opens the fee details for its sn. The next
        // load replaces it.
        productview.setOnCheckServicePriceDetailListener(new ProductListView.OnCheckServicePriceDetailListener() {
            @Override
            public void onCheckDetail() {
                ActivityJumpManager.startServiceFeeDetailsActivity(BaseOrderDetailActivity.this, String.valueOf(data.getSn()));
            }
        });

    }

    /**
     * 根据订单的状态设置下方按钮的显示，支付状态由子类实现
     *
     * @param data
     */
    private void initViewsWithOrderStatus(OrderDetailEntity data) {
        // All three buttons start hidden, so only the rules below can make one visible.
        tvInputServiceCode.setVisibility(View.GONE);
        tvServicing.setVisibility(View.GONE);
        confirmReceipt.setVisibility(View.GONE);

        // Status 0 or 4 shows the service-code button, plus the progress button for type 4. Status
        // 5, like any other status, leaves both hidden.
        switch (data.getOrderStatus()) {
            case 0:
            case 4:
                tvInputServiceCode.setVisibility(View.VISIBLE);
                if (data.getType()==4){
                    //服务单有改造进度入口
                    tvServicing.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                tvInputServiceCode.setVisibility(View.GONE);
                tvServicing.setVisibility(View.GONE);
                break;
        }

        // For type 4 the service-code button stays only at steps 4. For example, status 0, type 4
        // and steps 3 show the progress button but no service-code button.
        if (data.getType()==4&&data.getSteps()!=4){
            tvInputServiceCode.setVisibility(View.GONE);
        }

        // Steps 8 wins over everything above, whatever the type: confirm receipt is shown and the
        // service-code button is hidden.
        if (data.getSteps()==8){
            confirmReceipt.setVisibility(View.VISIBLE);
            tvInputServiceCode.setVisibility(View.GONE);
        }

        // Must run last, because it reads the final visibility of llBottom's children.
        isBottomAllBtnGone();

    }

    /**
     * 判断下方按钮是否全不显示
     */
    private void isBottomAllBtnGone() {

        // Any child that is not GONE, INVISIBLE included, counts as shown. llBottom is hidden when
        // all children are gone and shown otherwise.
        boolean allGone = true;
        for (int i = 0; i < llBottom.getChildCount(); i++) {
            View childAt = llBottom.getChildAt(i);
            if (childAt.getVisibility() != View.GONE){
                allGone = false;
            }
        }
        llBottom.setVisibility(allGone ? View.GONE : View.VISIBLE);
    }

    /**
     * 初始化商品RecyclerView
     *
     * @param data
     */
    private void initViewsWithType(RecyclerView rv, final OrderDetailEntity data) {
        // A new layout manager and adapter are attached on every load, which replaces the previous
        // list.
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls with its parent instead of inside it.
        rv.setNestedScrollingEnabled(false);
        BaseQuickAdapter orderProductAdapter = null;

        // Hidden for every type; a subclass can show it again through showBottom after this
        // returns.
        bottomLayout.setVisibility(View.GONE);

        // Types 1 and 2 use the wash/beauty adapter, 3 and 5 use the accessories adapter (only 5
        // gets item clicks), and 4 is chosen by getItemAdapter. Any other type sets a null
        // adapter, so the list shows nothing.
        switch (data.getType()) {
            case 1:
            case 2:
                orderProductAdapter = new OrderCarWashBeautyAdapter(data.getItem());
                break;
            case 3:
                orderProductAdapter = new OrderAccessoriesAdapter(data.getItem());
                break;
            case 4:
                orderProductAdapter = getItemAdapter(data);

                // Steps 0 to 2 hide the price summary, and steps 3 and above show it.
                switch (data.getSteps()) {
                    case 0:
                    case 1:
                    case 2:
                        confirmpricelayout.setVisibility(View.GONE);
                        break;
                    default:
                        confirmpricelayout.setVisibility(View.VISIBLE);
                        break;
                }

                // The fault card appears from steps 2 on, and the total service price from steps 4
                // on. For example, steps 3 shows the fault card and the price layout but does not
                // set the total here.
                if (data.getSteps()>1){
                faultdescriptionview.setVisibility(View.VISIBLE);
                faultdescriptionview.setCar(data.getModel());
                faultdescriptionview.setMile(data.getMileage());
                faultdescriptionview.setDesc(data.getDescription());
                }

                if (data.getSteps()>3){
                    //已报价
                    productview.setTotalServicePrice("¥" + MathUtil.rount2((double) data.getServiceCharge() / 100));
                }

                break;
            case 5:
                orderProductAdapter = new OrderAccessoriesAdapter(data.getItem());
                orderProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes straight into data.getItem(), the same list the
                        // adapter was built from.
                        ActivityJumpManager.startAccessoriesDetailsActivity(BaseOrderDetailActivity.this, data.getItem().get(position).getGoodsId(), "", showcostprice ? ProductDetailActivity.SUPER_MODE : ProductDetailActivity.TECHNICIAN_MODE);
                    }
                });
                break;
            default:
                break;
        }
        rv.setAdapter(orderProductAdapter);
    }

    @NonNull
    private BaseQuickAdapter getItemAdapter(OrderDetailEntity data) {
        BaseQuickAdapter itemAdapter;
        // If the order has items, they are listed with click-through to the product page.
        // Otherwise the order itself becomes the single row of a service adapter.
        if (!ListUtils.isNull(data.getItem())) {
            itemAdapter = new OrderAccessoriesAdapter(data.getItem());
            setUpClickListenerInAdapter(data, itemAdapter);
        }else {
            itemAdapter = new OrderServiceAdapter(R.layout.item_service_order, Arrays.asList(new OrderEntity[]{data}));
        }
        return itemAdapter;
    }

    /**
     * 为维修商品的点击添加监听
     * @param data
     * @param orderProductAdapter
     */
    private void setUpClickListenerInAdapter(final OrderDetailEntity data, BaseQuickAdapter orderProductAdapter) {
        orderProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception from the item lookup or the jump is logged with LogUtils.e instead
                // of ending the click.
                try{
                    ActivityJumpManager.startAccessoriesDetailsActivity(BaseOrderDetailActivity.this, data.getItem().get(position).getGoodsId(), "", ProductDetailActivity.TECHNICIAN_MODE);
                }catch (Exception e){
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    /**
     * Counterpart to the hiding in initViewsWithType; it has to be called after setDisplayData, or
     * the next load hides the bar again.
     */
    public void showBottom() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    
    @OnClick({R.id.confirm_receipt,
            R.id.tv_input_service_code,
            R.id.tv_servicing,
            R.id.tv_cancel,
            R.id.tv_send_order,
            R.id.tv_pay,
            R.id.tv_buyagin})
    public void onViewClicked(View view) {
        // Confirm receipt and progress use the stored id and steps. The last four cases delegate
        // to the overridable hooks below.
        switch (view.getId()) {
            case R.id.confirm_receipt:
                ActivityJumpManager.setConfirmReceiptActivity(this, id);
                break;
            case R.id.tv_input_service_code:
                serviceCodeInputDialog.show();
                break;
            case R.id.tv_servicing:
                ActivityJumpManager.startServiceOrderSchedule(this,steps,id);
                break;
                case R.id.tv_send_order:
                      pushOrder();
                break;
            case R.id.tv_pay:
                payClick();
                break;
            case R.id.tv_buyagin:
                BuyAgainClick();
                break;
            case R.id.tv_cancel:
                cancelOrderClick();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that later ServiceEvents no longer reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, because loadData updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ServiceEvent event) {
        loadData();
    }

    /**
     * Empty in this class. Subclasses override it to handle the buy-again button.
     */
    protected void BuyAgainClick() {

    }

    protected void cancelOrderClick() {
        //取消订单
    }

    protected void payClick() {
        //支付
    }

    /**
     * Empty in this class. Subclasses override it for the send-order button.
     */
    protected void pushOrder() {

    }
}
