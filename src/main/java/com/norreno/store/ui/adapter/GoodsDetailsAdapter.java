/*
 * Binds a product detail screen as one RecyclerView list of mixed rows, choosing each row's layout
 * from the code its item's getItemType returns and filling that row in convert. Rows that hold
 * lists (reviews, specifications, vehicle brands) get a nested RecyclerView with a fresh inner
 * adapter on every bind. The banner row builds a ViewPager whose first page is a looping video
 * player when the item has a video, followed by one ImageView per image. The fields ishasvideo,
 * jzvdStd and bannersize are set by that bind and read later by the page listener, which uses them
 * to update the counter and to pause or resume the video. Taps on a vehicle brand go out through
 * GoodsAdapterCallBack, while other taps are registered as child clicks for the host's item-child
 * listener.
 */
package com.norreno.store.ui.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norreno.store.R;
import com.norreno.store.entity.AccessoriesEntity;
import com.norreno.store.entity.VehicleAdapter;
import com.norreno.store.entity.helper.GoodDeatilsHelper;
import com.norreno.store.interfacepackage.ItemType;
import com.norreno.store.interfacepackage.OnClickDataListener;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.LogUtils;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.utils.SpanUtils;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsAdapter extends BaseQuickAdapter<ItemType, BaseViewHolder> {


    /**
     * True only while the last bound banner has a video as page 0. It is reset at the start of
     * each banner bind and read by setBannerScroll to decide the counter format.
     */
    private boolean ishasvideo;
    /**
     * Set when swiping away from the video paused it, so that returning to page 0 resumes only
     * playback this adapter stopped and not playback paused some other way.
     */
    private boolean isMyStop;
    /**
     * Player created by the most recent banner bind. A new player replaces it each time the banner
     * binds again.
     */
    private JzvdStd jzvdStd;
    /**
     * Number of banner pages including the video page, used as the counter's total.
     */
    private int bannersize;
    private GoodsAdapterCallBack goodsAdapterCallBack;
    /**
     * Screen width in pixels, read once at construction. Detail images are scaled to this width.
     */
    private int screenwidth = 0;

    public void setGoodsAdapterCallBack(GoodsAdapterCallBack goodsAdapterCallBack) {
        this.goodsAdapterCallBack = goodsAdapterCallBack;
    }

    /**
     * Passes null data, so the list starts with no items.
     */
    public GoodsDetailsAdapter() {
        super(null);
        screenwidth = DisplayUtil.getScreenWidth(Utils.getContext());
        // The delegate takes each row's view type straight from the item, so every ItemType in the
        // list must return one of the codes registered below, each paired with its layout.
        setMultiTypeDelegate(new MultiTypeDelegate<ItemType>() {
            @Override
            protected int getItemType(ItemType s) {
                return s.getItemType();
            }
        });
        getMultiTypeDelegate().registerItemType(12, R.layout.item_product_image).registerItemType(11, R.layout.item_product_price)
                .registerItemType(13, R.layout.item_product_title)
                .registerItemType(14, R.layout.item_product_detail_title)
                .registerItemType(15, R.layout.item_product_details)
                .registerItemType(16, R.layout.item_product_evaluation)
                .registerItemType(20, R.layout.item_product_arrivaltime)
                .registerItemType(35, R.layout.item_product_vehicleadapter)
                .registerItemType(21, R.layout.item_product_specifications);
    }


    @Override
    protected void convert(BaseViewHolder helper, ItemType item) {
        // Switches on the holder's view type, which the delegate set from this same item, so each
        // cast below matches the item class bound to that code. Code 14 needs no data and only
        // shows its layout.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 12:
                setGoodsBanner(helper, (GoodDeatilsHelper.Banner) item);
                break;
            case 11:
                setGoodsPrice(helper, (GoodDeatilsHelper.Price) item);
                break;
            case 13:
                GoodDeatilsHelper.Title title = (GoodDeatilsHelper.Title) item;
                helper.setText(R.id.tv_name, title.getTitlecontent());
                TextView fl_hot = helper.getView(R.id.fl_hot);
                // The description and the selling point each collapse when empty or null, so a
                // recycled row never keeps an earlier product's text.
                if (!TextUtils.isEmpty(title.getDesc())) {
                    helper.setGone(R.id.tv_desc, true);
                    helper.setText(R.id.tv_desc, title.getDesc());
                } else {
                    helper.setGone(R.id.tv_desc, false);
                }
                if (!TextUtils.isEmpty(title.getSellingPoint())) {
                    fl_hot.setText(title.getSellingPoint());
                    fl_hot.setVisibility(View.VISIBLE);
                } else {
                    fl_hot.setVisibility(View.GONE);
                }
                break;
            case 14:
                break;
            case 15:
                ImageView imgView = helper.getView(R.id.imgView);
                GoodDeatilsHelper.DetailsContent detailsContent = (GoodDeatilsHelper.DetailsContent) item;
                // Scales the image to the screen width, keeping the height in proportion to the
                // width and height query parameters of its URL. For example, a 1080 screen with
                // width=750 and height=1500 gives 1080 * 1500 / 750 = 2160. Multiplying before
                // dividing keeps precision in integer math.
                try {
                    Uri url = Uri.parse((detailsContent).getImgurl());
                    String height = url.getQueryParameter("height");
                    String width = url.getQueryParameter("width");
                    int imagHeight = Integer.parseInt(height);
                    int imagWeith = Integer.parseInt(width);
                    Glide.with(mContext).load((detailsContent).getImgurl()).asBitmap().dontAnimate()
                            .placeholder(R.drawable.pic_default_goods_detail_page)
                            .error(R.drawable.pic_default_goods_detail_page)
                            .override(screenwidth, screenwidth * imagHeight / imagWeith)
                            .into(imgView);
                } catch (Exception e) {
                    // A missing parameter makes parseInt fail, and a zero width makes the division
                    // throw. Both cases fall back to loading at full screen width with the height
                    // bound set to Integer.MAX_VALUE.
                    LogUtils.e(e.getMessage());

                    Glide.with(mContext).load((detailsContent).getImgurl()).asBitmap().dontAnimate()
                            .placeholder(R.drawable.pic_default_goods_detail_page)
                            .error(R.drawable.pic_default_goods_detail_page)
                            .override(screenwidth, Integer.MAX_VALUE)
                            .into(imgView);
                }

                break;
            case 16:
                GoodDeatilsHelper.Evaluation evaluation = (GoodDeatilsHelper.Evaluation) item;
                RecyclerView recyclerview_evaluate = helper.getView(R.id.recyclerview_evaluate);
                // A new inner adapter is built on every bind so that a recycled row shows this
                // item's reviews. Nested scrolling is turned off so the inner list does not take
                // scroll gestures from the outer one.
                recyclerview_evaluate.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerview_evaluate.setNestedScrollingEnabled(false);
                StoreEvaluateAdapter storeEvaluateAdapter = new StoreEvaluateAdapter(evaluation.getCommentsBeans(), false);
                recyclerview_evaluate.setAdapter(storeEvaluateAdapter);
                // Taps on the show-all control are reported through the outer adapter's
                // child-click listener.
                helper.addOnClickListener(R.id.showallevaluate);
                break;
            case 20:
                GoodDeatilsHelper.ArrivaltimeItem arrivaltimeItem = (GoodDeatilsHelper.ArrivaltimeItem) item;
                helper.setText(R.id.daynumber, arrivaltimeItem.getArrivaltime());
                break;
            case 21:
                GoodDeatilsHelper.DetialsSpecification detialsSpecification = (GoodDeatilsHelper.DetialsSpecification) item;
                RecyclerView specifications_rv = helper.getView(R.id.specifications_rv);
                // Rebuilt on every bind, the same way as the reviews row.
                specifications_rv.setLayoutManager(new LinearLayoutManager(mContext));
                SpecificationAdapter specificationAdapter = new SpecificationAdapter(detialsSpecification.getProductspecifications());
                specifications_rv.setAdapter(specificationAdapter);
                break;
            case 35:
                VehicleAdapter vehicleAdapter = (VehicleAdapter) item;
                helper.setText(R.id.tv_title, vehicleAdapter.getTitle());
                helper.setText(R.id.tv_resultMsg, vehicleAdapter.getResultMsg());
                RecyclerView rv = helper.getView(R.id.vehicle_rv);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                VehicleDataAdapter vehicleDataAdapter = new VehicleDataAdapter(vehicleAdapter.getBrandAdapterList());
                // Brand taps in the inner list become a callback carrying the tapped brand bean.
                // Nothing happens if no callback has been set.
                vehicleDataAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        VehicleAdapter.BrandAdapterListBean brandAdapterListBean = (VehicleAdapter.BrandAdapterListBean) adapter.getItem(position);
                        if (goodsAdapterCallBack != null) {
                            goodsAdapterCallBack.vehicleAdapterClick(brandAdapterListBean);
                        }
                    }
                });
                rv.setAdapter(vehicleDataAdapter);
                break;
        }
    }


    /**
     * Lists vehicle brands inside the vehicle row. Each brand name is a child-click target, read
     * by the listener set in convert.
     */
    class VehicleDataAdapter extends BaseQuickAdapter<VehicleAdapter.BrandAdapterListBean, BaseViewHolder> {

        public VehicleDataAdapter(@Nullable List<VehicleAdapter.BrandAdapterListBean> data) {
            super(R.layout.item_product_vehicle_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VehicleAdapter.BrandAdapterListBean item) {
            // The divider is hidden on the last row only. For a list of 3, positions 0 and 1 show
            // it and position 2 does not.
            helper.setVisible(R.id.line, helper.getAdapterPosition() != getItemCount() - 1);
            helper.setText(R.id.tv_key, item.getBrandName());
            helper.addOnClickListener(R.id.tv_key);
        }
    }

    /**
     * Shows key and value rows for the specifications row.
     */
    class SpecificationAdapter extends BaseQuickAdapter<AccessoriesEntity.Productspecifications, BaseViewHolder> {

        public SpecificationAdapter(@Nullable List<AccessoriesEntity.Productspecifications> data) {
            super(R.layout.item_product_specification_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccessoriesEntity.Productspecifications item) {
            helper.setText(R.id.tv_key, item.getKey());
            helper.setText(R.id.tv_value, item.getValue());
            // The last row gets a transparent background while the others use the line drawable,
            // so no separator follows the final entry.
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                helper.setBackgroundColor(R.id.rootview, ContextCompat.getColor(mContext, R.color.transparent));
            } else {
                helper.setBackgroundRes(R.id.rootview, R.drawable.layer_list_line_b3);
            }
        }
    }

    /**
     * A zero price shows the service icon and a fixed message instead of an amount. Otherwise the
     * two parts from getMoneyDecimal2 are drawn after a currency sign, the first at 24sp and the
     * second at 18sp. A buy count of zero clears the count text.
     */
    private void setGoodsPrice(BaseViewHolder helper, GoodDeatilsHelper.Price item) {
        if (item.getGoodsprice() == 0) {
            helper.setGone(R.id.iv_service, true);
            helper.setText(R.id.tv_price, "获取不到价格,请联系客服");
        } else {
            helper.setGone(R.id.iv_service, false);
            String[] moneyDecimal2 = MathUtil.getMoneyDecimal2(item.getGoodsprice());
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("¥").setFontSize(DisplayUtil.sp2px(mContext, 18));
            spanUtils.append(moneyDecimal2[0]).setFontSize(DisplayUtil.sp2px(mContext, 24));
            spanUtils.append(moneyDecimal2[1]).setFontSize(DisplayUtil.sp2px(mContext, 18));
            helper.setText(R.id.tv_price, spanUtils.create());
        }
        if (item.getBuyNum() == 0) {
            helper.setText(R.id.tv_buyNum, "");
        } else {
            helper.setText(R.id.tv_buyNum, item.getBuyNum() + "人已付款");
        }
        helper.addOnClickListener(R.id.ll_price);
    }

    /**
     * Rebuilds every banner page on each bind: an optional video page first, then one image per
     * entry from getPartImgList. It then sets up the counter and installs a single page listener.
     */
    private void setGoodsBanner(BaseViewHolder helper, GoodDeatilsHelper.Banner item) {
        ViewPager viewPager = helper.getView(R.id.viewpager);
        //数字指示器
        final TextView tvIndicator = helper.getView(R.id.tv_indicator);
        tvIndicator.setVisibility(View.GONE);
        List<View> views = new ArrayList<>();

        // Reset before the video check so a product without a video never inherits the previous
        // product's flag.
        ishasvideo = false;
        if (!TextUtils.isEmpty(item.getMicrovideo())) {
            jzvdStd = new JzvdStd(mContext);
            jzvdStd.setId(R.id.videoplayer);
            JZDataSource dataSource = new JZDataSource(item.getMicrovideo(), "");
            // Looping is set on the data source before setUp so the video repeats. The cover image
            // is loaded into the player's thumbnail.
            dataSource.looping = true;
            jzvdStd.setUp(dataSource, 0);
            views.add(jzvdStd);
            //加载视频封面
            ShowImageUtils.showImageView(mContext, -1, item.getVideoImg(), jzvdStd.thumbImageView);
            ishasvideo = true;
        }
        List<String> bannerString = Utils.getPartImgList(item.getImages());
        for (String s : bannerString) {
            ImageView imageView = new ImageView(mContext);
            ShowImageUtils.showImageView(mContext, R.drawable.pic_default_home_page, s, imageView);
            views.add(imageView);
            // Each image's listener holds the whole list and its own URL, so a tap opens the large
            // image viewer at that URL's index. With duplicate URLs, indexOf picks the first
            // match.
            imageView.setOnClickListener(new OnClickDataListener<List<String>>(bannerString, s) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    ActivityJumpManager.startLargerImage(mContext, getT().toArray(new String[getT().size()]), getT().indexOf(getUrl()));
                }
            });
        }
        // Counted after all pages are added, so the total includes the video page.
        bannersize = views.size();
        ProductViewPageAdapter productViewPageAdapter = new ProductViewPageAdapter(views);


        viewPager.setAdapter(productViewPageAdapter);
        //初始化指示点
        if (!ishasvideo) {
            tvIndicator.setText("1/" + bannersize);// 设置第一个指示点状态
            tvIndicator.setVisibility(View.VISIBLE);
        }
        if (bannersize == 0) {
            tvIndicator.setText("0/" + bannersize);
        }
        //  viewPager滑动监听
        viewPager.clearOnPageChangeListeners();
        // Earlier listeners are cleared just above, so a rebound ViewPager does not run one
        // listener for every past bind.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                setBannerScroll(position, tvIndicator);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Both match controls are registered for child clicks and then hidden.
        helper.addOnClickListener(R.id.tv_not_match);
        helper.addOnClickListener(R.id.tv_matchimmediately);
        helper.setGone(R.id.tv_not_match, false);
        helper.setGone(R.id.tv_matchimmediately, false);
    }

    /**
     * Picks the counter text for the selected page. With a video, the player page is left out of
     * the count: for a video plus 3 images, page 2 shows 2/3. With 3 images and no video, page 2
     * shows 3/3.
     */
    private void setBannerScroll(int position, TextView tvIndicator) {
        if (ishasvideo) {
            if (position == 0) {
                setBannerScrollIndex0(tvIndicator);
            } else {
                setBannerScrollOther(position, tvIndicator);
            }
        } else {
            tvIndicator.setText(position + 1 + "/" + bannersize);
        }
    }

    private void setBannerScrollOther(int position, TextView tvIndicator) {
        // Leaving the video page while its state is 3 pauses both the player view and the shared
        // media manager, and marks the pause as made by this adapter.
        if (jzvdStd.currentState == 3) {
            jzvdStd.onStatePause();
            JZMediaManager.pause();
            isMyStop = true;
        }
        if (tvIndicator.getVisibility() != View.VISIBLE) {
            tvIndicator.setVisibility(View.VISIBLE);
        }
        tvIndicator.setText(position + "/" + (bannersize - 1));
    }

    private void setBannerScrollIndex0(TextView tvIndicator) {
        // Back on page 0, playback resumes only when the state is 5 and this adapter made the
        // pause. The counter is then hidden.
        if (jzvdStd.currentState == 5 && isMyStop) {
            isMyStop = false;
            jzvdStd.onStatePlaying();
            JZMediaManager.start();
        }
        if (tvIndicator.getVisibility() != View.GONE) {
            tvIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the host screen react to a brand chosen in the vehicle row.
     */
    public interface GoodsAdapterCallBack {
        void vehicleAdapterClick(VehicleAdapter.BrandAdapterListBean brandAdapterListBean);
    }
}
