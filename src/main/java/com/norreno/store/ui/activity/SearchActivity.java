/*
 * Runs a parts search screen. A query can come from the search button, the keyboard's search key,
 * a hot-search chip or a tab change, and each path saves it to search history, sets keywords and
 * page to 1, then calls getData, which posts a paged request for the swipe list. The three radio
 * tabs set type to 1, 2 or 3, swap which hot-search list the chips show and slide an indicator
 * under the chosen tab; only type 3 adds the cached vehicle to requests. The fields keywords,
 * page, type and vehicleBean are shared by all these handlers. getHotSearch and getData use
 * adapters that exist only after initViews has run.
 */
package com.norreno.store.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.cache.SearchHistoryCache;
import com.norreno.store.entity.AccessoriesEntity;
import com.norreno.store.entity.AccessoriesListEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.SearchHotEntity;
import com.norreno.store.entity.ShopCarEntity;
import com.norreno.store.entity.VehicleBean;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.request.OrderRequest;
import com.norreno.store.ui.adapter.AccessoriesListAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.widget.edittext.ClearEditText;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.garleria.lcfn_library.utils.Utils;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class SearchActivity extends ButtBaseActivity implements TextView.OnEditorActionListener {


    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.fl_hot)
    RecyclerView flHot;
    @BindView(R.id.rv_history)
    SwipeRecyclerView rvHistory;
    @BindView(R.id.search_content)
    ClearEditText searchContent;
    @BindView(R.id.indicator)
    View indicator;
    @BindView(R.id.indicatorline)
    View indicatorline;
    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.img_brandName_del)
    ImageView imgBrandNameDel;
    @BindView(R.id.rl_shop_car)
    RelativeLayout rlShopCar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Chip list data is swapped on every tab change, so it always shows the hot list for the
     * current type.
     */
    private BaseQuickAdapter<String, BaseViewHolder> hotadapter;//热搜索
    /**
     * Stays null until getHotSearch succeeds; until then, tab handlers pass null to the adapter
     * and the chips are cleared.
     */
    private SearchHotEntity hotEntity;
    /**
     * Last submitted query. While it is empty, changing or deleting the vehicle does not trigger a
     * new request.
     */
    private String keywords = "";
    /**
     * One-based page number sent with each request; refresh resets it to 1 and load-more adds 1.
     */
    private int page = 1;
    /**
     * Mirrors the checked tab (1, 2 or 3) and is sent as the "type" parameter; 3 also selects
     * vehicle filtering.
     */
    private int type = 1;
    /**
     * Vehicle shown in the brand label; null when none is cached or after the delete icon is
     * tapped.
     */
    private VehicleBean vehicleBean;
    private AccessoriesListAdapter accessoriesListAdapter;
    /**
     * Decides whether a submitted search swaps the search button for the cart button.
     */
    private boolean storeManager;

    @Override
    protected void initViews() {
        hideActionBar();
        showStatusBar();
        // Reads the first auth entry only, so the cached user must hold at least one, or get(0)
        // throws.
        storeManager = CacheManager.getUserInfo().getUserAuth().get(0).isStoreManager();
        rvHistory.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // The cast assumes the list's item animator is a SimpleItemAnimator; turning off change
        // animations keeps a row from cross-fading when a single item is rebound, as goosSub does.
        SimpleItemAnimator animator = (SimpleItemAnimator) rvHistory.getRecyclerView().getItemAnimator();
        //noinspection ConstantConditions
        animator.setSupportsChangeAnimations(false);
        initHotSearch();
        searchContent.setOnEditorActionListener(this);

        // Posted to the decor view so the indicator reads the tab's position and measured width
        // after layout instead of zero values.
        getWindow().getDecorView().post(() -> buildIndicatorAnimatorTowards(radioGroup.getChildAt(1)).start());

        // The screen starts in type 1, where the vehicle label, its divider line and the delete
        // icon are hidden.
        tvBrandName.setVisibility(View.GONE);
        indicatorline.setVisibility(View.GONE);
        imgBrandNameDel.setVisibility(View.GONE);
        vehicleBean = CacheManager.getCacehCar();
        if (vehicleBean != null) {
            tvBrandName.setText(vehicleBean.getVehicleName());
        }

        // Each tab sets type, moves the indicator to its own child (indexes 1, 3 and 5 of the
        // group) and loads that type's hot list.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb1:
                    type = 1;
                    buildIndicatorAnimatorTowards(radioGroup.getChildAt(1)).start();
                    tvBrandName.setVisibility(View.GONE);
                    indicatorline.setVisibility(View.GONE);
                    imgBrandNameDel.setVisibility(View.GONE);
                    hotadapter.setNewData(hotEntity == null ? null : hotEntity.getHotSearchOe());
                    break;
                case R.id.rb2:
                    type = 2;
                    buildIndicatorAnimatorTowards(radioGroup.getChildAt(3)).start();
                    tvBrandName.setVisibility(View.GONE);
                    indicatorline.setVisibility(View.GONE);
                    imgBrandNameDel.setVisibility(View.GONE);
                    hotadapter.setNewData(hotEntity == null ? null : hotEntity.getHotSearchCommoditycode());
                    break;
                case R.id.rb3:
                    type = 3;
                    buildIndicatorAnimatorTowards(radioGroup.getChildAt(5)).start();
                    tvBrandName.setVisibility(View.VISIBLE);
                    indicatorline.setVisibility(View.VISIBLE);
                    // The delete icon appears only when a vehicle is set, since there is nothing
                    // to clear otherwise.
                    imgBrandNameDel.setVisibility(vehicleBean == null ? View.GONE : View.VISIBLE);
                    hotadapter.setNewData(hotEntity == null ? null : hotEntity.getPaertName());
                    break;
                default:
                    break;
            }
            // After a tab switch, any text already in the box is searched again under the new type
            // from page 1; e.g. with "filter" typed, choosing rb3 sends type 3, page 1 and the
            // cached vehicleId.
            String s = searchContent.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                SearchHistoryCache.addSearchData(s);
                keywords = s;
                rvHistory.setVisibility(View.VISIBLE);
                page = 1;
                getData();
            }
        });

        // Tapping the clear icon restores the idle layout: hot chips shown, results emptied and
        // hidden, search button back in place of the cart.
        searchContent.setClearListener(() -> {
            rlShopCar.setVisibility(View.GONE);
            tvSearch.setVisibility(View.VISIBLE);
            setShowControl(View.VISIBLE);
            accessoriesListAdapter.setNewData(null);
            rvHistory.setVisibility(View.GONE);
        });

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also resets the layout when the user deletes the last character by hand, so an
                // empty box never leaves old results on screen.
                if (s.length() == 0) {
                    setDefaultSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Created with no data; the storeManager flag is passed to the adapter.
        accessoriesListAdapter = new AccessoriesListAdapter(null, storeManager);
        // Opening a result passes the item's id and an empty second argument to the details screen
        // in SUPER_MODE.
        accessoriesListAdapter.setOnItemClickListener((adapter, view, position) ->
                ActivityJumpManager.startAccessoriesDetailsActivity(SearchActivity.this,
                        accessoriesListAdapter.getItem(position).getId(), "", ProductDetailActivity.SUPER_MODE));
        // Only the add icon is handled; it adds one unit of the tapped item to the cart.
        accessoriesListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AccessoriesListEntity item = (AccessoriesListEntity) adapter.getItem(position);
            //noinspection ConstantConditions
            switch (view.getId()) {
                case R.id.iv_add:
                    addShopCar(item, position);
                    break;
            }
        });
        // Refresh and load-more both re-read the text box, so the paging query follows what is
        // typed; e.g. page 1, then two load-mores request pages 2 and 3, and a refresh goes back
        // to 1. Retry and empty both behave as a refresh.
        rvHistory.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                keywords = searchContent.getText().toString();
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                keywords = searchContent.getText().toString();
                page += 1;
                getData();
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

        // Results stay hidden until the first search makes them visible.
        rvHistory.setVisibility(View.GONE);
    }


    /**
     * Returns to the idle layout: search button visible, cart hidden, result data dropped and the
     * hot-search section shown.
     */
    private void setDefaultSearch() {
        tvSearch.setVisibility(View.VISIBLE);
        rlShopCar.setVisibility(View.GONE);
        accessoriesListAdapter.setNewData(null);
        setShowControl(View.VISIBLE);
        rvHistory.setVisibility(View.GONE);
    }

    /**
     * 热搜索
     */
    private void initHotSearch() {
        // A flexbox layout wraps chips onto new lines as their widths require.
        flHot.setLayoutManager(new FlexboxLayoutManager(this));
        hotadapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hot_search) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_btn, item);
            }
        };
        // Tapping a chip fills the box with its text, puts the cursor at the end and searches it
        // from page 1, with the same button swap as a typed search.
        hotadapter.setOnItemClickListener((adapter, view, position) -> {
            String item = hotadapter.getItem(position);
            SearchHistoryCache.addSearchData(item);
            searchContent.setText(item);
            searchContent.setSelection(item.length());
            keywords = item;
            Utils.hideSoftInput(SearchActivity.this);
            rvHistory.setVisibility(View.VISIBLE);
            page = 1;
            getData();
            if (storeManager) {
                rlShopCar.setVisibility(View.VISIBLE);
                tvSearch.setVisibility(View.GONE);
            } else {
                tvSearch.setVisibility(View.VISIBLE);
            }
        });

        flHot.setAdapter(hotadapter);
    }


    /**
     * Moves the indicator's X and its width together in one set with a shared interpolator. Width
     * is not animated as a property, so each frame writes it into the layout params. E.g. from X 0
     * and width 120 toward a tab at X 240 with width 96, both values meet their targets at the
     * same moment. Start values are read when the animator is built, so a switch mid-slide
     * continues from where the indicator is.
     */
    private AnimatorSet buildIndicatorAnimatorTowards(View target) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(),
                target.getX());
        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(params.width, target.getMeasuredWidth());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = (Integer) animation.getAnimatedValue();
                indicator.setLayoutParams(params);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(objectAnimator, valueAnimator);
        return animatorSet;
    }

    @Override
    public int getResId() {
        return R.layout.activity_search;
    }


    @Override
    protected void loadData() {
        // Only hot-search data is fetched here; results wait for a query.
        getHotSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge on each resume, so count changes made on other screens show on
        // return.
        getShopCarNum();
    }

    public void getHotSearch() {
        // Shows a progress bar while the hot-search data loads.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getHotSearchData()
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)), new HttpObserver<SearchHotEntity>(this) {
            @Override
            public void onSuccess(Root<SearchHotEntity> root) {
                hotEntity = root.getData();
                // Shows the type 1 list, matching the tab the screen starts on.
                hotadapter.setNewData(hotEntity.getHotSearchOe());
            }

            @Override
            public void onError(int code, int subCode, String msg) {
            }
        });
    }


    /**
     * One handler serves six views, told apart by id.
     */
    @OnClick({R.id.img_brandName_del, R.id.rl_shop_car, R.id.tv_brandName, R.id.back, R.id.tv_search, R.id.search_content})
    public void delsearch(View view) {
        switch (view.getId()) {
            case R.id.img_brandName_del:
                // Removing the vehicle clears the cache too, so later type 3 requests and cart
                // adds carry no vehicle.
                CacheManager.saveCar(null);
                vehicleBean = null;
                tvBrandName.setText("请绑定车型");
                imgBrandNameDel.setVisibility(View.GONE);
                // Re-runs the current query only if a search has already been made.
                if (!TextUtils.isEmpty(keywords)) {
                    getData();
                }
                break;
            case R.id.rl_shop_car:
                startNext(ShopCarActivity.class);
                break;
            case R.id.tv_brandName:
                Bundle mBundle = new Bundle();
                // The flag is passed to the vehicle screen under the "choosecar" key.
                mBundle.putBoolean("choosecar", true);
                startNext(mBundle, AddCarActivity.class);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                String key = searchContent.getText().toString();
                // An empty box only shows a toast; no state changes and no request is made.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.show("请输入搜索内容");
                    return;
                }
                SearchHistoryCache.addSearchData(key);
                keywords = key;
                rvHistory.setVisibility(View.VISIBLE);
                page = 1;
                getData();
                if (storeManager) {
                    rlShopCar.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.GONE);
                } else {
                    tvSearch.setVisibility(View.VISIBLE);
                }
                Utils.hideSoftInput(SearchActivity.this);
                break;
            // Tapping the box brings back the search button and hides the cart.
            case R.id.search_content:
                tvSearch.setVisibility(View.VISIBLE);
                rlShopCar.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent must carry a VehicleBean under "data", or getVehicleName throws. getData and
        // addShopCar read the vehicle from CacheManager, not from this field.
        vehicleBean = (VehicleBean) intent.getSerializableExtra("data");
        tvBrandName.setText(vehicleBean.getVehicleName());
        imgBrandNameDel.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(keywords)) {
            getData();
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; returning false lets other actions keep
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Utils.hideSoftInput(SearchActivity.this, searchContent);
            if (!TextUtils.isEmpty(searchContent.getText().toString())) {
                SearchHistoryCache.addSearchData(searchContent.getText().toString());
                rvHistory.setVisibility(View.VISIBLE);
                keywords = searchContent.getText().toString();
                page = 1;
                getData();
            }
            return true;
        } else {

            return false;
        }
    }


    private void getData() {
        // Hides the hot-search section while results are shown.
        setShowControl(View.GONE);
        // The adapter is attached again only on a new search; later pages keep it in place.
        if (page == 1) {
            rvHistory.getRecyclerView().setAdapter(accessoriesListAdapter);
        }
        rvHistory.setEnable();
        HashMap<String, String> param = new HashMap<>();
        // E.g. page 2 of "brake" under tab 3 sends size=20, page=2, name=brake, type=3 and, when a
        // vehicle is cached, its vehicleId.
        param.put("size", "20");
        param.put("page", String.valueOf(page));
        param.put("name", keywords);
        param.put("type", String.valueOf(type));
        if (type == 3) {
            VehicleBean cacehCar = CacheManager.getCacehCar();
            if (cacehCar != null) {
                param.put("vehicleId", cacehCar.getVehicleId());
            }
        }
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getSearchsParts(param)
                        .compose(new HttpTransformer<>(this)),
                new HttpObserver<List<AccessoriesEntity>>(false, page, rvHistory, accessoriesListAdapter) {
                    @Override
                    public void onSuccess(Root<List<AccessoriesEntity>> root) {
                        super.onSuccess(root);
                    }

                    @Override
                    public void onError(int code, int subCode, String msg) {
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) page--;
                    }
                });
    }

    /**
     * 控制历史搜索显示隐藏
     *
     * @param visibility 0显示 8隐藏
     */
    private void setShowControl(int visibility) {
        // Shows or hides both the hot-search title and its chips together.
        tvHot.setVisibility(visibility);
        flHot.setVisibility(visibility);
    }

    /**
     * 获取商品购物车数量
     */
    private void getShopCarNum() {
        HttpUtils.queryShopCarNum(this, new HttpObserver<Integer>(SearchActivity.this) {
            @Override
            public void onSuccess(Root<Integer> root) {
                // The badge hides for a null response, null data or a count of 0; e.g. 5 shows
                // "5".
                if (root != null && root.getData() != null && !root.getData().equals(0)) {
                    tvNum.setText(String.valueOf(root.getData()));
                    tvNum.setVisibility(View.VISIBLE);
                } else {
                    tvNum.setVisibility(View.GONE);
                }
            }


            @Override
            public void onError(int code, int subCode, String msg) {
                // On a failed count request, the badge is hidden rather than left showing an old
                // number.
                tvNum.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 添加商品到购物车
     */
    private void addShopCar(AccessoriesListEntity item, int position) {
        // Each add is for one unit. The vehicle name is set as mode only in type 3 with a cached
        // vehicle, and the charge, receiving type and store id are fixed at 0.
        OrderRequest.AddShopCarRequest goosRequest = new OrderRequest.AddShopCarRequest();
        goosRequest.setGoodsNumber(1);
        goosRequest.setGoodsId(item.getId());
        goosRequest.setGoodsName(item.getTitle());
        goosRequest.setGoodsPrice(item.getPrice());
        if (type == 3) {
            VehicleBean cacehCar = CacheManager.getCacehCar();
            if (cacehCar != null) {
                goosRequest.setMode(cacehCar.getVehicleName());
            }
        }
        goosRequest.setServiceCharge(0);
        goosRequest.setReceivingType(0);
        goosRequest.setStoreId(0);
        // The endpoint address is passed with the request. On success, a toast is shown and the
        // badge is reloaded.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).addShopCarByGoods
                ("http://user.store.example/rest/shopcar/v4/add", goosRequest)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> root) {
                ToastUtils.show("加入购物车成功");
                getShopCarNum();
            }

            @Override
            public void onError(int code, int subCode, String msg) {
            }
        });
    }


    /**
     * 减少购物车数量
     *
     * @param item 商品信息
     */
    private void goosSub(AccessoriesListEntity item, int position) {
        // Sends a decrease request keyed by the item's catId. Only on success is the local count
        // lowered by one and just that row rebound, so a failed call leaves the list as it was.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).shopcaracut
                (HttpUtils.storeShopcarcut(item.getCatId()))
                .compose(ProgressUtils.applyProgressBar(SearchActivity.this))
                .compose(new HttpTransformer<>(SearchActivity.this)), new HttpObserver<ShopCarEntity>() {
            @Override
            public void onSuccess(Root<ShopCarEntity> root) {
                item.setNum(item.getNum() - 1);
                accessoriesListAdapter.notifyItemChanged(position);
                getShopCarNum();
            }

            @Override
            public void onError(int code, int subCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
