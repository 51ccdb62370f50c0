/*
 * Lets the user pick a car group for the family id passed in the intent, then opens
 * SelectYearConfigurationActivity for that group. loadData fetches the groups and appends them to
 * the list the adapter was built on. It switches between the loading, content, empty and retry
 * states. A tap leaves one group marked with a check and forwards its group id, together with the
 * choosecar flag this screen was started with.
 */
package com.norreno.store.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.CarGroupEntiy;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectYearActivity extends ButtBaseActivity {


    @BindView(R.id.rv_select_year)
    RecyclerView rvSelectYear;
    private BaseQuickAdapter<CarGroupEntiy, BaseViewHolder> baseQuickAdapter;
    private String carTypeId;
    /**
     * Backing list handed to the adapter at construction, so filling it and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<CarGroupEntiy> yearEntities = new ArrayList<>();

    @Override
    protected void initViews() {
        setTitle("选择年限");
        setEmptyText("绑定爱车，尊享精准定制服务");
        // The family id arrives under the familyId extra, is stored in carTypeId, and is the
        // argument to getCarGroupByFamily.
        carTypeId = getIntent().getStringExtra("familyId");
        rvSelectYear.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter = new BaseQuickAdapter<CarGroupEntiy, com.chad.library.adapter.base.BaseViewHolder>(
                R.layout.item_brand_content,
                yearEntities
        ) {


            @Override
            protected void convert(BaseViewHolder helper, CarGroupEntiy item) {
                // Rows reuse the brand item layout with its brand icon hidden. The check icon is
                // shown only when the group is selected.
                helper.getView(R.id.iv_brand).setVisibility(View.GONE);
                helper.setText(
                        R.id.tv_content,
                        item.getGroupName()
                );
                helper.setImageResource(
                        R.id.iv_check,
                        R.drawable.icon_green_hook
                );
                boolean isselected = item.isIsselected();
                helper.setGone(
                        R.id.iv_check,
                        isselected
                );
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are cleared before the tapped one is set, so at most one group is
                // selected at a time.
                for (CarGroupEntiy carGroupEntiy : baseQuickAdapter.getData()) {
                    carGroupEntiy.setIsselected(false);

                }
                baseQuickAdapter.getData().get(position).setIsselected(true);
                baseQuickAdapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putString("groupId", baseQuickAdapter.getData().get(position).getGroupId());
                // choosecar is passed on unchanged, and is false when this screen was started
                // without it.
                bundle.putBoolean("choosecar",getIntent().getBooleanExtra("choosecar",false));
                startNext(bundle, SelectYearConfigurationActivity.class);
            }
        });
        rvSelectYear.setAdapter(baseQuickAdapter);

    }

    @Override
    public int getResId() {
        return R.layout.activity_select_year;
    }

    @Override
    protected void loadData() {
        showLoading();
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                        .getCarGroupByFamily(carTypeId)
                        .compose(new HttpTransformer<Root<List<CarGroupEntiy>>>(SelectYearActivity.this))
                , new HttpObserver<List<CarGroupEntiy>>(SelectYearActivity.this) {
                    @Override
                    public void onSuccess(Root<List<CarGroupEntiy>> root) {

                        // Rows are appended, not replaced, so each successful load adds to what is
                        // already in the list. A result that ListUtils.isNull reports on shows the
                        // empty state instead.
                        if (!ListUtils.isNull(root.getData())) {
                            yearEntities
                                    .addAll(root.getData());
                            baseQuickAdapter.notifyDataSetChanged();
                            showContent();
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(int code, int statusCode, String msg) {
                        // A failure switches to the retry state and logs the code and the message.
                        showRetry();
                        LogUtils.e(code + "");
                        LogUtils.e(msg);
                    }
                });
    }
}
