/*
 * Lets the user pick one vehicle configuration from the list of vehicles that belong to a group.
 * initViews reads the intent flags and builds the adapter over the shared list. loadData then
 * fetches the vehicles for groupId and appends them to that list. A tap either stores the vehicle
 * and opens the search screen, or marks it as the single selection and opens the maintenance
 * screen, depending on the choosecar extra.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.VehicleBean;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectYearConfigurationActivity extends ButtBaseActivity {
    @BindView(R.id.rv_select_year_configuration)
    RecyclerView rvSelectYearConfiguration;
    @BindView(R.id.tv_year)
    TextView tvYear;

    /**
     * Built over the same list instance that the network callback appends to, so refreshing the
     * adapter is enough to show new rows.
     */
    private BaseQuickAdapter<VehicleBean, BaseViewHolder> baseQuickAdapter;
    private List<VehicleBean> list = new ArrayList<>();
    private String year;
    private boolean forvin;
    /**
     * When true, a tap stores the vehicle in CacheManager and opens SearchActivity instead of the
     * maintenance screen.
     */
    private boolean choosecar;
    /**
     * Passed to getCarByGroupId to choose which vehicles are listed. It is null when the intent
     * has no "groupId" extra.
     */
    private String groupId;

    @Override
    protected void initViews() {
        setTitle("选择年款配置");
        setEmptyText("绑定爱车，尊享精准定制服务");
        Intent intent = getIntent();
        forvin = intent.getBooleanExtra("forvin", false);
        choosecar = getIntent().getBooleanExtra("choosecar", false);
        groupId = intent.getStringExtra("groupId");
        tvYear.setText(year);
        rvSelectYearConfiguration.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter = new BaseQuickAdapter<VehicleBean, BaseViewHolder>(R.layout.item_brand_content,
                list) {
            @Override
            protected void convert(BaseViewHolder helper, VehicleBean value) {
                // The shared item_brand_content layout is resized to wrap its content for this
                // list.
                ConstraintLayout viewById = helper.getView(R.id.root);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewById.getLayoutParams();
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                viewById.setLayoutParams(layoutParams);
                // The brand logo slot of the reused layout is hidden, because these rows show only
                // the vehicle name.
                helper.getView(R.id.iv_brand).setVisibility(View.GONE);
                helper.setText(R.id.tv_content, value.getVehicleName());
                helper.setImageResource(R.id.iv_check, R.drawable.icon_green_hook);
                // setGone shows the check mark when isIsselected() is true and removes it
                // otherwise, so only the chosen row carries the hook.
                helper.setGone(R.id.iv_check, value.isIsselected());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (choosecar) {
                    // In this path the selection flags are left unchanged. The vehicle is saved as
                    // the current car and handed on as the Serializable "data" extra.
                    VehicleBean vehicleBean = baseQuickAdapter.getData().get(position);
                    CacheManager.saveCar(vehicleBean);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", vehicleBean);
                    startNext(bundle, SearchActivity.class);
                } else {
                    // All flags are cleared before one is set, which keeps at most one row
                    // selected. For example, tapping row 2 after row 0 unmarks row 0 and marks row
                    // 2.
                    for (VehicleBean vehicleBean : baseQuickAdapter.getData()) {
                        vehicleBean.setIsselected(false);
                    }
                    VehicleBean vehicleBean = baseQuickAdapter.getData().get(position);
                    vehicleBean.setIsselected(true);
                    // A full refresh is needed because the previously checked row may be anywhere
                    // in the list.
                    baseQuickAdapter.notifyDataSetChanged();
                    ActivityJumpManager.startMaintenanceProgressDistributionActivity(SelectYearConfigurationActivity.this, vehicleBean);
                }
            }
        });
        rvSelectYearConfiguration.setAdapter(baseQuickAdapter);
    }

    @Override
    public int getResId() {
        return R.layout.activity_select_year_configuration;
    }

    @Override
    protected void loadData() {
        getDatforgroup();
    }


    /**
     * Shows the loading state, then requests the group's vehicles. The result ends in exactly one
     * of three states: content, empty, or retry on error.
     */
    private void getDatforgroup() {
        showLoading();
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getCarByGroupId(groupId)
                .compose(new HttpTransformer<>(this)), new HttpObserver<List<VehicleBean>>(this) {
            @Override
            public void onSuccess(Root<List<VehicleBean>> data) {
                if (!ListUtils.isNull(data.getData())) {
                    // The results are appended, not replaced, and go into the list the adapter
                    // already wraps.
                    list.addAll(data.getData());
                    baseQuickAdapter.notifyDataSetChanged();
                    showContent();
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(int code, int subCode, String error) {
                showRetry();
                LogUtils.e(code + "--" + error);
            }

        });
    }


}
