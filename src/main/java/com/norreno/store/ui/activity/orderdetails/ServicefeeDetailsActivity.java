/*
 * Lists the service fee lines of one order, read from the "orderId" intent extra, in a list that
 * cannot be refreshed and is filled by a single request in loadData. Each row shows the item name
 * and its fee, computed as hours times price divided by 100 and passed through MathUtil.rount2.
 */
package com.norreno.store.ui.activity.orderdetails;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.ServiceWorkinghourEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import java.util.List;

/**
 * 服务费
 */
public class ServicefeeDetailsActivity extends ButtBaseActivity {
    /**
     * Created in initViews with no data and filled by loadData's success callback, so initViews
     * must run before that callback arrives.
     */
    private BaseQuickAdapter<ServiceWorkinghourEntity, BaseViewHolder> adapter;
    private String orderId;
    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView swiperecyclerview;

    @Override
    public int getResId() {
        return R.layout.activity_servicefee_details;
    }


    @Override
    protected void initViews() {
        setTitle("服务费");
        orderId = getIntent().getStringExtra("orderId");
        adapter = new BaseQuickAdapter<ServiceWorkinghourEntity, BaseViewHolder>(R.layout.item_servicesearchpj, null) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceWorkinghourEntity item) {
                // Hides line1 on the first row only.
                helper.setGone(R.id.line1, helper.getAdapterPosition() == 0);
                helper.setText(R.id.tv_pj, item.getMaintanenceProject());
                // For example, 1.5 hours at a price of 4000 gives 6000, which is shown as the
                // rount2 result of 60.0 followed by 元.
                double fee = item.getHours() * item.getPrice();
                helper.setText(R.id.tv_workhour, MathUtil.rount2(fee / 100.0) + "元");
            }
        };
        // Refresh and load-more are both off, so the single fetch in loadData is the only way the
        // list gets filled.
        swiperecyclerview.setDisableRefresh();
        swiperecyclerview.setDisableLoadMore();
        swiperecyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        swiperecyclerview.getRecyclerView().setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The list's own loading state stands in for a progress bar, since no ProgressUtils step
        // is composed into this request.
        swiperecyclerview.showLoading();
        HttpManager.request(RetrofitManager.getInstance()
                        .create(HttpService.class)
                        .getServicefeeDetails(HttpUtils.getServiceFee(orderId))
                        .compose(new HttpTransformer<Root<List<ServiceWorkinghourEntity>>>(this))
                , new HttpObserver<List<ServiceWorkinghourEntity>>(this) {
                    @Override
                    public void onSuccess(Root<List<ServiceWorkinghourEntity>> root) {
                        // When ListUtils.isNull reports the data as missing, the empty state is
                        // shown; otherwise the whole list replaces the adapter's data.
                        if (!ListUtils.isNull(root.getData())) {
                            swiperecyclerview.showContent();
                            adapter.setNewData(root.getData());
                        } else {
                            swiperecyclerview.showEmpty();
                        }
                    }

                    @Override
                    public void onError(int error, int code, String msg) {
                        // A failed request also shows the empty state, so errors and an order with
                        // no fee lines look the same to the user.
                        swiperecyclerview.showEmpty();
                    }
                });
    }
}
