/*
 * Searches maintenance work items for one vehicle and returns the chosen item to the calling
 * activity. The vehicle id comes from the arguments in initViews, and loadData builds the request
 * map from it. Every search, whether from typing, the search button, retry or tapping the empty
 * view, goes through searchData, which adds the typed text and replaces the adapter's data with
 * the response. Only the latest request is kept, because each new search disposes the previous
 * subscription, and onDestroy does the same.
 */
package com.norreno.store.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.ServiceWorkinghourEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseFragment;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class ServiceSearchPjFragment extends ButtBaseFragment {
    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView swiperecyclerview;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Used both as the argument key and as the request parameter name for the vehicle id.
     */
    private static String keyVehicleId = "vehicleId";
    private String vehicleId;
    private BaseQuickAdapter<ServiceWorkinghourEntity, BaseViewHolder> adapter;
    private Disposable disposable;
    /**
     * Request parameters; the map is created in loadData, so searchData relies on loadData having
     * run before the first search.
     */
    private HashMap<String, String> data;

    public static ServiceSearchPjFragment newInstance(String vehicleId) {

        Bundle args = new Bundle();
        ServiceSearchPjFragment fragment = new ServiceSearchPjFragment();
        args.putString(keyVehicleId, vehicleId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {
        if (getArguments() != null)
            vehicleId = getArguments().getString(keyVehicleId);
        swiperecyclerview.setEmptyText("没有查询到相关的项目！");
        swiperecyclerview.setEmptyImgRes(R.drawable.repair_search_list_null);
        swiperecyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; each successful search swaps in a whole new list.
        adapter = new BaseQuickAdapter<ServiceWorkinghourEntity, BaseViewHolder>(R.layout.item_servicesearchpj, null) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceWorkinghourEntity item) {
                // The line1 divider is visible only on the first row and gone on every other row.
                helper.setGone(R.id.line1, helper.getAdapterPosition() == 0 ? true : false);
                helper.setText(R.id.tv_pj, item.getMaintanenceProject());
                // Hours are shown as returned, with the work-hour suffix appended.
                helper.setText(R.id.tv_workhour, item.getHours() + "工时");
            }
        };
        swiperecyclerview.getRecyclerView().setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches on every text change, so fast typing issues many requests, each
                // disposing the one before it.
                searchData();
            }
        });
        swiperecyclerview.setOnLoadListener(new OnLoadListener() {
            // Refresh and load-more do nothing; results come as a single unpaged list.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRetry() {
                searchData();
            }

            @Override
            public void onEmpty() {
                searchData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The chosen item is marked as user-added before it is returned under the
                    // "data" extra with RESULT_OK.
                    ServiceWorkinghourEntity wke = ServiceSearchPjFragment.this.adapter.getItem(position);
                    wke.setUseradd(true);
                    Intent intent = new Intent();
                    intent.putExtra("data", wke);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } catch (Exception ex) {
                    // Any exception while returning the item is logged, and the fragment stays
                    // open.
                    Log.e("Error", ex.getMessage());
                }
            }
        });

    }

    @Override
    protected void loadData() {
        data = new HashMap<>();
        data.put(keyVehicleId, vehicleId);
    }

    @Override
    public int getResId() {
        return R.layout.fragment_service_search_pj;
    }

    @OnClick({R.id.tv_search})
    public void onViewClicked() {
        searchData();
    }

    private void searchData() {
        // Blank or whitespace-only text sends no request and leaves the current list shown.
        if (etSearch.getText().toString().trim().length() <= 0) return;
        // Disposing the pending request keeps a slower earlier response from overwriting newer
        // results.
        if (disposable != null) disposable.dispose();
        // The text is sent untrimmed under "searchname", overwriting the previous query in the
        // shared map.
        data.put("searchname", etSearch.getText().toString());
        HttpManager.request(RetrofitManager.getInstance()
                        .create(HttpService.class).addSerivePSerarch(data)
                        .compose(new HttpTransformer<Root<List<ServiceWorkinghourEntity>>>(this)),
                new HttpObserver<List<ServiceWorkinghourEntity>>(this) {
                    @Override
                    public void onSuccess(Root<List<ServiceWorkinghourEntity>> root) {
                        // Null or empty data shows the empty view, and the adapter keeps its
                        // previous rows behind it.
                        if (root.getData() != null && !root.getData().isEmpty()) {
                            adapter.setNewData(root.getData());
                            swiperecyclerview.showContent();
                        } else {
                            swiperecyclerview.showEmpty();
                        }
                    }

                    @Override
                    public void onError(int code, int subCode, String errorMsg) {
                        swiperecyclerview.showRetry();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is stored so that the next search or onDestroy can
                        // dispose it.
                        disposable = d;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any pending search so its callbacks don't touch views after destruction.
        if (disposable != null) disposable.dispose();
    }
}
