/*
 * Shows a searchable, paged list of accessories. A search term from the intent or the edit box
 * goes into the shared request map with a page number. getData adds the cached vehicle id and
 * posts the map; page 1 replaces accessoriesEntities, and later pages extend it. Pull-to-refresh
 * resets to page 1 and load-more steps the page up, while retry and empty both call refresh.
 * Tapping an item opens its details.
 */
package com.norreno.store.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.AccessoriesEntity;
import com.norreno.store.entity.AccessoriesListEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.VehicleBean;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.adapter.AccessoriesListAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.ListUtils;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.garleria.lcfn_library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccessoriesListActivity extends ButtBaseActivity implements TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_content)
    EditText searchContent;

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView swiperecyclerview;


    private AccessoriesListAdapter accessoriesListAdapter;
    /**
     * Page numbers start at 1, and page 1 means the results replace the list.
     */
    private int page = 1;
    private String search;
    /**
     * One map reused for every request, so name, page and vehicleId stay in it across searches and
     * pages.
     */
    private HashMap<String, String> request = new HashMap<>();
    /**
     * The adapter is given this same list, so addAll followed by notifyDataSetChanged shows the
     * new items.
     */
    private List<AccessoriesListEntity> accessoriesEntities = new ArrayList<>();

    @Override
    protected void initViews() {
        hideActionBar();
        showStatusBar();
        search = getIntent().getStringExtra("search");
        searchContent.setOnEditorActionListener(this);
        if (!TextUtils.isEmpty(search)) {
            searchContent.setText(search);
        }


        RecyclerView recyclerView = swiperecyclerview.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        accessoriesListAdapter = new AccessoriesListAdapter(accessoriesEntities, false);
        accessoriesListAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(accessoriesListAdapter);
        swiperecyclerview.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                request.put("page", String.valueOf(page));
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // Increments before the request, so going from page 2 asks for page 3.
                page++;
                request.put("page", String.valueOf(page));
                getData(false);
            }

            @Override
            public void onRetry() {
                onRefresh();
            }

            @Override
            public void onEmpty() {
                onRefresh();
            }

        });
        // Starts in the empty state; loadData switches to loading only when the intent brought a
        // search term.
        swiperecyclerview.showEmpty();

    }


    @Override
    protected void loadData() {
        // With no initial term, nothing loads until the user searches or pulls to refresh.
        if (!TextUtils.isEmpty(search)) {

            request.put("name", search);
            request.put("page", String.valueOf(page));
            getData(true);
        }
    }

    private void getData(final boolean showLoading) {
        if (showLoading) {
            swiperecyclerview.showLoading();
        }

        /**
         * 处理需要传递的车id
         */
        VehicleBean vehicleBean = CacheManager.get(CacheManager.CacheTag.CAR_TAG, VehicleBean.class);
        // Once put, vehicleId stays in the map for later calls even if no car is cached by then.
        if (vehicleBean != null) {
            request.put("vehicleId",vehicleBean.getVehicleId());
        }

        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getSearchsParts(request).compose(new HttpTransformer<>(this)), new HttpObserver<List<AccessoriesEntity>>(this) {
            @Override
            public void onSuccess(Root<List<AccessoriesEntity>> data) {
                /**
                 * 处理是否还有更多数据哦
                 */
                if (data.getIsMore() == 0) {//没有更多数据
                    swiperecyclerview.setNoMoreData(true);
                } else {
                    swiperecyclerview.setNoMoreData(false);
                }
                // Clearing on page 1 makes a refresh or a new search replace the old results.
                if (page == 1) {
                    accessoriesEntities.clear();
                }

                if (!ListUtils.isNull(data.getData())) {
                    accessoriesEntities.addAll(data.getData());
                    swiperecyclerview.showContent();
                    accessoriesListAdapter.notifyDataSetChanged();
                    swiperecyclerview.loadComplete();
                } else if (page == 1) {
                    swiperecyclerview.showEmpty();
                } else {
                    swiperecyclerview.loadComplete();
                }
            }

            @Override
            public void onError(int code, int status, String msg) {
                // Shows retry without rolling back page, so retry goes through onRefresh and
                // restarts at page 1.
                swiperecyclerview.showRetry();
            }
        });

    }


    @Override
    public int getResId() {
        return R.layout.activity_accessories_list;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only the keyboard search action, consuming it. Empty text just hides the
        // keyboard without searching.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Utils.hideSoftInput(this, searchContent);
            if (!TextUtils.isEmpty(searchContent.getText().toString())) {
                page = 1;
                request.put("name", searchContent.getText().toString());
                request.put("page", String.valueOf(page));
                getData(true);
            }
            return true;
        }
        return false;
    }


    @OnClick({R.id.back, R.id.search_content, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_content:

                break;
            case R.id.tv_search:
                // Same search as the keyboard action, but empty text shows a toast instead.
                if (TextUtils.isEmpty(searchContent.getText().toString())) {
                    ToastUtils.show("请输入搜索内容");
                } else {
                    page = 1;
                    request.put("name", searchContent.getText().toString());
                    request.put("page", String.valueOf(page));
                    getData(true);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens details for the tapped item's id in ProductDetailActivity.SUPER_MODE.
        ActivityJumpManager.startAccessoriesDetailsActivity(this,accessoriesListAdapter.getItem(position).getId(),"",ProductDetailActivity.SUPER_MODE);
    }
}
