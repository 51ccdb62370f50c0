/*
 * Shows the parts found for a search text passed in the intent, and lets the user change how many
 * of each part are in the cart. Results load page by page into a SwipeRecyclerView, and
 * HttpObserver is handed the list view and adapter for each reply. Plus and minus taps on a row
 * call the cart service. On success the row count changes and a ShopCarChanged event is posted on
 * EventBus. Edits made in the OrderCommitView cart bar come back through ShopCarEditListener and
 * are applied to the matching rows, so both views show the same counts.
 */
package com.norreno.store.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.AccessoriesSearchResultEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.event.ShopCarEvent;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.interfacepackage.ShopCarEditListener;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.request.AccessoriesRequest;
import com.norreno.store.request.ShopCarRequest;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.HxIMUtils;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.widget.OrderCommitView;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.garleria.lcfn_library.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends ButtBaseActivity {
    @BindView(R.id.srv_accessories)
    SwipeRecyclerView srvAccessories;
    @BindView(R.id.ocm_commit)
    OrderCommitView ocmCommit;

    /**
     * Holds the result rows. Each row's number field is the local count of that part in the cart,
     * and it is what the row shows beside the minus button.
     */
    private BaseQuickAdapter<AccessoriesSearchResultEntity,BaseViewHolder> baseQuickAdapter;

    private String searchText;
    private String vehicleId;
    private String orderId;
    /**
     * Current result page. loadData, refresh and retry reset it to 1, and load-more raises it by
     * one. It is handed to HttpObserver along with the list view and adapter.
     */
    private int page = 1;
    /**
     * Read from the intent with a default of 1. An added item carries the store id only when mode
     * is not 1.
     */
    private int mode;
    /**
     * Defaults to -1 when the intent has no storeId. deleteFromShopCar sends it regardless, so the
     * string "-1" goes out in that case.
     */
    private int storeId;

    @Override
    public int getResId() {
        return R.layout.activity_search_result;
    }

    @Override
    public boolean ShowRightImg() {
        return true;
    }

    @Override
    protected void initViews() {
        orderId = getIntent().getStringExtra("orderId");
        searchText = getIntent().getStringExtra("text");
        mode = getIntent().getIntExtra("mode",1);

        storeId = getIntent().getIntExtra("storeId", -1);
        srvAccessories.setEmptyText("没有查询到相关的配件！");
        srvAccessories.setEmptyImgRes(R.drawable.repair_search_list_null);
        vehicleId = getIntent().getStringExtra("vehicleId");
        // The screen title is the raw search text.
        setTitle(searchText);
        setRightImageRes(R.drawable.repair_search_list_service);
        initRecyclerView();
        ocmCommit.setOnShopCarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ocmCommit.showPop();

            }
        });
        // The cart bar gets the same order, vehicle, store and mode that this screen uses for its
        // own requests, and only after that is it asked to load its cart contents.
        ocmCommit.setServicePrice("¥0.00");
        ocmCommit.setOrderId(orderId);
        ocmCommit.setVehicleId(vehicleId);
        ocmCommit.setStoreId(storeId);
        ocmCommit.setMode(mode);
        ocmCommit.getShopCarData();
        ocmCommit.setShopCarEditListener(new ShopCarEditListener() {
            @Override
            public void onDelete(int goodsId) {
                // A minus in the cart bar lowers by one the count of every row whose part id
                // matches. With no match nothing changes, and the whole list is redrawn either
                // way.
                for (AccessoriesSearchResultEntity fastEntity : baseQuickAdapter.getData()) {

                    if (fastEntity.getPartid() == goodsId) {
                        fastEntity.setNumber(fastEntity.getNumber() - 1);

                    }
                }
                baseQuickAdapter.notifyDataSetChanged();

            }

            @Override
            public void onAdd(int goodsId) {
                // Mirror of onDelete: every row with a matching part id goes up by one.
                for (AccessoriesSearchResultEntity fastEntity : baseQuickAdapter.getData()) {

                    if (fastEntity.getPartid() == goodsId) {
                        fastEntity.setNumber(fastEntity.getNumber() + 1);

                    }
                }
                baseQuickAdapter.notifyDataSetChanged();

            }

            @Override
            public void onClear() {
                // Clearing the cart sets every row back to zero, which hides the minus button and
                // count on all rows.
                for (AccessoriesSearchResultEntity fastEntity : baseQuickAdapter.getData()) {
                    fastEntity.setNumber(0);
                }
                baseQuickAdapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public void clickRightImg(View view) {
        // The right-hand toolbar image, enabled by ShowRightImg, opens the customer service chat.
        HxIMUtils.goToIMService(this);
    }

    @Override
    protected void loadData() {
        // The first load starts from page 1 and passes true for isFirst, as onRetry does. Refresh
        // and load-more pass false.
        page = 1;
        request(true);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = srvAccessories.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter = new BaseQuickAdapter<AccessoriesSearchResultEntity, BaseViewHolder>(R.layout.item_search_result) {
            @Override
            protected void convert(BaseViewHolder helper, AccessoriesSearchResultEntity item) {
                // Loads the part image from the URL built by Utils.getPartImg, passing the default
                // goods drawable along with it.
                ShowImageUtils.showImageView(SearchResultActivity.this, R.drawable.pic_default_goods_list, Utils.getPartImg(item.getImageUrl()), (ImageView) helper.getView(R.id.img_accessories));
                // A price of 0 gets a fixed text in place of a figure.
                if(item.getPrice() == 0){
                    helper.setText(R.id.price_accessories,"联系客服询价");

                }else {
                    // Prices are integers divided by 100.0 before formatting, so 12345 becomes
                    // 123.45 and is shown as ¥ followed by the MathUtil.rount2 result.
                    helper.setText(R.id.price_accessories, "¥" + MathUtil.rount2(item.getPrice()/100.0));
                }
                helper.setText(R.id.name_accessories,item.getPartName());
                helper.setText(R.id.tv_number,String.valueOf(item.getNumber()));
                // setGone(id, false) hides the view. With a count of 0 only the plus button shows,
                // and for any other count the minus button and count appear as well.
                if(item.getNumber() == 0){
                    helper.setGone(R.id.iv_reduce,false);
                    helper.setGone(R.id.tv_number,false);
                }else {
                    helper.setGone(R.id.iv_reduce,true);
                    helper.setGone(R.id.tv_number,true);
                }
                // Registering both buttons routes their taps to the item child click listener
                // below instead of the row click.
                helper.addOnClickListener(R.id.iv_reduce);
                helper.addOnClickListener(R.id.iv_add);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int partid = ((AccessoriesSearchResultEntity) adapter.getItem(position)).getPartid();
                // Results open the detail screen in technician mode.
                ActivityJumpManager.startAccessoriesDetailsActivity(SearchResultActivity.this, partid, vehicleId,ProductDetailActivity.TECHNICIAN_MODE);
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The minus button removes the part from the cart. The plus button adds one unit,
                // passing the row's name and raw price.
                AccessoriesSearchResultEntity item = (AccessoriesSearchResultEntity) adapter.getItem(position);
                switch (view.getId()){
                    case R.id.iv_reduce:
                        deleteFromShopCar(position,item.getPartid());
                        break;
                    case R.id.iv_add:
                        addShopCar(position,item.getPartid(),item.getPartName(),item.getPrice());
                        break;
                }
            }
        });
        srvAccessories.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 without the first-load flag.
                page = 1;
                request(false);
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page number.
                page++;
                request(false);
            }

            @Override
            public void onRetry() {
                // Retry reloads page 1 as a first load and also reloads the cart bar's contents.
                page = 1;
                request(true);
                ocmCommit.getShopCarData();
            }

            @Override
            public void onEmpty() {
                // The empty view's action does the same as retry.
                onRetry();
            }
        });
    }

    private void request(boolean isFirst) {
        // The search body carries only the text, vehicle id and order id. HttpObserver is given
        // isFirst, the page, the list view and the adapter, which is how the reply reaches the
        // list.
        HttpManager.request(RetrofitManager.getInstance()
                .create(HttpService.class)
                .queryAccessories(new AccessoriesRequest.Search(searchText,vehicleId,orderId))
                .compose(new HttpTransformer<>(this))
                , new HttpObserver<>(isFirst, page, srvAccessories, baseQuickAdapter));
    }

    /**
     * Adds one unit of the tapped part to the cart. The local count rises only after the server
     * call succeeds, so a failed call leaves the row unchanged. On success a ShopCarChanged event
     * goes out first, then the row at the captured position is incremented and redrawn.
     */
    private void addShopCar(int position, int goodsId, String goodsName, int goodPrice) {
        ShopCarRequest shopCarRequest = new ShopCarRequest();
        shopCarRequest.setGoodsName(goodsName);
        shopCarRequest.setGoodsNumber(1);
        shopCarRequest.setOrderId(orderId);
        shopCarRequest.setGoodsId(goodsId);
        shopCarRequest.setGoodsPrice(goodPrice);
        // The store id is attached only outside mode 1.
        if (mode != 1) {
            shopCarRequest.setStoreId(storeId);

        }
        HttpUtils.addShopCar(this, shopCarRequest, new HttpObserver<String>(SearchResultActivity.this) {
            @Override
            public void onSuccess(Root<String> root) {
                EventBus.getDefault().post(new ShopCarEvent.ShopCarChanged());
                int num  = baseQuickAdapter.getItem(position).getNumber();
                baseQuickAdapter.getItem(position).setNumber(num +1);
                baseQuickAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Removes the part from the cart through HttpUtils.deleteFromShopCar, sending the ids as
     * strings. On success it posts ShopCarChanged and lowers the count of the row at the given
     * position by one.
     */
    private void deleteFromShopCar(int position, int partId){

        HttpUtils.deleteFromShopCar(SearchResultActivity.this,orderId,String.valueOf(partId),String.valueOf(storeId), new HttpObserver<String>(SearchResultActivity.this) {
            @Override
            public void onSuccess(Root<String> root) {
                EventBus.getDefault().post(new ShopCarEvent.ShopCarChanged());
                int num  = baseQuickAdapter.getItem(position).getNumber();
                baseQuickAdapter.getItem(position).setNumber(num -1);
                baseQuickAdapter.notifyItemChanged(position);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back first closes the cart popup if it is open; only a further back leaves the screen.
        if (ocmCommit.isShowing()){
            ocmCommit.dismiss();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The cart bar is released after the base class has finished its own teardown.
        super.onDestroy();
        ocmCommit.destroy();
    }
}
