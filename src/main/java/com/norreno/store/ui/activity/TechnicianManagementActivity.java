/*
 * Lists the store's technicians, either those still working or those who have left, chosen by the
 * "work" extra. One class serves both modes. The working mode shows a right-hand button that opens
 * a second copy in the departed mode, and the departed mode hides the add button. requestData
 * fetches the whole list with 1 or 0 for the mode and runs on every onResume and on refresh, retry
 * and empty callbacks. Tapping an item or the add button opens TechnicianAddEditActivity.
 */
package com.norreno.store.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.TechnicianInfoEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.adapter.TechnicianManagementAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.ListUtils;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import java.io.Serializable;
import java.util.List;

/**
 * description ：技师管理
 */
public class TechnicianManagementActivity extends ButtBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView swipeRecyclerView;
    TechnicianManagementAdapter technicianManagementAdapter;
    @BindView(R.id.ll_add_technician)
    LinearLayout llAddtechnician;

    @Override
    protected void initViews() {
        showActionBarBottomLine();
        // A missing extra means the working mode, so only the copy started from clickRightText
        // shows departed technicians.
        work = getIntent().getBooleanExtra("work", true);
        if (work) {
            setTitle("技师管理");
            tv_right.setText("离职技师");
            tv_right.setVisibility(View.VISIBLE);
            swipeRecyclerView.setEmptyText("展现实力的时候到了，\n快来添加金牌技师吧");
        } else {
            setTitle("离职技师");
            llAddtechnician.setVisibility(View.GONE);
        }

        technicianManagementAdapter = new TechnicianManagementAdapter();
        // The adapter is told the mode so its rows can differ between working and departed
        // technicians.
        technicianManagementAdapter.setWork(work);
        RecyclerView mRecyclerView = swipeRecyclerView.getRecyclerView();
        swipeRecyclerView.setDisnable();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(technicianManagementAdapter);
        technicianManagementAdapter.setOnItemClickListener(this);

        swipeRecyclerView.setEnableRefresh();
        swipeRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            // Each request returns the whole list, so there is no next page to load.
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRetry() {
                requestData();
            }

            @Override
            public void onEmpty() {
                requestData();
            }

        });
    }

    @Override
    public void clickRightText(View view) {
        super.clickRightText(view);
        Bundle bundle = new Bundle();
        bundle.putBoolean("work", false);
        startNext(bundle, TechnicianManagementActivity.class);
    }

    @Override
    public int getResId() {
        return R.layout.activity_technician_management;
    }

    /**
     * Loading is done in onResume instead, so the list is fetched again after returning from the
     * add or edit screen.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    private boolean work;

    private void requestData() {

        // The server gets 1 for working technicians and 0 for those who have left.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getTechnician(work ? 1 : 0)
                        .compose(new HttpTransformer<Root<List<TechnicianInfoEntity>>>(this)),
                new HttpObserver<List<TechnicianInfoEntity>>(this) {
                    @Override
                    public void onSuccess(Root<List<TechnicianInfoEntity>> root) {
                        // A null or empty list shows the empty view without calling setNewData, so
                        // the adapter keeps its previous items behind it.
                        if (ListUtils.isNull(root.getData())) {
                            swipeRecyclerView.showEmpty();
                        } else {
                            swipeRecyclerView.showContent();
                            technicianManagementAdapter.setNewData(root.getData());
                        }
                    }

                    @Override
                    public void onError(int code, int errorCode, String message) {
                        // Any failure shows the retry view, and its onRetry callback calls
                        // requestData again.
                        swipeRecyclerView.showRetry();
                    }
                });
    }


    @OnClick(R.id.ll_add_technician)
    public void onClickView(View v) {
        // Opened with no extras, unlike the item click, which sends "PageMode" false and the
        // chosen item.
        startNext(TechnicianAddEditActivity.class);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("PageMode", false);
        // The item is taken from the adapter's data by the clicked position and cast to
        // Serializable so it can go into the bundle.
        bundle.putSerializable("data", (Serializable) technicianManagementAdapter.getData().get(position));
        startNext(bundle, TechnicianAddEditActivity.class);
    }
}
