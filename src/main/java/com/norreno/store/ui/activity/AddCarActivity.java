/*
 * A brand-picking screen that loads car brands and sorts them by initial. It builds a sectioned
 * list with one header row per initial, plus a side index that records where each header sits.
 * Each edit to the search box queries brands by name and replaces the list. Tapping a brand
 * fetches its car styles into a drawer. Tapping a style marks it as selected and opens
 * SelectYearActivity with its familyId and the incoming CHOOSECAR flag. The lists list, indexs and
 * carStyleSections are the same objects the adapters display, so they are changed in place and the
 * adapters are then notified.
 */
package com.norreno.store.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.BrandEntity;
import com.norreno.store.entity.BrandSection;
import com.norreno.store.entity.CarStyleEntity;
import com.norreno.store.entity.IndexEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.adapter.BrandSectionAdapter;
import com.norreno.store.ui.adapter.BrandStyleSectionAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.LogUtils;
import com.garleria.lcfn_library.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class AddCarActivity extends ButtBaseActivity {

    /**
     * This key is read from the incoming intent and passed on unchanged to the next screen.
     */
    public static final String CHOOSECAR = "choosecar";

    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.rv_brand_child)
    RecyclerView rvBrandChild;
    @BindView(R.id.dl)
    DrawerLayout drawerLayout;

    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.cancel)
    TextView cancel;

    private BrandSectionAdapter brandSectionAdapter;
    private BrandStyleSectionAdapter brandStyleSectionAdapter;
    private BaseQuickAdapter<IndexEntity, BaseViewHolder> indexAdapter;


    /**
     * Holds header rows and brand rows mixed together. Adapter positions index straight into it,
     * and the positions stored in indexs point into it.
     */
    private List<BrandSection> list = new ArrayList<>();//品牌
    private List<CarStyleEntity> carStyleSections = new ArrayList<>();
    private List<IndexEntity> indexs = new ArrayList<>();
    /**
     * Keeps the current search subscription so that a newer search can cancel an older one that
     * has not yet answered.
     */
    private Disposable disposable;

    @Override
    public int getResId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected void initViews() {
        setTitle("选品牌");
        showActionBarBottomLine();
        // Locked closed so the user cannot swipe the drawer open; setupCarStyleData opens it only
        // from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initBrandRecyclerView();
        initBrandChildRecyclerView();
        initRecyclerViewIndex();
        // The cancel button is visible only while the search field has focus.
        searchContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (cancel != null) {
                        cancel.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (cancel != null) {
                        cancel.setVisibility(View.GONE);
                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel.setVisibility(View.GONE);
                searchContent.clearFocus();
                rvBrand.requestFocus();
                Utils.hideSoftInput(AddCarActivity.this, searchContent);
                // Clearing the text makes the next search send an empty brand name.
                searchContent.setText("");
                search();
            }
        });
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a request. Earlier requests are disposed inside search, so
                // only the latest result is expected to reach setupData.
                search();
            }
        });
    }

    /**
     * Cancels any search still running, then requests brands whose name matches the current text.
     * Results are rebuilt through setupData, and errors are ignored, so the list stays as it was.
     */
    protected void search() {
        if (disposable != null) {
            disposable.dispose();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("brandName", searchContent.getText().toString());
        RetrofitManager.getInstance().create(HttpService.class)
                .getBrandListSearch("http://user.carshop.example/bound-car/getCarBrand", map)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<BrandEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is stored here, as soon as the request starts, so that
                        // a later search can dispose it before any response arrives.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(Root<List<BrandEntity>> response) {
                        setupData(response.getData());
                    }

                    @Override
                    public void onError(int code, int subCode, String msg) {

                    }
                });
    }

    private void initBrandRecyclerView() {
        rvBrand.setLayoutManager(new LinearLayoutManager(this));
        brandSectionAdapter = new BrandSectionAdapter(list);
        brandSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandSection brandSection = list.get(position);
                // Header rows carry no brand, so taps on them are ignored.
                if (!brandSection.isHeader) {
                    getCarStyle((brandSection.t.getBrandId()));
                }
            }
        });
        rvBrand.setAdapter(brandSectionAdapter);
    }

    private void initBrandChildRecyclerView() {
        rvBrandChild.setLayoutManager(new LinearLayoutManager(this));
        brandStyleSectionAdapter = new BrandStyleSectionAdapter(carStyleSections);
        brandStyleSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every entry first means only one style is ever marked as selected.
                for (CarStyleEntity entity : brandStyleSectionAdapter.getData()) {
                    entity.setIsselected(false);
                }
                CarStyleEntity carStyleEntity = carStyleSections.get(position);
                carStyleEntity.setIsselected(true);
                brandStyleSectionAdapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putString("familyId", carStyleEntity.getFamilyId());
                // The flag defaults to false when the incoming intent does not carry it.
                bundle.putBoolean(CHOOSECAR, getIntent().getBooleanExtra(CHOOSECAR, false));
                startNext(bundle, SelectYearActivity.class);
            }
        });
        rvBrandChild.setAdapter(brandStyleSectionAdapter);
    }

    private void initRecyclerViewIndex() {
        rvIndex.setLayoutManager(new LinearLayoutManager(this));
        indexAdapter = new BaseQuickAdapter<IndexEntity, BaseViewHolder>(R.layout.item_car_index, indexs) {
            @Override
            protected void convert(BaseViewHolder helper, IndexEntity item) {
                helper.setText(R.id.tv_index, item.getTitle());
                // The selected index letter is drawn in tcolor_33 and all the others in
                // tcolor_888.
                if (item.isIsselect()) {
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
                LinearLayoutManager manager = (LinearLayoutManager) rvBrand.getLayoutManager();
                // The entry's position is the index of its header row in list, so an offset of 0
                // puts that header at the top of the brand list.
                manager.scrollToPositionWithOffset(indexEntity.getPosition(), 0);
                // The tapped index entry becomes the only one marked as selected.
                List<IndexEntity> data = indexAdapter.getData();
                for (IndexEntity index : data) {
                    index.setIsselect(false);
                }
                data.get(position).setIsselect(true);
                indexAdapter.notifyDataSetChanged();
            }
        });
        rvIndex.setAdapter(indexAdapter);
    }

    @Override
    protected void loadData() {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getBrandList()
                .compose(new HttpTransformer<>(this)), new HttpObserver<List<BrandEntity>>(this) {
            @Override
            public void onSuccess(Root<List<BrandEntity>> response) {
                setupData(response.getData());
                showContent();
            }

            @Override
            public void onError(int code, int subCode, String msg) {
                showRetry();
                LogUtils.e(code + "");
                LogUtils.e(msg);

            }
        });
    }

    /**
     * Rebuilds both lists from scratch. It sorts the response in place, then adds a header
     * whenever an item's initial differs from the previous item's. For example, initials A, A, B
     * give list = [header A, A1, A2, header B, B1] and indexs = [(A,0), (B,3)].
     */
    private void setupData(List<BrandEntity> data) {
        indexs.clear();
        list.clear();
        // Sorting groups equal initials together, so each initial gets one header and one index
        // entry.
        Collections.sort(data, new CityComparator());
        for (int i = 0; i < data.size(); i++) {
            // The first item is compared against an empty title, so it normally starts a new
            // section.
            String title = i >= 1 ? data.get(i - 1).getBrandInitial() : "";
            if (!TextUtils.equals(data.get(i).getBrandInitial(), title)) {
                // list.size() is read before the header is added, so it equals the header's own
                // position.
                indexs.add(new IndexEntity(data.get(i).getBrandInitial(), list.size()));
                list.add(new BrandSection(true, data.get(i).getBrandInitial()));
            }
            list.add(new BrandSection(data.get(i)));
        }
        brandSectionAdapter.notifyDataSetChanged();
        indexAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the styles for one brand with a progress bar shown. Errors are ignored, so the
     * drawer stays closed and keeps its old content.
     */
    private void getCarStyle(String brandId) {
        RetrofitManager.getInstance().create(HttpService.class).getCarStyle(brandId)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<CarStyleEntity>>(this) {


                    @Override
                    public void onSuccess(Root<List<CarStyleEntity>> response) {
                        setupCarStyleData(response.getData());
                    }

                    @Override
                    public void onError(int code, int subCode, String msg) {

                    }
                });
    }

    private void setupCarStyleData(List<CarStyleEntity> data) {
        carStyleSections.clear();
        carStyleSections.addAll(data);
        brandStyleSectionAdapter.notifyDataSetChanged();
        // The drawer opens only after the style list has been replaced, so it never shows the
        // previous brand's styles.
        drawerLayout.openDrawer(rvBrandChild);
    }

    /**
     * 比较器
     */
    public static class CityComparator implements Comparator<BrandEntity> {

        @Override
        public int compare(BrandEntity data1, BrandEntity data2) {
            // Orders brands by the natural string order of their initials; a null initial in the
            // first argument throws.
            return data1.getBrandInitial().compareTo(data2.getBrandInitial());
        }
    }
}
