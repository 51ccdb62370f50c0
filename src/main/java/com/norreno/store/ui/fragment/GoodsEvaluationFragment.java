/*
 * Shows the evaluations for one accessory as a paged, swipe-refreshable list. The accessory id
 * comes in through the fragment arguments, and the shared page counter decides which page getData
 * requests. The swipe listener's callbacks set that counter before each fetch. A successful result
 * either replaces the list when it is the first page or appends to it, and the isMore flag
 * switches off further loading. Going back posts an event on the default EventBus.
 */
package com.norreno.store.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.norreno.store.R;
import com.norreno.store.entity.EvaluationResponseEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.event.EventClass;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.adapter.StoreEvaluateAdapter;
import com.norreno.store.ui.base.ButtBaseFragment;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;

public class GoodsEvaluationFragment extends ButtBaseFragment {

    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView swipeRecyclerView;

    private StoreEvaluateAdapter evaluateAdapter;
    /**
     * One-based page number. Refresh and retry reset it to 1, and load-more increments it before
     * fetching. Both the request and the success handler read it, so a first-page result replaces
     * the list and any later page appends.
     */
    private int page = 1;
    private int accessoriesId;

    /**
     * The id travels in the arguments Bundle, which the framework restores when it recreates the
     * fragment, so initViews can read it back.
     */
    public static GoodsEvaluationFragment newInstance(int accessoriesId) {
        Bundle bundle = new Bundle();
        GoodsEvaluationFragment fragment = new GoodsEvaluationFragment();
        bundle.putInt("accessoriesId",accessoriesId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.fragmemt_goodsevaluation;
    }

    @Override
    protected void initViews() {

        if (getArguments() != null){
            // When the key is missing, the id defaults to 0, which is also the value it keeps when
            // there are no arguments at all.
            accessoriesId = getArguments().getInt("accessoriesId",0);
        }

        showActionBar();
        setTitle("全部评价");

        evaluateAdapter = new StoreEvaluateAdapter(null,false);
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        evaluateAdapter.bindToRecyclerView(swipeRecyclerView.getRecyclerView());
        swipeRecyclerView.setEnable();
        swipeRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // The increment happens before the request, so after the first page the next fetch
                // asks for page 2.
                page++;
                getData(false);
            }

            @Override
            public void onRetry() {
                page = 1;
                getData(true);
            }

            @Override
            public void onEmpty() {
                // Tapping the empty view reloads the first page the same way retry does, with the
                // loading view shown.
                onRetry();
            }
        });
    }

    @Override
    protected void loadData() {
        getData(true);
    }

    /**
     * The next flag only decides whether the full loading view appears first: the initial load and
     * retry pass true, while refresh and load-more pass false.
     */
    private void getData(boolean next) {

        if(next){
            swipeRecyclerView.showLoading();
        }

        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .getEvaluationByAccessoriesId(HttpUtils.getGoodeEvaluation(accessoriesId,page))
                .compose(new HttpTransformer<>(this)),new HttpObserver<EvaluationResponseEntity>(this){
            @Override
            public void onSuccess(Root<EvaluationResponseEntity> root) {

                // A first-page result drops all old rows before adding new ones, so a refresh
                // replaces the list instead of duplicating it.
                if(page == 1){
                    evaluateAdapter.getData().clear();
                    evaluateAdapter.notifyDataSetChanged();
                }

                // An empty first page shows the empty view and adds nothing. Rows from earlier pages
                // stay in the adapter.
                if(page == 1 && root.getData().getResponseComments().isEmpty()){
                    swipeRecyclerView.showEmpty();
                }else {
                    evaluateAdapter.addData(root.getData().getResponseComments());
                    swipeRecyclerView.loadComplete();
                }

                // An isMore value of 0 marks the last page. It is applied after every success,
                // including an empty first page.
                swipeRecyclerView.setNoMoreData(root.getIsMore() == 0);
            }

            @Override
            public void onError(int errorCode,int errorSubCode,String msg) {
                // Any failure switches to the retry view, whichever page was being loaded.
                showRetry();
            }
        });

    }

    @Override
    public void Click_Back(View v) {
        super.Click_Back(v);
        EventBus.getDefault().post(new EventClass.EvaluationToGoodDetails());
    }
}
