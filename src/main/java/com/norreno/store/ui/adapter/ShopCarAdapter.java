/*
 * Renders a shopping cart as three nested lists: each store row holds a list of model groups, and
 * each group holds a list of goods rows. The outer adapter builds one CarAdapter per store from
 * getCartsInfo(), and each CarAdapter builds one GoodsAdapter per group from getCarts(). Goods
 * rows send their taps to the single ItemClickListenet held by the outer adapter. The inner
 * adapters reach it because they are non-static inner classes, and each click reads the field when
 * it happens, so a listener set after binding still receives events.
 */
package com.norreno.store.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.ShopCarEntity;
import com.norreno.store.interfacepackage.OnClickDataListener;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.ToastUtils;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarEntity.HomeBean, BaseViewHolder>{
    public ShopCarAdapter(@Nullable List<ShopCarEntity.HomeBean> data) {
        super(R.layout.item_shopcar_root, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ShopCarEntity.HomeBean homeBean) {
        helper.setText(R.id.tv_storeName,homeBean.getSotreName());
        RecyclerView rootRv = helper.getView(R.id.rootRv);
        rootRv.setLayoutManager(new LinearLayoutManager(mContext));
        rootRv.setAdapter(new CarAdapter(homeBean.getCartsInfo()));
    }
    /**
     * Receives every goods-row action. The reduce, add and number handlers check it for null
     * first, so those taps do nothing until it is set.
     */
    private ItemClickListenet itemClickListenet;

    public void setItemClickListenet(ItemClickListenet itemClickListenet) {
        this.itemClickListenet = itemClickListenet;
    }
    /**
     * Callbacks for one goods row. The checkbox, reduce, add and number callbacks also get the
     * GoodsAdapter showing that row, so the receiver can refresh it. Delete and detail get only
     * the item.
     */
    public interface ItemClickListenet {
        void itemClick(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean shopcarEntity, BaseQuickAdapter adapter);
        void goosSub(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean shopcarEntity, BaseQuickAdapter adapter);
        void goodsAdd(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean shopcarEntity, BaseQuickAdapter adapter);
        void goodsNum(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean shopcarEntity, BaseQuickAdapter adapter);
        void delitem(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean shopcarEntity);
        void itemToDetails(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean shopcarEntity);
    }
    /**
     * Binds one model group: its name, plus a nested goods list built from getCarts() on each
     * bind.
     */
    class CarAdapter extends BaseQuickAdapter<ShopCarEntity.HomeBean.CartsInfoBean, BaseViewHolder> {

        public CarAdapter(@Nullable List<ShopCarEntity.HomeBean.CartsInfoBean> data) {
            super(R.layout.item_shopcar_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCarEntity.HomeBean.CartsInfoBean item) {
                helper.setText(R.id.tv_modelName,item.getModeName());
            RecyclerView childRv = helper.getView(R.id.childRv);
            childRv.setLayoutManager(new LinearLayoutManager(mContext));
            childRv.setAdapter(new GoodsAdapter(item.getCarts()));
        }
    }
    class GoodsAdapter extends BaseQuickAdapter<ShopCarEntity.HomeBean.CartsInfoBean.CartsBean, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<ShopCarEntity.HomeBean.CartsInfoBean.CartsBean> data) {
            super(R.layout.item_shopcar_slip, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCarEntity.HomeBean.CartsInfoBean.CartsBean item) {
            // For items with isSale 0, the model's checked state is set to false and the checkbox
            // is disabled. Because ischeck.setChecked(item.isChecked()) runs later in this method,
            // such rows render unchecked.
            CheckBox ischeck = helper.getView(R.id.ischeck);
            if (item.getIsSale() == 0) {
                item.setChecked(false);
                ischeck.setEnabled(false);
            }else {
                ischeck.setEnabled(true);
            }

            // BaseViewHolder.setGone treats its second argument as "visible". The layer, view_zw
            // and status views therefore appear only for items not on sale, and are gone for the
            // rest.
            helper.setGone(R.id.view_layer, item.getIsSale() == 0)
                    .setGone(R.id.view_zw, item.getIsSale() == 0)
                    .setGone(R.id.tv_status, item.getIsSale() == 0);

            // The price is divided by 100 before formatting. For example, a stored 1999 is passed
            // to MathUtil.rount2 as 19.99 and shown after the ¥ sign.
            double goodsPrice = item.getGoodsPrice();
            double v = goodsPrice / 100;
            helper.setText(R.id.shopprice, "¥" + MathUtil.rount2(v));

            helper.setGone(R.id.ll_service_container, false);
            helper.setText(R.id.shop_name, item.getGoodsName())
                    .setText(R.id.num, String.valueOf(item.getGoodsNumber()));


            ImageView shopimg = helper.getView(R.id.shopimg);
            ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list,item.getThumb(), shopimg);
            ischeck.setChecked(item.isChecked());
            TextView tlTips = helper.getView(R.id.tl_tips);
            if (!TextUtils.isEmpty(item.getSellingPoint())) {
                tlTips.setText(item.getSellingPoint());
                tlTips.setVisibility(View.VISIBLE);
            }else {
                tlTips.setVisibility(View.GONE);
            }
            View view = helper.getView(R.id.item_shopcar);
            View right = helper.getView(R.id.right);



            // The quantity is kept between 1 and 300. The reduce icon becomes unusable at exactly
            // 1, and the add icon once the count reaches 300. The click handlers below enforce the
            // same bounds.
            helper.setImageResource(R.id.iv_reduce, item.getGoodsNumber()  == 1 ? R.drawable.shop_cart_sub_unusable : R.drawable.shop_cart_sub_usable);
            helper.setImageResource(R.id.iv_add, item.getGoodsNumber() < 300 ? R.drawable.shop_cart_add : R.drawable.shop_cart_add_unusable);
            // Tapping the row opens details only when isSale is exactly 1; any other value shows a
            // short toast instead.
            view.setOnClickListener(new OnClickDataListener<ShopCarEntity.HomeBean.CartsInfoBean.CartsBean>(item, GoodsAdapter.this) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (getT().getIsSale() == 1) {
                        itemClickListenet.itemToDetails(getT());
                    } else {
                        ToastUtils.show("此商品已下架");
                    }
                }
            });
            // This listener is also given the adapter position at bind time. A checkbox tap is
            // forwarded only for items on sale.
            ischeck.setOnClickListener(new OnClickDataListener<ShopCarEntity.HomeBean.CartsInfoBean.CartsBean>(item, GoodsAdapter.this, helper.getAdapterPosition()) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (getT().getIsSale() == 1) {
                        itemClickListenet.itemClick(getT(), getBaseQuickAdapter());
                    }
                }
            });
            // Delete is forwarded with no sale check, so items that are off sale can still be
            // removed.
            right.setOnClickListener(new OnClickDataListener<ShopCarEntity.HomeBean.CartsInfoBean.CartsBean>(item) {
                                         @Override
                                         public void onClick(View v) {
                                             super.onClick(v);
                                             itemClickListenet.delitem(getT());
                                         }
                                     }
            );

            helper.getView(R.id.iv_reduce).setOnClickListener(new OnClickDataListener<ShopCarEntity.HomeBean.CartsInfoBean.CartsBean>(item, GoodsAdapter.this) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // A count of 1 is never reduced further. For example, a count of 2 forwards
                    // goosSub, while a count of 1 does nothing.
                    if (getT().getIsSale() == 1 && getT().getGoodsNumber() != 1) {
                        if (itemClickListenet != null) {
                            itemClickListenet.goosSub(getT(), getBaseQuickAdapter());
                        }

                    }


                }
            });
            helper.getView(R.id.iv_add).setOnClickListener(new OnClickDataListener<ShopCarEntity.HomeBean.CartsInfoBean.CartsBean>(item, GoodsAdapter.this) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // For example, a count of 299 forwards goodsAdd, while 300 does nothing.
                    if (getT().getIsSale() == 1 && getT().getGoodsNumber() < 300) {
                        if (itemClickListenet != null) {
                            itemClickListenet.goodsAdd(getT(), getBaseQuickAdapter());
                        }
                    }
                }
            });

            helper.getView(R.id.num).setOnClickListener(new OnClickDataListener<ShopCarEntity.HomeBean.CartsInfoBean.CartsBean>(item, GoodsAdapter.this) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // The number tap is forwarded only for items on sale.
                    if (getT().getIsSale() == 1) {
                        if (itemClickListenet != null) {
                            itemClickListenet.goodsNum(getT(), getBaseQuickAdapter());
                        }
                    }
                }
            });


        }
    }
}
