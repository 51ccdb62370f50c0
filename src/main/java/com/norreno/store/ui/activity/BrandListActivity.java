/*
 * Shows brands from the server as an alphabetically grouped list with a side index, lets the user
 * toggle brands on and off, and returns or uploads the chosen ones. loadData fetches the brands
 * and setupData turns them into header and item sections, marking brands whose ids arrived in the
 * "data" extra. The two RecyclerViews share indexpos: scrolling the brand list sets it from the
 * first visible section, and tapping an index letter jumps the list and sets it directly. On
 * confirm, the selection is either posted to the store-update endpoint or handed back through
 * setResult, depending on the "submitdata" extra.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.norreno.store.R;
import com.norreno.store.entity.BrandEntity;
import com.norreno.store.entity.BrandSection;
import com.norreno.store.entity.IndexEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.StoreInfoEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.adapter.BrandSectionAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.utils.LogUtils;
import com.garleria.lcfn_library.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BrandListActivity extends ButtBaseActivity {
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One entry per distinct brand initial, holding the initial and the position of its header row
     * in list.
     */
    private List<IndexEntity> indexs = new ArrayList<>();
    /**
     * Flat sequence of header and brand rows; the same instance backs brandSectionAdapter, so
     * changing it and then notifying refreshes the screen.
     */
    private List<BrandSection> list = new ArrayList<>();
    private BrandSectionAdapter brandSectionAdapter;
    private BaseQuickAdapter<IndexEntity, BaseViewHolder> indexAdapter;
    /**
     * Row of the index list drawn highlighted; compared against each row's adapter position in
     * convert.
     */
    private int indexpos = 0;
    /**
     * Starts as the brands passed in the "data" extra and grows or shrinks as rows are tapped; its
     * size is what maxNum is checked against.
     */
    private List<BrandEntity> selectedData;
    /**
     * -1 means no limit on how many brands can be selected.
     */
    private int maxNum = -1;
    /**
     * When true, confirm posts the selection for storeID to the server; when false it is returned
     * to the calling screen.
     */
    private boolean submitdata;
    private int storeID;


    @Override
    public boolean ShowRightText() {
        return true;
    }

    @Override
    public void clickRightText(View v) {
        super.clickRightText(v);
        // Only brand rows that are selected are collected, and each becomes a new entity carrying
        // just the id and brand name.
        List<BrandEntity> result = new ArrayList<>();
        for (BrandSection item : list) {
            if (!item.isHeader && item.t.isSelected()) {
                BrandEntity selcted = new BrandEntity(item.t.getId());
                selcted.setBrandName(item.t.getBrandName());
                result.add(selcted);
            }
        }
        // With nothing selected the screen stays open and only shows a toast.
        if (result.isEmpty()) {
            ToastUtils.show("至少选择一个经营品牌");
            return;
        }
        LogUtils.json(result);


        if (submitdata) {//需要从服务器提交修改
            StoreInfoEntity storeInfoEntity = new StoreInfoEntity();
            storeInfoEntity.setId(storeID);
            storeInfoEntity.setBrands(result);
            String json = new Gson().toJson(storeInfoEntity);
            // The body is the StoreInfoEntity serialized by Gson, with its id and brands fields
            // set.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            HttpManager.request(RetrofitManager.getInstance()
                            .create(HttpService.class)
                            .updateStoreDetails(body)
                            .compose(ProgressUtils.applyProgressBar(this))
                            .compose(new HttpTransformer<>(this)),
                    new HttpObserver<String>(this) {
                        @Override
                        public void onSuccess(Root<String> data) {
                            ToastUtils.show("更新经营品牌成功");
                            // The screen closes only on success; onError does nothing, so on
                            // failure the user stays here and can confirm again.
                            BrandListActivity.this.finish();
                        }

                        @Override
                        public void onError(int status, int code, String message) {
                        }
                    });


        } else {//当前页面修改
            Intent resultData = new Intent();
            // The list goes back under the "result" key, cast to Serializable so it fits in the
            // Intent.
            resultData.putExtra("result", (Serializable) result);
            setResult(RESULT_OK, resultData);
            finish();
        }


    }

    @Override
    public int getResId() {
        return R.layout.activity_brand_list;
    }

    @Override
    protected void initViews() {
        showActionBarBottomLine();
        if (getIntent().getBooleanExtra("isFromTechnician", false)) {
            setTitle("擅长品牌");
        } else {
            setTitle("经营品牌");
        }
        tv_right.setText("确定");
        // Items from the "data" extra are matched to server brands only by id in setupData; a
        // missing extra becomes an empty list so later size checks and loops still work.
        selectedData = (List<BrandEntity>) getIntent().getSerializableExtra("data");
        if (selectedData == null) {
            selectedData = new ArrayList<>();
        }
        maxNum = getIntent().getIntExtra("maxNum", -1);

        submitdata = getIntent().getBooleanExtra("submitdata",false);
        if (submitdata){
            // StoreID is read only in submit mode; otherwise storeID keeps its default of 0.
            storeID = getIntent().getIntExtra("StoreID",0);
        }

        tv_right.setTextColor(ContextCompat.getColor(this, R.color.bg_fb1111));
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        linearLayoutManager = new LinearLayoutManager(this);
        rvBrand.setLayoutManager(linearLayoutManager);
        brandSectionAdapter = new BrandSectionAdapter(list);
        brandSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandSection brandSection = list.get(position);
                if (!brandSection.isHeader) {
                    // With maxNum 3 and three brands already chosen, tapping an unselected brand
                    // only shows the toast; tapping a selected one still deselects it.
                    if (maxNum != -1 && selectedData.size() >= maxNum && !brandSection.t.isSelected()) {
                        ToastUtils.show("最多只能选择" + maxNum + "个");
                        return;
                    }
                    if (brandSection.t.isSelected()) {
                        selectedData.remove(brandSection.t);
                    } else {
                        selectedData.add(brandSection.t);
                    }
                    // The flag flips after selectedData is updated, because the add or remove
                    // choice above reads the old value.
                    brandSection.t.setSelected(!brandSection.t.isSelected());
                    brandSectionAdapter.notifyDataSetChanged();
                }
            }
        });
        rvBrand.setAdapter(brandSectionAdapter);
        // The index adapter is created before the scroll listener is added, since that listener
        // calls indexAdapter.
        initRecyclerViewIndex();
        rvBrand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Header and brand rows both carry the index of their initial's group, so the
                // highlighted letter follows whichever group sits at the top.
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                BrandSection brandSection = brandSectionAdapter.getData().get(firstItemPosition);
                LogUtils.e("" + brandSection.getIndexpos() + brandSection.isHeader);
                indexpos = brandSection.getIndexpos();
                indexAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRecyclerViewIndex() {
        rvIndex.setLayoutManager(new LinearLayoutManager(this));
        indexAdapter = new BaseQuickAdapter<IndexEntity, BaseViewHolder>(R.layout.item_car_index, indexs) {
            @Override
            protected void convert(BaseViewHolder helper, IndexEntity item) {
                helper.setText(R.id.tv_index, item.getTitle());
                if (indexpos == helper.getAdapterPosition()) {
                    helper.setTextColor(R.id.tv_index, ContextCompat.getColor(mContext, R.color.tcolor_33));
                } else {
                    helper.setTextColor(R.id.tv_index, ContextCompat.getColor(mContext, R.color.tcolor_888));
                }

            }
        };
        indexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IndexEntity indexEntity = indexs.get(position);
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvBrand.getLayoutManager();
                // Offset 0 puts the group's header row at the top of the brand list.
                layoutManager.scrollToPositionWithOffset(indexEntity.getPosition(), 0);
                indexpos = position;
                indexAdapter.notifyDataSetChanged();
            }
        });
        rvIndex.setAdapter(indexAdapter);
    }

    @Override
    protected void loadData() {
        this.showLoading();
        HttpManager.request(RetrofitManager
                        .getInstance().create(HttpService.class).getAllBrand()
                        .compose(new HttpTransformer<>(this)),
                new HttpObserver<List<BrandEntity>>(this) {
                    @Override
                    public void onSuccess(Root<List<BrandEntity>> data) {
                        // Sections are built first and the content view is shown only afterwards;
                        // a failed request switches to the retry view instead.
                        setupData(data.getData());
                        showContent();
                    }

                    @Override
                    public void onError(int status, int code, String message) {
                        showRetry();

                    }
                });
    }

    private void setupData(List<BrandEntity> brandEntities) {
        assemblyData(brandEntities);
        // Nested loop: each brand row is checked against every pre-selected id, so a match needs
        // only the id to be equal.
        if (!ListUtils.isNull(selectedData)) {
            for (BrandSection item : list) {
                if (!item.isHeader) {
                    for (BrandEntity selected : selectedData) {
                        if (selected.getId() == item.t.getId()) {
                            item.t.setSelected(true);
                        }
                    }
                }
            }
        }
        brandSectionAdapter.notifyDataSetChanged();
        indexAdapter.notifyDataSetChanged();
    }

    private void assemblyData(List<BrandEntity> companyInfoEntities) {
        // Sorts the server list in place by initial; rows are then added to indexs and list in
        // that order.
        Collections.sort(companyInfoEntities, new CityComparator());
        for (int i = 0; i < companyInfoEntities.size(); i++) {
            String city = "";
            if (i >= 1) {
                city = companyInfoEntities.get(i - 1).getBrandInitial();
            }
            // A header is added whenever the initial differs from the one before. Initials A, A, B
            // give list = [header A, A1, A2, header B, B1] and indexs = [(A, 0), (B, 3)], each row
            // tagged with its group index 0 or 1.
            if (!TextUtils.equals(companyInfoEntities.get(i).getBrandInitial(), city)) {
                indexs.add(new IndexEntity(companyInfoEntities.get(i).getBrandInitial(), list.size()));
                list.add(new BrandSection(true, companyInfoEntities.get(i).getBrandInitial(), indexs.size() - 1));
            }
            list.add(new BrandSection(companyInfoEntities.get(i), indexs.size() - 1));
        }


    }

    /**
     * Orders brands by String.compareTo on their initials, so the order is case-sensitive;
     * Collections.sort is stable, so brands with the same initial keep the order the server sent.
     */
    public static class CityComparator implements Comparator<BrandEntity> {
        @Override
        public int compare(BrandEntity db1, BrandEntity db2) {
            return db1.getBrandInitial().compareTo(db2.getBrandInitial());
        }
    }
}
