/*
 * Lists service stores near the user and, in one mode, lets the user pick one to hand back to the
 * calling activity. initViews reads the mode and builds the adapter and paging listeners. loadData
 * and refreshData fetch a page through getServiceStore, which takes coordinates from the location
 * cache or from fixed fallback values and sends them with the inherited brandid, sequence, page
 * and provinceCode fields. requestList merges each response into serviceEntities, the list the
 * adapter is bound to, and the page value decides whether that list is replaced or extended.
 */
package com.norreno.store.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.LocationEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.ServiceEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.request.ServiceRequest;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.widget.CarLogoView;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.swipe.OnLoadListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFilterFragment {
    /**
     * Mode value read from the "mode" argument; only in this mode does tapping a row return the
     * store as the activity result.
     */
    public static final int ACCESSORIES_MODE = 17;
    /**
     * Backing list shared with the adapter by reference; it is filled in place and never
     * reassigned, so notifyDataSetChanged sees every change.
     */
    private List<ServiceEntity> serviceEntities = new ArrayList<>();
    private BaseQuickAdapter<ServiceEntity, BaseViewHolder> baseQuickAdapter;
    /**
     * Badge drawn at the end of the name for stores whose activity flag is 1; it is loaded once in
     * initViews and reused for every row.
     */
    private Drawable drawableaction;
    private int currentMode = 0;

    public static ServiceFragment newInstance(Bundle bundle) {
        ServiceFragment serviceFragment = new ServiceFragment();
        serviceFragment.setArguments(bundle);
        return serviceFragment;
    }


    @Override
    protected void initViews() {
        super.initViews();
        rvServices.setBackgroundColor(Color.WHITE);
        // Without arguments the mode stays 0, so row taps do nothing.
        if (getArguments() != null) currentMode = getArguments().getInt("mode");
        drawableaction = ContextCompat.getDrawable(getContext(), R.drawable.shop_gold);
        initServices();
        setServiceStoreStatus();
    }

    @Override
    void refreshData() {
        // Reuses the current page and filter values and shows the full loading view.
        getServiceStore(false);
    }

    @Override
    protected void loadData() {
        super.loadData();
        showContent();
        getServiceStore(false);
    }

    /**
     * 获取附近门店
     *
     * @param isRefresh 为true时不显示加载视图
     */
    private void getServiceStore(boolean isRefresh) {
        LocationEntity locationEntity = CacheManager.get(CacheManager.CacheTag.LOCATION, LocationEntity.class);
        if (locationEntity != null) {
            // Coordinates are sent as strings built from the cached doubles.
            getServiceStore(String.valueOf(locationEntity.getLatitude()), String.valueOf(locationEntity.getLongitude()), isRefresh);
        } else {
            // With no cached location the request uses fixed fallback coordinates instead of being
            // skipped.
            getServiceStore("29.488898", "106.485028", isRefresh);
        }
    }

    /**
     * @param latitude  纬度
     * @param longitude 经度
     * @param isRefresh 为true时不显示加载视图
     */
    private void getServiceStore(String latitude, String longitude, boolean isRefresh) {
        // Pull-to-refresh and load-more pass true, so the full loading view is not laid over the
        // list.
        if (!isRefresh) rvServices.showLoading();
        ServiceRequest.Store store = new ServiceRequest.Store();
        store.setBrandid(brandid);
        store.setLatitude(latitude);
        store.setLongitude(longitude);
        // sequence is sent in its string form, and the page size is fixed at 20 rows.
        store.setSequence(sequence + "");
        store.setPage(page);
        store.setPageSize(20);
        store.setProvinceCode(provinceCode);
        HttpManager.request(RetrofitManager.getInstance().
                create(HttpService.class).getAccessroiesStore("http://user.store.example/goods/recstore", store).
                compose(new HttpTransformer<Root<List<ServiceEntity>>>(this)), new HttpObserver<List<ServiceEntity>>(rvServices) {
            @Override
            public void onSuccess(Root<List<ServiceEntity>> root) {
                // Success is merged by requestList; any error swaps the list for the retry view,
                // from which onRetry starts over at page 1.
                requestList(root);
            }


            @Override
            public void onError(int code, int subCode, String errorMsg) {
                rvServices.showRetry();
            }
        });
    }

    private void requestList(Root<List<ServiceEntity>> root) {
        // Page 1 means a fresh query, so earlier rows are dropped; later pages append.
        if (page == 1) serviceEntities.clear();
        // This local list shadows the field and gathers only the non-null rows of the response.
        List<ServiceEntity> serviceEntities = new ArrayList<>();
        for (int i = 0; i < root.getData().size(); i++) {
            ServiceEntity serviceEntity = root.getData().get(i);
            if (serviceEntity != null)
                serviceEntities.add(serviceEntity);
        }
        // The empty view is shown only when no rows are held at all. Rows already held in the
        // field are kept.
        if (serviceEntities.isEmpty() && this.serviceEntities.isEmpty()) {
            rvServices.showEmpty();
        } else {
            this.serviceEntities.addAll(serviceEntities);
            baseQuickAdapter.notifyDataSetChanged();
            rvServices.loadComplete();
        }
        // An isMore of 0 ends paging and any other value leaves load-more on; this runs even when
        // the empty view was shown.
        rvServices.setNoMoreData(root.getIsMore() == 0);
    }

    /**
     * 初始化服务
     */
    private void initServices() {
        RecyclerView recyclerView = rvServices.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rvServices.setEmptyText("非常抱歉，给您带来不便，\n服务网点正在建设中");
        baseQuickAdapter = new BaseQuickAdapter<ServiceEntity, BaseViewHolder>(R.layout.item_service, serviceEntities) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceEntity item) {
                ShowImageUtils.showImageViewToRound(mContext, R.drawable.pic_default_shop_service_list, item.getPhoto(), helper.getView(R.id.iv_img), 2);
                CarLogoView carLogoView = helper.getView(R.id.clv_car_logo);
                // Logos are shown only when brandurl and brandurls are both non-null and the list
                // has entries; otherwise the view is hidden so a recycled row keeps no old logos.
                if (item.getBrandurl() != null && item.getBrandurls() != null && !item.getBrandurls().isEmpty()) {
                    carLogoView.setVisibility(View.VISIBLE);
                    carLogoView.setCarLogo(item.getBrandurls());
                } else {
                    carLogoView.setVisibility(View.GONE);
                }
                // Distance arrives as a metre string; for example "1534" becomes 1.534 and is
                // formatted with one decimal as "1.5KM".
                DecimalFormat decimalFormat2 = new DecimalFormat("######0.0");
                helper.setText(R.id.tv_distance, decimalFormat2.format(Double.parseDouble(item.getDistance()) / 1000) + "KM");
                helper.setText(R.id.tv_address, item.getAddress());
                // The appraisal string is converted to a double and rounded by MathUtil.rount1
                // before the score suffix is added.
                helper.setText(R.id.tv_score, MathUtil.rount1(Double.valueOf(item.getAppraisal())) + "分");
                helper.setText(R.id.tv_service_name, item.getName());
                TextView textView = helper.getView(R.id.tv_service_name);
                // Both branches set the drawable and the colour, so a recycled row never keeps the
                // badge of a previous store.
                if (item.getActivity() == 1) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableaction, null);
                    helper.setTextColor(R.id.tv_service_name, ContextCompat.getColor(mContext, R.color.bg_d8a253));
                    textView.setCompoundDrawablePadding(4);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    helper.setTextColor(R.id.tv_service_name, ContextCompat.getColor(mContext, R.color.tcolor_33));
                }
                // The phone, navigation and order icons report child clicks to the adapter; the
                // ll_functional block is always hidden in this list.
                helper.addOnClickListener(R.id.iv_phone);
                helper.addOnClickListener(R.id.iv_navigation);
                helper.addOnClickListener(R.id.iv_order);
                helper.getView(R.id.ll_functional).setVisibility(View.GONE);
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter data, which is serviceEntities.
                ServiceEntity serviceEntity = baseQuickAdapter.getData().get(position);
                if (currentMode == ACCESSORIES_MODE) {
                    Intent intent = new Intent();
                    // The entity goes back under the "data" extra, then the activity closes with
                    // RESULT_OK.
                    intent.putExtra("data", serviceEntity);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);

        rvServices.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so requestList clears the old rows.
                page = 1;
                getServiceStore(true);
            }

            @Override
            public void onLoadMore() {
                // Load-more advances the inherited page counter; requestList appends the result.
                page++;
                getServiceStore(true);
            }

            @Override
            public void onRetry() {
                // Retry restarts at page 1 with the full loading view.
                page = 1;
                getServiceStore(false);
            }

            @Override
            public void onEmpty() {
                // Tapping the empty view behaves exactly like retry.
                onRetry();
            }
        });
    }

}
