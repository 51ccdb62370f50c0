/*
 * Shows the order-management screen as a two-column grid of service categories, each with an icon,
 * a name, a new-order badge and a total order count. Views are set up once in initViews. The list
 * is reloaded from the server every time the activity resumes and on retry, and each result
 * replaces the adapter's data. Tapping a tile opens that category's service orders, passing its id
 * and name.
 */
package com.norreno.store.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.OrderMangerEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.ListUtils;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import java.util.List;

public class OrderManagerActivity extends ButtBaseActivity {

    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView swipeRecyclerView;
    private BaseQuickAdapter<OrderMangerEntity, BaseViewHolder> quickAdapter;


    @Override
    public int getResId() {
        return R.layout.activity_order_manager;
    }

    /**
     * Left empty because getData is called from onResume instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setTitle("订单管理");
        showActionBarBottomLine();
        swipeRecyclerView.setDisnable();
        RecyclerView recyclerView = swipeRecyclerView.getRecyclerView();
        // Two tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        quickAdapter = new BaseQuickAdapter<OrderMangerEntity, BaseViewHolder>(R.layout.item_order_manager) {
            @Override
            protected void convert(BaseViewHolder helper, OrderMangerEntity item) {
                ImageView img = helper.getView(R.id.img);
                ShowImageUtils.showImageView(mContext, -1, item.getIcon(), img);
                helper.setText(R.id.projectname, item.getName());
                // The badge is visible only when there are new orders: a count of 3 shows "3",
                // while a count of 0 hides the view. The text is still set either way.
                helper.setGone(R.id.number, item.getNewCount() != 0);
                helper.setText(R.id.number, String.valueOf(item.getNewCount()));
                helper.setText(R.id.ordernum, String.valueOf(item.getOrderCount()));
            }
        };
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the id and name from the tapped item, so the order screen gets the
                // category the user picked.
                ActivityJumpManager.startServiceOrderActivity(OrderManagerActivity.this, ((OrderMangerEntity) adapter.getItem(position)).getId(), ((OrderMangerEntity) adapter.getItem(position)).getName());
            }
        });
        recyclerView.setAdapter(quickAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is refetched on every resume, for example after coming back from a category's
        // order list, so the counts stay current.
        getData();
    }

    protected void getData() {
        showLoading();
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getOrderCount().compose(new HttpTransformer<Root<List<OrderMangerEntity>>>(this)), new HttpObserver<List<OrderMangerEntity>>(this) {
            @Override
            public void onSuccess(Root<List<OrderMangerEntity>> serverData) {
                // A null or empty list is treated like a failure and shows the retry view instead
                // of an empty grid.
                if (ListUtils.isNull(serverData.getData())) {
                    showRetry();
                    return;
                }
                showContent();
                // Replaces the whole data set rather than appending, so repeated loads never
                // duplicate tiles.
                quickAdapter.setNewData(serverData.getData());
            }

            @Override
            public void onError(int state, int type, String msg) {
                showRetry();
            }
        });
    }

    @Override
    public void onReTry() {
        getData();
    }
}
