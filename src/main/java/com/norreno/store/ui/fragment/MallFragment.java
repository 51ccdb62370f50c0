/*
 * Shows the parts mall: a left list of categories, an optional row of sub-category tags, and a
 * paged product list fed by the server. getData loads the categories, picks the first one and
 * calls getPartData. Clicking a category or tag resets the shared paging fields (page, sub,
 * tagindex, tagtotalwidth) before asking again. Pull-to-refresh and load-more also go through
 * getPartData, which cancels any request still running first. Only store managers see the cart
 * button, and the cart count is fetched again on each resume and after each add.
 */
package com.norreno.store.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.AccessoriesCategoryEntity;
import com.norreno.store.entity.AccessoriesListEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.UserInfoEntity;
import com.norreno.store.entity.VehicleBean;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.request.OrderRequest;
import com.norreno.store.ui.activity.ProductDetailActivity;
import com.norreno.store.ui.activity.SearchActivity;
import com.norreno.store.ui.activity.ShopCarActivity;
import com.norreno.store.ui.adapter.AccessoriesItemAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.ui.base.ButtLazyLoadBaseFragment;
import com.norreno.store.utils.HxIMUtils;
import com.norreno.store.utils.ListUtils;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallFragment extends ButtLazyLoadBaseFragment {
    @BindView(R.id.rv_accessories_type)
    RecyclerView rvAccessoriesType;
    @BindView(R.id.rv_accessories)
    SwipeRecyclerView rvAccessories;
    Unbinder unbinder;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tag_name)
    TextView tagName;
    @BindView(R.id.iv_shop_car)
    AppCompatImageButton ivShopCar;
    @BindView(R.id.tagRecyclerView)
    RecyclerView tagRecyclerView;
    @BindView(R.id.img)
    ImageView imageView;
    @BindView(R.id.tagview)
    FrameLayout tagview;
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    @BindView(R.id.rl_shop_car)
    RelativeLayout shopcar;
    @BindView(R.id.cl_right)
    ConstraintLayout clRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    private BaseQuickAdapter<AccessoriesCategoryEntity, BaseViewHolder> baseQuickAdapter;
    private AccessoriesItemAdapter accessoriesItemAdapter;
    private BaseQuickAdapter<AccessoriesCategoryEntity.CategoryList, BaseViewHolder> tagadapter;
    /**
     * Index of the chosen category in the left list; the category adapter's convert compares each
     * row against it to set the selected state.
     */
    private int position = 0;
    /**
     * 1-based page of the product list; set to 1 on refresh or selection change, raised by
     * load-more and lowered again on a failed later page.
     */
    private int page = 1;
    /**
     * False unless the first UserAuth entry says store manager; it hides the cart button and is
     * passed to the product adapter.
     */
    private boolean storeManager;
    public static final String CHOOSECAR = "choosecar";
    /**
     * Sent with category, page and sub to HttpUtils.getCategoryShop for every product query.
     */
    private int brandSize = 15;
    private int categoryId;
    /**
     * Adapter position of the highlighted tag; 0 after a category change, so the first tag shows
     * as selected.
     */
    private int tagindex = 0;
    /**
     * Id of the chosen sub-category tag, or 0 when no tag has been clicked since the last category
     * change.
     */
    private int sub = 0;
    /**
     * Running sum of measured tag widths built up in the tag adapter's convert; it must be reset
     * to 0 before the tags are bound again, or old widths are counted twice.
     */
    private int tagtotalwidth = 0;
    private VehicleBean vehicleBean;

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        // Only the first auth entry is read; with no entries storeManager keeps its default false.
        List<UserInfoEntity.UserAuth> userAuth = CacheManager.getUserInfo().getUserAuth();
        if (!ListUtils.isNull(userAuth)) {
            storeManager = userAuth.get(0).isStoreManager();
        }
        if (!storeManager)
            shopcar.setVisibility(View.GONE);
        showStatusBar();
        hideBackBtn();

        setEmptyText("积极上新中，敬请期待");
        rvAccessories.setEmptyText("对不起，您所查询的商品不存在\n可以联系客服帮您。");
        rvAccessories.setEmptyImgRes(R.drawable.home_btn_technician);
        // When the product list is empty, tapping the empty view opens customer service chat.
        rvAccessories.getStatusViewContainer().setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HxIMUtils.goToIMService((ButtBaseActivity) getContext());
            }
        });
        // The product list starts in its empty state until the first page arrives.
        rvAccessories.showEmpty();


        rvAccessoriesType.setLayoutManager(new LinearLayoutManager(getContext()));
        baseQuickAdapter = new BaseQuickAdapter<AccessoriesCategoryEntity, BaseViewHolder>(R.layout.item_accessories_type) {
            @Override
            protected void convert(BaseViewHolder helper, AccessoriesCategoryEntity item) {
                helper.getView(R.id.tv_title).setSelected(helper.getLayoutPosition() == position);
                helper.setText(R.id.tv_title, item.getName());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer class name is needed because the listener parameter hides the field of
                // the same name.
                MallFragment.this.position = position;
                AccessoriesCategoryEntity item = baseQuickAdapter.getItem(position);
                categoryId = item.getId();
                adapter.notifyDataSetChanged();
                // A new category starts over at page 1 with no tag chosen, so results from the old
                // filter are not carried over.
                page = 1;
                sub = 0;
                if (ListUtils.isNull(item.getCategoryList())) {
                    setShowTag(false);
                } else {
                    setShowTag(true);
                    tagadapter.setNewData(item.getCategoryList());
                    tagindex = 0;
                    tagadapter.notifyDataSetChanged();
                }
                // Cleared before the new tags are bound, so the overflow check only sums this
                // category's tags.
                tagtotalwidth = 0;
                // Passes true, unlike refresh, load-more and tag clicks, which pass false.
                getPartData(categoryId, true);
            }
        });
        rvAccessoriesType.setAdapter(baseQuickAdapter);

        // Created with no data; getPartData's observer gets this adapter to fill.
        accessoriesItemAdapter = new AccessoriesItemAdapter(null, storeManager);

        accessoriesItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AccessoriesListEntity data = accessoriesItemAdapter.getItem(position);
                ActivityJumpManager.startAccessoriesDetailsActivity(getContext(), data.getId(), "", ProductDetailActivity.SUPER_MODE);
            }
        });

        accessoriesItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AccessoriesListEntity item = accessoriesItemAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The child-view click adds exactly one unit of the product to the cart.
                addShopCar(item, 1);
            }
        });

        rvAccessories.getRecyclerView().setAdapter(accessoriesItemAdapter);
        rvAccessories.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        rvAccessories.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getPartData(categoryId, false);
            }

            @Override
            public void onLoadMore() {
                // Pages are requested one after another; a failed request lowers page again in
                // getPartData's onError.
                page++;
                getPartData(categoryId, false);
            }

            @Override
            public void onRetry() {
                // Retry and the empty-view callback both reload from page 1.
                onRefresh();
            }

            @Override
            public void onEmpty() {
                onRefresh();
            }
        });

        // FlexboxLayoutManager wraps tags onto more rows, which is why the fold toggle can clip
        // them to one row.
        tagRecyclerView.setLayoutManager(new FlexboxLayoutManager(getContext()));
        tagadapter = new BaseQuickAdapter<AccessoriesCategoryEntity.CategoryList, BaseViewHolder>(R.layout.item_mall_tag) {
            @Override
            protected void convert(BaseViewHolder helper, AccessoriesCategoryEntity.CategoryList item) {
                View frameLayout = helper.getView(R.id.framelayout);
                TextView textView = (TextView) helper.getView(R.id.tag_name);
                textView.setText(item.getName());
                textView.setSelected(tagindex == helper.getAdapterPosition());

                // Sum the tag widths so the fold toggle is only shown when the tags overflow one row
                frameLayout.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
                tagtotalwidth = tagtotalwidth + frameLayout.getMeasuredWidth();
                if (helper.getAdapterPosition() == getItemCount() - 1) {
                    // Example: on a 1080 px screen at density 3, dp2px(118) is 354, so the toggle
                    // shows once the tags add up to at least 726 px.
                    if (tagtotalwidth >= ScreenUtils.getScreenWidth(mContext) - ConvertUtils.dp2px(118)) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        };
        tagadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tag's adapter position is stored for the highlight, and its id goes into sub
                // as the query filter.
                MallFragment.this.tagindex = position;
                adapter.notifyDataSetChanged();
                sub = ((AccessoriesCategoryEntity.CategoryList) adapter.getItem(position)).getId();
                // The tag click keeps categoryId but restarts paging at 1 with the new sub filter.
                tagtotalwidth = 0;
                page = 1;
                getPartData(categoryId, false);
            }
        });

        tagRecyclerView.setAdapter(tagadapter);
        // Tags stay hidden until a category with sub-categories is chosen.
        setShowTag(false);
    }

    @Override
    public int getResId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void loadData() {
        // Runs through the lazy-load base class, so categories are fetched when the fragment is
        // first shown, not when views are built.
        getData();
    }


    protected void getData() {
        showLoading();
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getCategoryAll("http://api.mall-shop.example/20/parts/getCategoryAll")
                .compose(new HttpTransformer<>(this)), new HttpObserver<List<AccessoriesCategoryEntity>>(this) {
            @Override
            public void onSuccess(Root<List<AccessoriesCategoryEntity>> root) {
                if (!ListUtils.isNull(root.getData())) {
                    showContent();

                    baseQuickAdapter.setNewData(root.getData());
                    // The first category becomes the default selection, matching position's
                    // initial 0.
                    categoryId = root.getData().get(0).getId();
                    if (ListUtils.isNull(root.getData().get(0).getCategoryList())) {
                        setShowTag(false);
                    } else {
                        setShowTag(true);
                        tagadapter.setNewData(root.getData().get(0).getCategoryList());
                    }
                    // Loads page 1 of the first category's products with isRefresh true.
                    getPartData(root.getData().get(0).getId(), true);
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(int type, int errorType, String errorMsg) {
                // Type 401 shows a login prompt instead of the generic retry text; both end in the
                // retry view.
                if (type == 401) {
                    setErrorText("您还未登陆，请点击登陆");
                } else {
                    setErrorText("加载失败，请点击重试");
                }
                showRetry();
            }
        });
    }


    /**
     * Asks for one page of products using the current page, sub and brandSize fields plus the
     * given categoryId, and hands isRefresh, page, the list view and the adapter to HttpObserver.
     */
    public void getPartData(int categoryId, final boolean isRefresh) {
        // Disposing the earlier subscription stops its result from being delivered, so a slow old
        // page cannot land after a newer query.
        if (disposable != null) {
            disposable.dispose();
        }
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getVehicleStructureParts(HttpUtils.getCategoryShop(categoryId, page, sub, brandSize)).compose(new HttpTransformer<>(this))
                , new HttpObserver<List<AccessoriesListEntity>>(isRefresh, page, rvAccessories, accessoriesItemAdapter) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeps the live subscription so the next call or onDestroy can cancel it.
                        disposable = d;
                    }

                    // Example: if page 3 fails, page drops back to 2 and the next load-more asks
                    // for page 3 again.
                    @Override
                    public void onError(int code, int subCode, String msg) {
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) page--;
                    }
                });
    }

    private Disposable disposable;

    /**
     * Pairs with the register call in initViews and cancels any product request still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Sends one cart-add request for the product with the given quantity, then fetches the cart
     * count again on success.
     */
    private void addShopCar(AccessoriesListEntity accessoriesListEntity, int number) {
        OrderRequest.AddShopCarRequest addShopCarRequest = new OrderRequest.AddShopCarRequest();
        addShopCarRequest.setGoodsNumber(number);//添加商品数量
        addShopCarRequest.setGoodsId(accessoriesListEntity.getId());//商品id
        addShopCarRequest.setGoodsName(accessoriesListEntity.getTitle());//商品名称
        addShopCarRequest.setGoodsPrice(accessoriesListEntity.getPrice());//商品价格
        // Service charge, receiving type and store id are always sent as 0 from this screen.
        addShopCarRequest.setServiceCharge(0);
        addShopCarRequest.setReceivingType(0);
        addShopCarRequest.setStoreId(0);//门店id
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).addShopCarByGoods("http://api.mall-shop.example/rest/shopcar/v4/add", addShopCarRequest)
                .compose(new HttpTransformer<>(MallFragment.this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> root) {
                ToastUtils.show("加入购物车成功");
                getShopCarNum();
            }

            @Override
            public void onError(int type, int errorType, String errorMsg) {

            }
        });
    }

    private void getShopCarNum() {
        HttpUtils.queryShopCarNum(getActivity(), new HttpObserver<Integer>(this) {
            @Override
            public void onSuccess(Root<Integer> root) {
                // A null response, null data or a count of 0 hides the badge; any other count is
                // shown as text.
                if (root != null && root.getData() != null && !root.getData().equals(0)) {
                    tvShopNum.setText(String.valueOf(root.getData()));
                    tvShopNum.setVisibility(View.VISIBLE);
                } else {
                    tvShopNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int type, int errorType, String errorMsg) {
                // A failed count query also hides the badge instead of keeping a stale number.
                tvShopNum.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Updates the cart badge each time the fragment comes back into view, so counts changed on
        // other screens show up.
        getShopCarNum();
    }

    @OnClick({R.id.iv_shop_car, R.id.rl_shop_car, R.id.ll_search, R.id.img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tagRecyclerView.getLayoutParams();
                // -2 is WRAP_CONTENT, meaning the list is currently unfolded to its full height.
                if (layoutParams.height == -2) {
                    // Height 0 with the bottom tied to tagview makes the list fill only tagview's
                    // bounds.
                    layoutParams.height = 0;
                    layoutParams.bottomToBottom = R.id.tagview;
                    imageView.setImageResource(R.drawable.mall_unfold);
                } else {
                    layoutParams.height = -2;
                    // -1 clears the bottom constraint so WRAP_CONTENT can grow past tagview again.
                    layoutParams.bottomToBottom = -1;
                    imageView.setImageResource(R.drawable.mall_fold);
                }
                tagRecyclerView.setLayoutParams(layoutParams);
                break;
            case R.id.rl_shop_car:
            case R.id.iv_shop_car:
                startNext(ShopCarActivity.class);
                break;
            case R.id.ll_search:
                startNext(SearchActivity.class);
                break;
            default:
        }
    }

    public void setShowTag(boolean isShow) {
        // tagview is made INVISIBLE, not VISIBLE, when shown, so it keeps its space as the bound
        // the folded tag list is tied to.
        tagview.setVisibility(isShow ? View.INVISIBLE : View.GONE);
        tagRecyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        imageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseOtherCar(VehicleBean vehicleBeans) {
    }

}
