/*
 * Shows the store shopping cart as a nested list of groups, sub-groups and cart lines, plus a
 * total price label and a select-all checkbox. Each resume or retry reloads the whole cart. Each
 * ShopCarAdapter callback (toggle, add, subtract, set quantity, delete, details) sends one
 * request. On success it updates the shared cart list, the price label and two counters, and the
 * price always comes from the server's goodsAmount divided by 100. allItemCount and
 * allItemCountByChange set the select-all box and guard checkout in onViewClicked.
 */
package com.norreno.store.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.ShopCarEntity;
import com.norreno.store.http.HttpCustomObserver;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.interfacepackage.ShopCarCountDialogData;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.AccessoriesConfirmOrderByShopCarActivity;
import com.norreno.store.ui.activity.ProductDetailActivity;
import com.norreno.store.ui.adapter.ShopCarAdapter;
import com.norreno.store.ui.base.ButtBaseFragment;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.widget.dialog.CancelOrderDialog;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.garleria.lcfn_library.widget.ShopCarCountDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopcarFragment extends ButtBaseFragment implements ShopCarAdapter.ItemClickListenet {
    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView swipeRefreshLayout;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.allselect)
    CheckBox allselect;
    /**
     * The adapter is built on this list. Reloads clear and refill it in place, so the adapter
     * keeps working on the same object.
     */
    private List<ShopCarEntity.HomeBean> shopCarEntities = new ArrayList<>();
    private int page = 1;
    /**
     * goodsAmount from the last full reload, in hundredths: 12345 becomes 123.45 before
     * MathUtil.rount2 formats it.
     */
    private int totalPrice = 0;
    /**
     * Total number of cart lines across all groups. It is rebuilt by getSelectcount on each
     * non-empty reload.
     */
    private int allItemCount = 0;
    /**
     * Number of selected lines. Toggles, select-all and reloads keep it in step; it is compared
     * with allItemCount for the select-all box and must be non-zero to check out.
     */
    private int allItemCountByChange = 0;
    private ShopCarAdapter shopCarAdapter;

    @Override
    protected void initViews() {
        // The confirm callback deletes whatever currentGoodsId holds, so delitem must set the id
        // before it shows this dialog.
        cancelOrderDialog = new CancelOrderDialog(getContext(), "确认删除该商品吗");
        cancelOrderDialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                deleteFromShopCar(currentGoodsId);
            }
        });
        iv_back.setImageBitmap(null);
        allselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecked already holds the state after this click. Status 1 asks the server to
                // select every line and 0 to deselect every line; favourable is always 0 here.
                checked = allselect.isChecked();
                HashMap<String, Integer> map = new HashMap<>();
                map.put("status", checked ? 1 : 0);
                map.put("favourable", 0);
                select(map);
            }
        });
        initRecyclerView();
        setEmptyText("去逛逛商城吧，为车主上新品");
    }

    /**
     * Applies the select-all flag to every line locally, skipping null groups, so the adapter can
     * redraw without a reload.
     */
    private void setChecked() {
        for (ShopCarEntity.HomeBean homeBean : shopCarEntities) {
            if (homeBean.getCartsInfo() == null) {
                continue;
            }
            for (ShopCarEntity.HomeBean.CartsInfoBean cartsInfoBean : homeBean.getCartsInfo()) {
                if (cartsInfoBean.getCarts() == null) {
                    continue;
                }
                for (ShopCarEntity.HomeBean.CartsInfoBean.CartsBean cartsBean : cartsInfoBean.getCarts()) {
                    cartsBean.setChecked(checked);
                }
            }
        }
    }

    /**
     * On success, selecting all takes the price from the server and sets the selected count to
     * allItemCount, while deselecting shows 0 and sets the count to 0. On error, checked and the
     * box are flipped back, because the click has already toggled them.
     */
    private void select(HashMap<String, Integer> map) {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .select("http://user.store.example/rest/shopcar/v4/select", map)
                .compose(ProgressUtils.<Root<ShopCarEntity>>applyProgressBar(getActivity()))
                .compose(new HttpTransformer<Root<ShopCarEntity>>(this)), new HttpObserver<ShopCarEntity>(this) {

            @Override
            public void onSuccess(Root<ShopCarEntity> root) {
                setChecked();
                if (checked) {
                    tvTotalPrice.setText("¥" + MathUtil.rount2(root.getData().getGoodsAmount() / 100.0));
                    allItemCountByChange = allItemCount;
                } else {
                    allItemCountByChange = 0;
                    tvTotalPrice.setText("¥" + MathUtil.rount2(0));
                }
                shopCarAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, int status, String msg) {
                ToastUtils.show(msg);
                checked = !checked;
                allselect.setChecked(checked);
            }
        });
    }

    private void initRecyclerView() {
        SwipeRecyclerView recyclerView = swipeRefreshLayout;
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        shopCarAdapter = new ShopCarAdapter(shopCarEntities);
        recyclerView.getRecyclerView().setAdapter(shopCarAdapter);
        // Refresh and load-more reload without the loading view; retry shows it.
        swipeRefreshLayout.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                requestData(false);
            }

            @Override
            public void onRetry() {
                page = 1;
                requestData(true);
            }

            @Override
            public void onEmpty() {

            }
        });
        swipeRefreshLayout.setDisableLoadMore();//禁止上拉加载更多
        shopCarAdapter.setItemClickListenet(this);
    }


    /**
     * Reloads with the loading view on every resume, so the list matches the server each time the
     * fragment returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        requestData(true);

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onReTry() {
        page = 1;
        requestData(true);
    }

    private int currentGoodsId;
    private CancelOrderDialog cancelOrderDialog;
    private boolean checked;
    private ShopCarCountDialog shopCarCountDialog;

    /**
     * The dialog is dismissed on both outcomes. On success a silent reload drops the line and
     * recomputes the totals.
     */
    private void deleteFromShopCar(final int goodsId) {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .deleteShopCarByStore(HttpUtils.storeShopCarDel(goodsId))
                .compose(ProgressUtils.<Root<String>>applyProgressBar(getActivity()))
                .compose(new HttpTransformer<Root<String>>(this)), new HttpObserver<String>(this) {

            @Override
            public void onSuccess(Root<String> root) {
                ToastUtils.show(root.getMsg());
                cancelOrderDialog.dismiss();
                requestData(false);
            }

            @Override
            public void onError(int code, int status, String msg) {
                ToastUtils.show(msg);
                cancelOrderDialog.dismiss();
            }
        });
    }

    /**
     * Unlike the other requests, this one adds no progress bar; the loading view appears only when
     * isShowLoading is true.
     */
    public void requestData(boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .queryShopCarByStore(HttpUtils.storeShopcarQuery(0))
                .compose(new HttpTransformer<Root<ShopCarEntity>>(this)), new HttpObserver<ShopCarEntity>(this) {

            @Override
            public void onSuccess(Root<ShopCarEntity> root) {
                // A null or empty home list shows the empty state and empties the shared list.
                if (root.getData().getHome() == null || root.getData().getHome().isEmpty()) {
                    showEmpty();
                    shopCarEntities.clear();
                    shopCarAdapter.setNewData(shopCarEntities);
                } else {
                    // Must be zeroed first, because getSelectcount adds each group's line count
                    // onto it.
                    allItemCount = 0;
                    int selectcount = getSelectcount(root, 0);
                    shopCarEntities.clear();
                    shopCarEntities.addAll(root.getData().getHome());
                    totalPrice = root.getData().getGoodsAmount();
                    allItemCountByChange = selectcount;
                    tvTotalPrice.setText("¥" + MathUtil.rount2(totalPrice / 100.0));
                    shopCarAdapter.notifyDataSetChanged();
                    // If the response holds groups but no lines, both counts are 0 and the box
                    // ends up checked.
                    allselect.setChecked(selectcount == allItemCount);
                    showContent();
                }
                // Ends the refresh indicator on either success branch; the error path only shows
                // retry.
                swipeRefreshLayout.loadComplete();
            }

            @Override
            public void onError(int code, int status, String msg) {
                showRetry();
            }
        });
    }

    /**
     * Counts every line into allItemCount and returns the starting count plus the lines marked
     * checked. Example: sub-groups of 2 and 3 lines with one checked, called with 0, set
     * allItemCount to 5 and return 1.
     */
    private int getSelectcount(Root<ShopCarEntity> root, int count) {
        for (ShopCarEntity.HomeBean s : root.getData().getHome()) {
            for (ShopCarEntity.HomeBean.CartsInfoBean cartsInfo : s.getCartsInfo()) {
                allItemCount = allItemCount + cartsInfo.getCarts().size();
                for (ShopCarEntity.HomeBean.CartsInfoBean.CartsBean carts : cartsInfo.getCarts()) {
                    if (carts.isChecked()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    @Override
    public int getResId() {
        return R.layout.fragment_shopcar;
    }

    @OnClick(R.id.clearing)
    public void onViewClicked() {
        // Checkout is refused while no line is selected; the order screen is opened without
        // extras.
        if (allItemCountByChange == 0) {
            ToastUtils.show("您还未选择商品");
            return;
        }
        startActivity(new Intent(getContext(), AccessoriesConfirmOrderByShopCarActivity.class));

    }

    @Override
    public void itemClick(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean bean, BaseQuickAdapter adapter) {
        // This local checked hides the field of the same name, so the select-all flag is not
        // changed. The bean is flipped before the request so the row reacts at once.
        boolean checked = !bean.isChecked();
        bean.setChecked(checked);
        HashMap<String, Integer> map = new HashMap<>();
        // Status 3 selects one line and 4 deselects it, identified by the line's id.
        map.put("status", checked ? 3 : 4);
        map.put("id", bean.getId());
        map.put("favourable", 0);
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .select("http://user.store.example/rest/shopcar/v4/select", map)
                .compose(ProgressUtils.<Root<ShopCarEntity>>applyProgressBar(getActivity()))
                .compose(new HttpTransformer<Root<ShopCarEntity>>(this)), new HttpCustomObserver<ShopCarEntity>(bean) {

            @Override
            public void onSuccess(Root<ShopCarEntity> root) {
                // The count moves with the bean's flipped state: +1 on select, -1 on deselect.
                if (getCartsBean().isChecked()) {
                    allItemCountByChange++;
                } else {
                    allItemCountByChange--;
                }
                tvTotalPrice.setText("¥" + MathUtil.rount2(root.getData().getGoodsAmount() / 100.0));
                // Once every line is selected one at a time, the select-all box follows.
                if (allItemCountByChange == allItemCount) {
                    allselect.setChecked(true);
                    allItemCountByChange = allItemCount;
                } else {
                    allselect.setChecked(false);
                }
                shopCarAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, int status, String msg) {
                ToastUtils.show(msg);
                // Undoes the flip made before the request and redraws the row.
                getCartsBean().setChecked(!getCartsBean().isChecked());
                shopCarAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void delitem(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean bean) {
        // Holds the line's id for the dialog's confirm callback.
        currentGoodsId = bean.getId();
        cancelOrderDialog.show();
    }

    @Override
    public void itemToDetails(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean bean) {
        // Opens details by the line's goods id, with an empty string and SUPER_MODE.
        ActivityJumpManager.startAccessoriesDetailsActivity(getContext(), bean.getGoodsId(), "", ProductDetailActivity.SUPER_MODE);
    }

    /**
     * The quantity changes only after the server confirms, by +1 locally, and the total comes from
     * the response. On error the quantity is left unchanged.
     */
    @Override
    public void goodsAdd(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean bean, BaseQuickAdapter adapter) {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .shopcaradd(HttpUtils.storeShopcarAdd(bean.getId()))
                .compose(ProgressUtils.<Root<ShopCarEntity>>applyProgressBar(getActivity()))
                .compose(new HttpTransformer<Root<ShopCarEntity>>(this)), new HttpCustomObserver<ShopCarEntity>(bean, adapter) {

            @Override
            public void onSuccess(Root<ShopCarEntity> root) {
                int goodsNumber = getCartsBean().getGoodsNumber();
                getCartsBean().setGoodsNumber(goodsNumber+1);
                // Notifies the adapter passed in with the callback, which is carried on the
                // observer.
                getBaseQuickAdapter().notifyDataSetChanged();
                tvTotalPrice.setText("¥" + MathUtil.rount2(root.getData().getGoodsAmount() / 100.0));
            }

            @Override
            public void onError(int code, int status, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Mirrors goodsAdd but decrements by one after the server confirms.
     */
    @Override
    public void goosSub(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean bean, BaseQuickAdapter adapter) {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .shopcaracut(HttpUtils.storeShopcarcut(bean.getId()))
                .compose(ProgressUtils.<Root<ShopCarEntity>>applyProgressBar(getActivity()))
                .compose(new HttpTransformer<Root<ShopCarEntity>>(this)), new HttpCustomObserver<ShopCarEntity>(bean, adapter) {
            @Override
            public void onSuccess(Root<ShopCarEntity> root) {
                int goodsNumber = getCartsBean().getGoodsNumber();
                getCartsBean().setGoodsNumber(goodsNumber-1);
                getBaseQuickAdapter().notifyDataSetChanged();
                tvTotalPrice.setText("¥" + MathUtil.rount2(root.getData().getGoodsAmount() / 100.0));
            }

            @Override
            public void onError(int code, int status, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void goodsNum(final ShopCarEntity.HomeBean.CartsInfoBean.CartsBean bean, final BaseQuickAdapter adapter) {
        // Stored in a field so onConfirm can dismiss it. The dialog starts at the line's current
        // quantity, and ShopCarCountDialogData carries the bean and adapter back as getT and getR.
        shopCarCountDialog =
                new ShopCarCountDialog(getContext(), bean.getGoodsNumber(), 300, new ShopCarCountDialogData<ShopCarEntity.HomeBean.CartsInfoBean.CartsBean, BaseQuickAdapter>(bean, adapter) {
                    @Override
                    public void onConfirm(final int num) {
                        // The dialog closes before the request, so a failed request shows only the
                        // toast.
                        shopCarCountDialog.dismiss();
                        HashMap<String, Integer> map = new HashMap<>();
                        map.put("id", getT().getId());
                        map.put("goodsNumber", num);
                        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                                .shopCarSetNum(HttpUtils.shopCarSetNum(), map)
                                .compose(ProgressUtils.<Root<ShopCarEntity>>applyProgressBar(getActivity()))
                                .compose(new HttpTransformer<Root<ShopCarEntity>>(ShopcarFragment.this)), new HttpCustomObserver<ShopCarEntity>(getT(), getR(), num) {

                            @Override
                            public void onSuccess(Root<ShopCarEntity> root) {
                                getCartsBean().setGoodsNumber(getPosition());
                                getBaseQuickAdapter().notifyDataSetChanged();
                                tvTotalPrice.setText("¥" + MathUtil.rount2(root.getData().getGoodsAmount() / 100.0));
                            }

                            @Override
                            public void onError(int code, int status, String msg) {
                                ToastUtils.show(msg);
                            }
                        });
                    }

                    @Override
                    public void onChange(int num) {

                    }
                });
        shopCarCountDialog.show();
    }

}
