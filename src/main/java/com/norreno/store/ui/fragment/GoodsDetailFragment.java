/*
 * Shows a product detail page as one vertical RecyclerView whose rows are rebuilt from an
 * AccessoriesEntity by setAccessoriesData, in a fixed order: banner, price, title, optional
 * arrival time, details title, optional specifications, optional vehicle row, detail images and,
 * last, evaluation. Two header bars overlay the list: clHead1 while the first row is at the top,
 * clHead2 once it has scrolled away. Three radio tabs follow the scroll position, and a tap on a
 * tab moves the list to the matching section. Video players inside rows follow the fragment's
 * pause and resume, and a playing video is released when its row leaves the screen.
 * setAccessoriesData uses the adapter and layout manager that initViews creates, so initViews must
 * run first.
 */
package com.norreno.store.ui.fragment;

import android.animation.ArgbEvaluator;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.AccessoriesEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.VehicleAdapter;
import com.norreno.store.entity.helper.GoodDeatilsHelper;
import com.norreno.store.event.EventClass;
import com.norreno.store.interfacepackage.ItemType;
import com.norreno.store.ui.adapter.GoodsDetailsAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.ui.base.ButtBaseFragment;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.HxIMUtils;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.widget.dialog.VehicleDialog;
import com.garleria.lcfn_library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives clicks on row children and on vehicle rows through callbacks registered with the
 * adapter in initViews.
 */
public class GoodsDetailFragment extends ButtBaseFragment implements
        BaseQuickAdapter.OnItemChildClickListener, GoodsDetailsAdapter.GoodsAdapterCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back_child2)
    ImageView ivBackChild2;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collection_circle)
    ImageView ivCollectionCircle;
    @BindView(R.id.cl_head1)
    ConstraintLayout clHead1;
    @BindView(R.id.iv_back_child)
    ImageView ivBackChild;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rg_accessories_detail)
    RadioGroup rgAccessoriesDetail;
    @BindView(R.id.iv_share2)
    ImageView ivShare2;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.cl_head2)
    ConstraintLayout clHead2;
    /**
     * Rows backing the adapter, rebuilt by setAccessoriesData; the scroll listener and the tabs
     * read positions in it, with detailsTitlePos marking the details section and the last index
     * holding the evaluation row.
     */
    private List<ItemType> itemTypes = new ArrayList<>();
    private GoodsDetailsAdapter goodsDetailsAdapter;
    private LinearLayoutManager linearLayoutManager;
    //详情标题的位置
    private int detailsTitlePos;
    private int scrolltotl = 0;
    private float titleGradientvalue;
    private int bgColor = 0;
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    private int index1 = 0;
    /**
     * Set by setAccessoriesData; the click handlers read it without a null check, so they assume
     * data has already been loaded.
     */
    private AccessoriesEntity accessoriesEntity;

    /**
     * Runs only when the scroll state changes (dragging, settling, idle), not on every scrolled
     * pixel. With nine rows (arrival time present, so the details title is at 4, followed by one
     * spec row, two images and the evaluation at 8), first visible positions 0 to 3 select rb1, 4
     * to 7 (size - 2 = 7) select rb2, and 8 selects rb3.
     */
    RecyclerView.OnScrollListener scrollChangeListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (linearLayoutManager.findFirstVisibleItemPosition()
                    > 0) {
                // Visibility is compared first so a view whose visibility is already right is not
                // set again on each state change.
                if (clHead2.getVisibility() != View.VISIBLE) {
                    clHead2.setVisibility(View.VISIBLE);
                }
                if (clHead1.getVisibility() != View.GONE) {
                    clHead1.setVisibility(View.GONE);
                }
            } else {
                if (clHead2.getVisibility() != View.GONE) {
                    clHead2.setVisibility(View.GONE);
                }
                if (clHead1.getVisibility() != View.VISIBLE) {
                    clHead1.setVisibility(View.VISIBLE);
                }
            }
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            if (position < detailsTitlePos) {
                // toggle fires the group's change listener, but that listener returns early
                // because the button is not pressed; radioSet is then called with false so only
                // the styling changes and the list is not scrolled back into the tab's section.
                if (!rb1.isChecked()) {
                    rb1.toggle();
                    radioSet(R.id.rb_1, false);
                }
            } else {
                if (position <= itemTypes.size() - 2) {
                    if (!rb2.isChecked()) {
                        rb2.toggle();
                        radioSet(R.id.rb_2, false);
                    }
                } else {
                    if (!rb3.isChecked()) {
                        rb3.toggle();
                        radioSet(R.id.rb_3, false);
                    }
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the list's current video with the fragment; onResume resumes it.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public int getResId() {
        return R.layout.fragmemt_goodsdetail;
    }

    @Override
    protected void initViews() {
        hideActionBar();
        hideStatusBar();
        initHead();
        initFragment();
        titleGradientvalue = DisplayUtil.getScreenWidth(getContext());
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        goodsDetailsAdapter = new GoodsDetailsAdapter();
        recyclerView.setAdapter(goodsDetailsAdapter);
        // The cast assumes the RecyclerView still uses its default item animator; with change
        // animations off, rows updated in place are redrawn without a cross-fade.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Passes each newly attached row to the player library, which looks up the player
                // with id videoplayer in that row.
                Jzvd.onChildViewAttachedToWindow(view, R.id.videoplayer);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // release the playing video when its item leaves the list, unless it is fullscreen
                Jzvd jzvd = (Jzvd) view.findViewById(R.id.videoplayer);
                // Acts only for the row whose player holds the URL now playing; a fullscreen
                // player is left running because it is not shown inside the row.
                if (jzvd != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                    if (currentJzvd != null && currentJzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        goodsDetailsAdapter.setOnItemChildClickListener(this);
        goodsDetailsAdapter.setGoodsAdapterCallBack(this);

    }

    @Override
    protected void loadData() {

    }

    /**
     * From KitKat on, the status bar height is added to both headers and also used as their top
     * padding, so their content sits below the status bar; for example, a 120 px header with a 60
     * px bar becomes 180 px tall with 60 px top padding.
     */
    private void initHead() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clHead1.getLayoutParams();
            layoutParams.height += DisplayUtil.getBarHeight(getContext());
            clHead1.requestLayout();
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) clHead2.getLayoutParams();
            layoutParams2.height += DisplayUtil.getBarHeight(getContext());
            clHead2.requestLayout();
            clHead1.setPadding(0, DisplayUtil.getBarHeight(getContext()), 0, 0);
            clHead2.setPadding(0, DisplayUtil.getBarHeight(getContext()), 0, 0);
        }
    }

    private void initFragment() {
        // Bolds the first tab from the start so its style matches the tab that is selected before
        // any scroll.
        rb1.getPaint().setFakeBoldText(true);
        rgAccessoriesDetail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only a user's press goes on to radioSet; checks made by the scroll listener's
                // toggle return here.
                if (!rgAccessoriesDetail.findViewById(checkedId).isPressed()) {
                    return;
                }
                radioSet(checkedId, true);
            }
        });
    }

    /**
     * Gives the selected tab 18 text size in bold and the other two 14 in normal weight; istouch
     * is true only for user taps, and only then is the list scrolled.
     */
    private void radioSet(int checkedId, boolean istouch) {
        switch (checkedId) {
            case R.id.rb_1:
                //商品
                rb1.setTextSize(18);
                rb2.setTextSize(14);
                rb3.setTextSize(14);
                rb1.getPaint().setFakeBoldText(true);
                rb2.getPaint().setFakeBoldText(false);
                rb3.getPaint().setFakeBoldText(false);
                if (istouch) {
                    // Jumping to the top does not pass through a scroll state change, so the
                    // scroll listener cannot swap the headers here and this branch does it.
                    recyclerView.scrollToPosition(0);
                    if (clHead2.getVisibility() != View.GONE) {
                        clHead2.setVisibility(View.GONE);
                    }
                    if (clHead1.getVisibility() != View.VISIBLE) {
                        clHead1.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.rb_2:
                //详情
                rb1.setTextSize(14);
                rb2.setTextSize(18);
                rb3.setTextSize(14);
                rb1.getPaint().setFakeBoldText(false);
                rb2.getPaint().setFakeBoldText(true);
                rb3.getPaint().setFakeBoldText(false);
                if (istouch) {
                    // Puts the details title row at the top edge; scrollToPosition would only
                    // bring it into view.
                    linearLayoutManager.scrollToPositionWithOffset(detailsTitlePos, 0);
                }
                break;
            case R.id.rb_3:
                //评价
                rb1.setTextSize(14);
                rb2.setTextSize(14);
                rb3.setTextSize(18);
                rb1.getPaint().setFakeBoldText(false);
                rb2.getPaint().setFakeBoldText(false);
                rb3.getPaint().setFakeBoldText(true);
                if (istouch) {
                    // The last row is always the evaluation row added by setAccessoriesData.
                    recyclerView.scrollToPosition(itemTypes.size() - 1);
                }
                break;
        }
    }

    /**
     * Replaces every row with data built from data.getData(); data and its payload must be
     * non-null. from == 0 is passed as a flag to the price row.
     */
    public void setAccessoriesData(Root<AccessoriesEntity> data, int from) {
        // Clearing first means a second call replaces the rows rather than adding a second copy.
        itemTypes.clear();
        accessoriesEntity = data.getData();
        itemTypes.add(new GoodDeatilsHelper.Banner(accessoriesEntity.getMicrovideo(), accessoriesEntity.getImages(), accessoriesEntity.isMatch(), accessoriesEntity.getVideoImg()));
        itemTypes.add(new GoodDeatilsHelper.Price(accessoriesEntity.getPrice(), accessoriesEntity.getMarketPrice(), from == 0, accessoriesEntity.getVirtualSales()));
        itemTypes.add(new GoodDeatilsHelper.Title(accessoriesEntity.getTitle(), accessoriesEntity.getDesc(),
                accessoriesEntity.getSellingPoint(), accessoriesEntity.getFavourableActivityList(), accessoriesEntity.getCouponName()));
        if(!TextUtils.isEmpty(accessoriesEntity.getArrivaltime())){
            itemTypes.add(new GoodDeatilsHelper.ArrivaltimeItem(accessoriesEntity.getArrivaltime()));//发货时间
        }
        itemTypes.add(new GoodDeatilsHelper.DetailsTitle());
        // The index of the row just added: 4 when an arrival time row exists, 3 otherwise.
        detailsTitlePos = itemTypes.size() - 1;
        if(!TextUtils.isEmpty(accessoriesEntity.getSpecifications())){
            try {
                // Gson builds a HashMap from a JSON object, so the spec rows follow the map's
                // iteration order, not the order in the JSON. A value that is not a string fails
                // the String cast, and text that is not a JSON object fails parsing; in both cases
                // the catch skips the specification row.
                HashMap specHashMap = new Gson().fromJson(accessoriesEntity.getSpecifications(), HashMap.class);
                if (specHashMap != null) {
                    List<AccessoriesEntity.Productspecifications> specList = new ArrayList();
                    for (Object o : specHashMap.entrySet()) {
                        Map.Entry entry = (Map.Entry) o;
                        AccessoriesEntity.Productspecifications productspecifications = new AccessoriesEntity.Productspecifications((String) entry.getKey(), (String) entry.getValue());
                        specList.add(productspecifications);
                    }
                    // An empty JSON object adds no specification row.
                    if (!specList.isEmpty()) {
                        itemTypes.add(new GoodDeatilsHelper.DetialsSpecification(specList));
                    }
                }
            } catch (Exception e) {
                Log.e("Error",e.getMessage());
            }
        }

        // The vehicle row goes after the specifications and before the detail images, and only
        // when the entity has one with its show flag set.
        setVehicleAdapter();
        // Each string in the returned list becomes its own detail content row, in list order.
        List<String> detailImages = Utils.getPartImgList(accessoriesEntity.getDetails());
        for (String s : detailImages) {
            itemTypes.add(new GoodDeatilsHelper.DetailsContent(s));
        }
        // Always added last; rb3 and the scroll listener's last range depend on this.
        itemTypes.add(new GoodDeatilsHelper.Evaluation(accessoriesEntity.getCommentsBeans(),accessoriesEntity.getPraiseRate()));
        goodsDetailsAdapter.setNewData(itemTypes);
        // The listener is attached only once the rows and detailsTitlePos are set, because it
        // reads both.
        recyclerView.addOnScrollListener(scrollChangeListener);
        isCollect();
    }

    private void setVehicleAdapter() {
        if (accessoriesEntity.getVehicleAdapter() != null && accessoriesEntity.getVehicleAdapter().isAdapterIsShow()) {
            itemTypes.add(accessoriesEntity.getVehicleAdapter());
        }
    }

    private void isCollect() {
    }

    /**
     * Keeps the collection icons in both headers in the same selected state.
     */
    private void setSelected(boolean b) {
        ivCollection.setSelected(b);
        ivCollectionCircle.setSelected(b);
    }

    /**
     * Does nothing unless the user is logged in; the icon's selected state decides between
     * cancelling and collecting.
     */
    private void clickCollection() {
        if (CacheManager.isLogin()) {
            if (ivCollection.isSelected()) {
                cancelCollect();
            } else {
                collectAccessories();
            }
        }
    }

    private void collectAccessories() {
    }

    private void cancelCollect() {

    }

    /**
     * Each header has its own back and collection icons, so both ids of each pair lead to the same
     * action.
     */
    @OnClick({R.id.iv_back_child2, R.id.iv_collection_circle, R.id.iv_back_child, R.id.iv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_child2:
            case R.id.iv_back_child:
                getActivity().finish();
                break;
            case R.id.iv_collection:
            case R.id.iv_collection_circle:
                clickCollection();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the list listeners before the view is torn down, because they refer to this
        // fragment's views and fields.
        recyclerView.clearOnChildAttachStateChangeListeners();
        recyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the adapter's view type for the clicked row; the numbers are those that
        // GoodsDetailsAdapter gives its rows.
        switch (adapter.getItemViewType(position)) {
            case 11:
                //没有价格就进行立即咨询
                if (accessoriesEntity.getPrice() == 0) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("type", "1");
                    hashMap.put("thumb", accessoriesEntity.getThumb());
                    //商品标题
                    hashMap.put("title", accessoriesEntity.getTitle());
                    //商品名称
                    hashMap.put("name", accessoriesEntity.getName());
                    hashMap.put("goodsid", accessoriesEntity.getId() + "");
                    if (accessoriesEntity.getPrice() == 0) {
                        hashMap.put("price", "无价格");
                    } else {
                        hashMap.put("price", "¥" + MathUtil.rount2(((double) accessoriesEntity.getPrice()) / 100));
                    }
                    // The cast requires the host activity to be a ButtBaseActivity; any other host
                    // throws ClassCastException.
                    HxIMUtils.goToIMService((ButtBaseActivity) getContext(), hashMap);
                }
                break;
            case 12:
                if (view.getId() == R.id.tv_matchimmediately) {

                }
                break;
            case 16:
                // Posts an event to the default EventBus; whichever subscriber is registered for
                // it then shows the full evaluation list.
                if (view.getId() == R.id.showallevaluate) {
                    EventBus.getDefault().post(new EventClass.ShowGoogsEvaluation());
                }
                break;
        }
    }

    /**
     * Opens the vehicle dialog for this product and the brand of the tapped vehicle row.
     */
    @Override
    public void vehicleAdapterClick(VehicleAdapter.BrandAdapterListBean bean) {
        VehicleDialog vehicleDialog = new VehicleDialog(getContext(), accessoriesEntity.getId(), bean.getBrandId());
        vehicleDialog.show();
    }
}
