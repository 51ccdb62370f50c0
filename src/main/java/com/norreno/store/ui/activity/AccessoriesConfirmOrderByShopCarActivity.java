/*
 * Builds an order-confirmation screen and submits it. The order is either one accessory passed in
 * the intent (buy now) or the whole shopping cart. initViews picks the path. Buy-now fills
 * pricerequestRoot with a single item and calls getPrice at once. The cart path first runs
 * getShopCar, which collects every cart entry id and then calls getPrice. A successful price
 * response stores the total and uuid in requestdata and, on first load, finishes the rows in
 * itemTypes and attaches the adapter. submitAccessoriesOrder checks requestdata, posts it as a
 * string map and opens payment with the returned order id.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.AccessoriesEntity;
import com.norreno.store.entity.CarBeautyEntity;
import com.norreno.store.entity.OrderPriceResult;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.ServiceEntity;
import com.norreno.store.entity.ShopCarEntity;
import com.norreno.store.entity.UserInfoEntity;
import com.norreno.store.entity.VehicleBean;
import com.norreno.store.entity.helper.ConfirGoodsHelper;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.interfacepackage.ItemType;
import com.norreno.store.request.BaseOrderCofimRequest;
import com.norreno.store.request.PartRequest;
import com.norreno.store.ui.adapter.ConfirmOrderShopeCarAdapter2;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.utils.PayBiz;
import com.norreno.store.widget.PriceTextView;
import com.garleria.lcfn_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccessoriesConfirmOrderByShopCarActivity extends ButtBaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Message row; it is created only in getPrice's first-load success branch, and
     * submitAccessoriesOrder reads its text.
     */
    private ConfirGoodsHelper.LeaveMsg leaveMsg;
    @BindView(R.id.totalprice)
    PriceTextView totalprice;
    /**
     * Contact row, always the first entry of itemTypes; initgetContactAndAddress and
     * onActivityResult keep it in step with the name and phone in requestdata.
     */
    private ConfirGoodsHelper.OrderConTact orderConTact;
    private ConfirGoodsHelper.OrderCoupin orderCoupin;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Price row from the first successful price response; it is appended last to itemTypes, so it
     * sits at the adapter's final position.
     */
    private OrderPriceResult orderPriceResult;//订单价格
    private ConfirmOrderShopeCarAdapter2 shopeCarAdapter2;

    /**
     * Cart groups from getShopCar; onReTry reads its emptiness to decide whether the cart still
     * has to be loaded.
     */
    private ArrayList<ShopCarEntity.HomeBean> shopcars;
    /**
     * True when an accessory came in the intent; getPrice then sets the store id, and submit adds
     * either the address or the store id to the map.
     */
    boolean isBuyNow = false;
    /**
     * Collects everything the submit map is built from: contact, store id, price and the uuid
     * returned by the price call.
     */
    private BaseOrderCofimRequest requestdata = new BaseOrderCofimRequest();

    /**
     * Home delivery sends store id 0 with the price request, and submit then requires both address
     * and area.
     */
    private boolean isToHome = false;
    private AccessoriesEntity accessories;
    /**
     * Joined as area followed by address when building the submit map's address entry.
     */
    private String address = "";
    private String area = "";
    /**
     * Price request body: one item on the buy-now path or the cart entry ids on the cart path,
     * plus a submit flag and an optional vehicle id.
     */
    private PartRequest pricerequestRoot = new PartRequest();
    private ServiceEntity serviceEntity;//商品关联的维修店
    /**
     * Adapter rows in display order: contact, goods, optional coupon, message, price.
     */
    private List<ItemType> itemTypes = new ArrayList<>();


    @Override
    protected void initViews() {
        setTitle("确认订单");
        shopcars = new ArrayList<>();
        accessories = (AccessoriesEntity) getIntent().getSerializableExtra("accessories");
        shopeCarAdapter2 = new ConfirmOrderShopeCarAdapter2();
        initgetContactAndAddress();
        if (accessories != null) {
            isBuyNow = true;
            // Only a deliver value of 1 counts as home delivery; any other value takes the store
            // branch in getPrice.
            isToHome = accessories.getDeliver() == 1;
            serviceEntity = new ServiceEntity();

            // Contact goes first so that onActivityResult can refresh it at position 0.
            itemTypes.add(orderConTact);
            PartRequest.ItemBean itemBean = new PartRequest.ItemBean(serviceEntity.getId(), accessories.getDeliver(), accessories.getId(), accessories.getCount(), accessories.getType());
            // Buy-now requests use submit flag 1; the cart path sets 0 in getShopCar.
            pricerequestRoot.setSubmit(1);
            /**
             * 处理需要传递的车id
             */
            VehicleBean vehicleBean = CacheManager.get(CacheManager.CacheTag.CAR_TAG, VehicleBean.class);
            // The vehicle id is sent only when a car is cached; otherwise the request carries
            // none.
            if (vehicleBean != null) {
                pricerequestRoot.setVehicleId(vehicleBean.getVehicleId());
            }

            pricerequestRoot.setParame(itemBean);
            itemTypes.add(accessories);
            // false marks a first load, so the success handler builds the remaining rows and
            // attaches the adapter.
            getPrice(false);
        } else {
            if (shopcars != null) {
                getShopCar();
            }
        }


    }

    /**
     * Name comes from the cached user's nickname, or else from the name saved by onActivityResult
     * through setOrdercontact. Phone comes only from the user profile. With no cached user, both
     * stay unset and submit will stop at the contact check.
     */
    private void initgetContactAndAddress() {
        UserInfoEntity user = CacheManager.getUserInfo();
        orderConTact = new ConfirGoodsHelper.OrderConTact();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getNickname())) {
                requestdata.setCustName(user.getNickname());
                orderConTact.setCustName(user.getNickname());
            } else {
                String name = CacheManager.getOrderConTact();
                if (!TextUtils.isEmpty(name)) {
                    requestdata.setCustName(name);
                    orderConTact.setCustName(name);
                }
            }
            if (!TextUtils.isEmpty(user.getPhone())) {
                requestdata.setCustPhone(user.getPhone());
                orderConTact.setCustPhone(user.getPhone());

            }
        }
        if (accessories != null) {
            ConfirGoodsHelper.Address address = new ConfirGoodsHelper.Address();
            address.setShippingaddress(area + this.address);
        }
    }

    /**
     * isnewStore false builds the list on success; true only updates the existing price row and
     * redraws the last adapter position.
     */
    private void getPrice(final boolean isnewStore) {
        if (isBuyNow) {
            // Home delivery prices with store id 0; pickup puts serviceEntity's id in both the
            // item and requestdata so submit can send it.
            if (isToHome) {
                pricerequestRoot.getParame().setStoreId(0);
            } else {
                requestdata.setStoreId(serviceEntity.getId());
                pricerequestRoot.getParame().setStoreId(serviceEntity.getId());
            }
            // Only buy-now shows loading here, because the cart path has already shown it in
            // getShopCar.
            showLoading();
        }
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getPartPrice("http://user.shop.example/rest/goods/V4/getCard", pricerequestRoot)
                .compose(ProgressUtils.applyProgressBar(this)).compose(new HttpTransformer<>(this)), new HttpObserver<OrderPriceResult>(this) {
            @Override
            public void onSuccess(Root<OrderPriceResult> data) {
                showContent();
                OrderPriceResult orderpriceResult = data.getData();
                // The total is in hundredths: a total of 12345 becomes 12345 / 100.0 = 123.45,
                // passed through MathUtil.rount2 and shown after the ¥ sign.
                totalprice.setText("¥" + MathUtil.rount2(orderpriceResult.getTotolPrice() / 100.0));
                requestdata.setPrice(orderpriceResult.getTotolPrice());
                // The uuid and price stored here are what submit sends and checks, so an order
                // cannot be submitted before a price call succeeds.
                requestdata.setUuid(orderpriceResult.getUuId());
                if (isnewStore) {
                    orderpriceResult.copy(orderPriceResult);
                    // The price row was appended last, so itemTypes.size() - 1 is its adapter
                    // position.
                    shopeCarAdapter2.notifyItemChanged(itemTypes.size() - 1);
                } else {


                    // The coupon row appears only when the response has a non-zero preferential
                    // value.
                    if (orderpriceResult.getPreferential() != 0) {
                        orderCoupin = new ConfirGoodsHelper.OrderCoupin(orderpriceResult.getPreferential());
                        itemTypes.add(orderCoupin);
                    }
                    leaveMsg = new ConfirGoodsHelper.LeaveMsg();
                    itemTypes.add(leaveMsg);


                    // The layout manager and adapter are attached only on this first success, so
                    // the list stays empty until a price is known.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(AccessoriesConfirmOrderByShopCarActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(shopeCarAdapter2);

                    // Kept in a field so a later call with isnewStore true has a row to update.
                    orderPriceResult = data.getData();
                    itemTypes.add(orderPriceResult);

                    shopeCarAdapter2.setNewData(itemTypes);
                    shopeCarAdapter2.setOnItemChildClickListener(AccessoriesConfirmOrderByShopCarActivity.this);
                }


            }

            @Override
            public void onError(int code, int status, String msg) {
                // Shows the retry state; onReTry then decides whether to reload the cart or only
                // the price.
                showRetry();
            }
        });


    }

    /**
     * Walks home groups, then cartsInfo, then carts, and collects each cart entry id. For example,
     * two groups holding 2 and 1 entries give 3 ids for the price request.
     */
    private void getShopCar() {
        showLoading();
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).queryShopCarByStore(HttpUtils.storeShopcarQuery(1)).compose(new HttpTransformer<>(this)), new HttpObserver<ShopCarEntity>(AccessoriesConfirmOrderByShopCarActivity.this) {
            @Override
            public void onSuccess(Root<ShopCarEntity> data) {
                showContent();
                List<Integer> ids = new ArrayList<>();
                for (ShopCarEntity.HomeBean home : data.getData().getHome()) {
                    for (ShopCarEntity.HomeBean.CartsInfoBean cartsInfoBean : home.getCartsInfo()) {
                        for (ShopCarEntity.HomeBean.CartsInfoBean.CartsBean carts : cartsInfoBean.getCarts()) {
                            ids.add(carts.getId());
                        }
                    }
                }
                // Clearing first keeps rows from doubling on a repeated load. onReTry calls this
                // only while shopcars is empty, so the addAll below does not duplicate groups.
                itemTypes.clear();
                pricerequestRoot.setCartIds(ids);
                shopcars.addAll(data.getData().getHome());
                pricerequestRoot.setSubmit(0);
                itemTypes.add(orderConTact);
                // Each cart group becomes one row after the contact row.
                itemTypes.addAll(shopcars);
                getPrice(false);
            }

            @Override
            public void onError(int code, int status, String msg) {
                showRetry();
            }
        });

    }


    /**
     * Empty because initViews starts all loading.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public int getResId() {
        return R.layout.activity_accessories_confirm_shopcar;
    }


    @Override
    public void onReTry() {
        // If the cart has not loaded yet, the cart is fetched again; in every other case only the
        // price is requested again.
        if (!isBuyNow && shopcars.isEmpty()) {
            getShopCar();
        } else {
            getPrice(false);
        }
    }

    @OnClick(R.id.tv_commit_order)
    public void onViewClicked(View view) {
        submitAccessoriesOrder();
    }

    /**
     * Checks run in order: a non-zero price, then the optional message copied in, then name, phone
     * and, for home delivery only, address and area. The first failure shows a toast and stops.
     */
    private void submitAccessoriesOrder() {
        // A price of 0 also covers the case where no price response has arrived yet.
        if (requestdata.getPrice() == 0) {
            ToastUtils.show("价格为0 不能支付");
            return;
        }
        if (!TextUtils.isEmpty(leaveMsg.getMsg())) {
            requestdata.setCustMessage(leaveMsg.getMsg());
        }
        if (TextUtils.isEmpty(requestdata.getCustName())) {
            ToastUtils.show("请填写联系人");
            return;
        }
        if (TextUtils.isEmpty(requestdata.getCustPhone())) {
            ToastUtils.show("请填写联系人手机号");
            return;
        }
        if (isToHome && (TextUtils.isEmpty(address) || TextUtils.isEmpty(area))) {
            ToastUtils.show("请填写送货地址");
            return;
        }
        requestdata.setAddress(address);
        requestdata.setArea(area);
        HashMap<String, String> map = new HashMap<>();
        map.put("custName", requestdata.getCustName());
        map.put("custPhone", requestdata.getCustPhone());
        // Cart orders send neither address nor storeId; buy-now sends the joined address for home
        // delivery or the store id for pickup.
        if (isBuyNow) {
            if (isToHome) {
                map.put("address", requestdata.getArea() + requestdata.getAddress());
            } else {
                map.put("storeId", String.valueOf(requestdata.getStoreId()));
            }
        }
        map.put("custMessage", requestdata.getCustMessage());
        // The uuid from the price response ties this submit to the priced order.
        map.put("uuid", requestdata.getUuid());


        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).submitAccessoriesOrder("http://user.shop.example/rest/goods/V4/submit", map).compose(ProgressUtils.applyProgressBar(this)).compose(new HttpTransformer<>(this)), new HttpObserver<CarBeautyEntity.CarBeautyOrderResult>(this) {
            @Override
            public void onSuccess(Root<CarBeautyEntity.CarBeautyOrderResult> data) {


                // Payment opens with the locally stored price, the order id from the response and
                // the current time in milliseconds.
                PayBiz.startPayActivity(AccessoriesConfirmOrderByShopCarActivity.this, requestdata.getPrice(), data.getData().getOrderId(), System.currentTimeMillis(), 0,false);
            }

            @Override
            public void onError(int code, int status, String msg) {

            }
        });

    }


    /**
     * RecyclerView  item的点击事件，请区分itemType的值
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Only view type 4 reacts, by opening the contact editor; other child clicks are ignored.
        int itemType = adapter.getItemViewType(position);
        switch (itemType) {
            case 4:
                editUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the current contact so the editor starts filled in; request code 100 is matched in
     * onActivityResult.
     */
    private void editUserInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("name", orderConTact.getCustName());
        bundle.putString("phone", orderConTact.getCustPhone());
        startNext(bundle, EditUserinfoActivity.class, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored, so cancelling the editor leaves the contact
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    // requestdata feeds submit, the cache supplies the fallback name in
                    // initgetContactAndAddress, and orderConTact drives the row; position 0 is
                    // refreshed because the contact row is first.
                    requestdata.setCustName(name);
                    requestdata.setCustPhone(phone);
                    CacheManager.setOrdercontact(name);
                    orderConTact.setCustName(name);
                    orderConTact.setCustPhone(phone);
                    shopeCarAdapter2.notifyItemChanged(0);
                    break;
            }
        }
    }
}
