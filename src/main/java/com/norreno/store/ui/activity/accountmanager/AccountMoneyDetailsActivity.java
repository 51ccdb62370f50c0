/*
 * Lists the account's money movements page by page in a swipe list and opens the linked order when
 * a row with an order id is tapped. loadData and pull-to-refresh reset page to 1, load-more
 * increments it, and retry or empty-state actions repeat a refresh. All of these go through
 * requestData, which hands the swipe view and adapter to HttpObserver. If a request fails, page
 * steps back by one when above 1, so the next load-more asks for the same page again.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.MoneyDetailsEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.DateUtil;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import java.util.List;

/**
 * 账户明细
 */
public class AccountMoneyDetailsActivity extends ButtBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.swiperecyclerviewz)
    SwipeRecyclerView swiperecyclerviewz;
    boolean isFirst;
    /**
     * Current page, starting at 1. Refresh, load-more and the error handler all read or change
     * this shared value.
     */
    private int page = 1;
    private BaseQuickAdapter<MoneyDetailsEntity, BaseViewHolder> quickAdapter;


    @Override
    protected void initViews() {
        this.showActionBarBottomLine();
        this.setTitle("账户明细");
        RecyclerView recyclerView = swiperecyclerviewz.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        quickAdapter = new BaseQuickAdapter<MoneyDetailsEntity, BaseViewHolder>(R.layout.item_account_money_details) {
            @Override
            protected void convert(BaseViewHolder helper, MoneyDetailsEntity item) {
                helper.setText(R.id.time, DateUtil.longTostring(item.getCreateTime(), DateUtil.DatePattern.ONLY_MINUTE));
                // Example: a price of 2550 gives 25.5 before MathUtil.rount2, then takes a "+" for
                // income or a "-" for a withdrawal. Both of those cases are drawn in black.
                if (item.getFlaw() == 1) {//<!-- flaw(int),1:订单收入，2:提现，3:提现失败 -->
                    helper.setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.black));
                    helper.setText(R.id.name, "订单收入");
                    helper.setText(R.id.tv_price, "+" + MathUtil.rount2(item.getPrice() / 100.0));
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.black));
                } else if (item.getFlaw() == 2) {
                    helper.setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.black));
                    helper.setText(R.id.name, "提现");
                    helper.setText(R.id.tv_price, "-" + MathUtil.rount2(item.getPrice() / 100.0));
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.black));
                } else if (item.getFlaw() == 3) {
                    // A failed withdrawal is drawn in red and its amount has no sign prefix.
                    helper.setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.bg_fb1111));
                    helper.setText(R.id.name, "提现失败");
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.bg_fb1111));
                    helper.setText(R.id.tv_price, MathUtil.rount2(item.getPrice() / 100.0));
                }

                // Non-empty content replaces the label chosen above, but the colours chosen by
                // flaw stay as set.
                if (!TextUtils.isEmpty(item.getContent())) {
                    helper.setText(R.id.name, item.getContent());
                }
            }
        };
        recyclerView.setAdapter(quickAdapter);
        quickAdapter.setOnItemClickListener(this);

        swiperecyclerviewz.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes a refresh always restart from the first page.
                page = 1;
                requestData(false, page);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request. If this page fails, the error
                // handler in requestData steps it back.
                page++;
                requestData(false, page);
            }

            @Override
            public void onRetry() {
                // Retry and the empty-state action both restart from page 1 rather than repeating
                // the failed page.
                onRefresh();
            }

            @Override
            public void onEmpty() {
                onRefresh();
            }
        });
    }

    @Override
    protected void loadData() {
        page = 1;
        // Only this first load passes true. Refresh and load-more pass false.
        requestData(true, page);
    }

    @Override
    public int getResId() {
        return R.layout.activity_account_money_details;
    }


    @Override
    public void requestData(boolean isFirst, int page) {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getMoneyDetails(page)
                        .compose(new HttpTransformer<>(this)),
                new HttpObserver<List<MoneyDetailsEntity>>(isFirst, page, swiperecyclerviewz, quickAdapter) {
                    @Override
                    public void onError(int code, int subCode, String msg) {
                        // A failed later page is asked for again on the next load-more.
                        if (AccountMoneyDetailsActivity.this.page > 1) AccountMoneyDetailsActivity.this.page--;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The null check and the empty-id check make taps on rows that have no order id do
        // nothing.
        MoneyDetailsEntity moneyDetailsEntity = quickAdapter.getItem(position);
        if (moneyDetailsEntity != null && !TextUtils.isEmpty(moneyDetailsEntity.getOrderId())) {
            ActivityJumpManager.startOrderDetailActivity(this, moneyDetailsEntity.getOrderId());
        }
    }
}
