/*
 * Binds the mixed rows of an order-confirmation list: store groups of cart goods, a contact card,
 * a coupon row, a message box, a price summary and a single bought item, each layout picked by the
 * item's own getItemType value. Store rows nest two more lists, CarAdapter for each group and
 * GoodsAdapter for the goods inside it, and both are rebuilt on every bind. One address field is
 * shared by the whole adapter and copied into type-1 rows as they bind, so callers set it with
 * setAddress and then refresh those rows. Taps on the address, contact card, coupon row and other
 * targets are only registered here and reach the adapter's item-child click listener.
 */
package com.norreno.store.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norreno.store.R;
import com.norreno.store.entity.AccessoriesEntity;
import com.norreno.store.entity.OrderPriceResult;
import com.norreno.store.entity.ShopCarEntity;
import com.norreno.store.entity.helper.ConfirGoodsHelper;
import com.norreno.store.interfacepackage.ItemType;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.widget.ConfirmPriceLayout;
import com.norreno.store.widget.UserNamePhoneView;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.List;

/**
 * The constructor passes null data, so the list has no rows until data is set through the base
 * adapter.
 */
public class ConfirmOrderShopeCarAdapter2 extends BaseQuickAdapter<ItemType, BaseViewHolder> {
    /**
     * Shared by every type-1 store row; when null or empty, those rows show a prompt instead of an
     * address.
     */
    private String address;

    public ConfirmOrderShopeCarAdapter2() {
        super(null);
        // Only the six numbers registered below have layouts; an item whose getItemType returns
        // any other number has no layout here.
        setMultiTypeDelegate(new MultiTypeDelegate<ItemType>() {
            @Override
            protected int getItemType(ItemType entity) {
                return entity.getItemType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_shopcar_confirm_store)
                .registerItemType(4, R.layout.item_confirm_name_phone)
                .registerItemType(5, R.layout.item_confirm_coupoitem)
                .registerItemType(6, R.layout.item_confirm_leavemessage)
                .registerItemType(7, R.layout.item_confirm_bottomprice)
                .registerItemType(8, R.layout.item_confirm_buynow);


    }

    @Override
    protected void convert(BaseViewHolder helper, ItemType item) {
        // Switching on the holder's view type works because it was produced from the same
        // getItemType value the delegate read.
        switch (helper.getItemViewType()) {
            case 1:
                // Type-1 items must be ShopCarEntity.HomeBean, or this cast throws
                // ClassCastException.
                ShopCarEntity.HomeBean bean = (ShopCarEntity.HomeBean) item;
                helper.setText(R.id.tv_storeName, bean.getSotreName());
                // Only stores of type 1 show the address line and arrow; the adapter field
                // overwrites the bean's address on each bind, so the bean holds whatever
                // setAddress last stored.
                if (bean.getType() == 1) {
                    bean.setAddress(address);
                    // In this library setGone with true shows the view and with false hides it.
                    helper.setGone(R.id.tv_address, true);
                    if (TextUtils.isEmpty(bean.getAddress())) {
                        helper.setText(R.id.tv_address, "请输入地址");
                    } else {
                        helper.setText(R.id.tv_address, address);
                    }
                    helper.setGone(R.id.img_next,true);
                } else {
                    helper.setGone(R.id.tv_address, false);
                    helper.setGone(R.id.img_next,false);
                }
                RecyclerView smallRv = helper.getView(R.id.rootRv);
                // A fresh layout manager and CarAdapter are attached on each bind, so a recycled
                // row never keeps the previous store's inner lists.
                smallRv.setLayoutManager(new LinearLayoutManager(mContext));
                smallRv.setAdapter(new CarAdapter(bean.getCartsInfo()));
                // Registered even when the address line is hidden; the outer child-click listener
                // decides what a tap does.
                helper.addOnClickListener(R.id.tv_address);
                break;
            case 4:
                ConfirGoodsHelper.OrderConTact contact = (ConfirGoodsHelper.OrderConTact) item;
                UserNamePhoneView userNamePhoneView = helper.getView(R.id.userinfo_cardview);
                userNamePhoneView.setShownextimg(true);
                userNamePhoneView.setName(contact.getCustName());
                userNamePhoneView.setPhone(contact.getCustPhone());
                // The whole contact card is the click target, not just the arrow.
                helper.addOnClickListener(R.id.userinfo_cardview);
                break;
            case 8://商品
                AccessoriesEntity bean2 = (AccessoriesEntity) item;
                // The activity flag picks the price: -1 uses getPrice and 0 uses getGroupPrice,
                // both in hundredths, so 12990 becomes 129.9 before MathUtil.rount2 formats it
                // after the ¥ sign.
                if (bean2.getUserJoinActivity() == -1) {
                    double priceF = bean2.getPrice();
                    priceF /= 100;
                    helper.setText(R.id.shopprice, "¥" + MathUtil.rount2(priceF));
                } else if (bean2.getUserJoinActivity() == 0) {
                    double groupPrice = bean2.getGroupPrice();
                    groupPrice /= 100;
                    helper.setText(R.id.shopprice, "¥" + MathUtil.rount2(groupPrice));
                }
                helper.setGone(R.id.ll_service_container, false);
                helper.setText(R.id.shop_name, bean2.getTitle());
                helper.setText(R.id.shopnum, "X" + bean2.getCount());
                ImageView shopimg2 = helper.getView(R.id.shopimg);
                ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, bean2.getThumb(), shopimg2);
                TextView tl_tips = helper.getView(R.id.tl_tips);
                // The tip is hidden when empty so a recycled view does not keep an earlier item's
                // selling point.
                if (!TextUtils.isEmpty(bean2.getSellingPoint())) {
                    tl_tips.setText(bean2.getSellingPoint());
                    tl_tips.setVisibility(View.VISIBLE);
                } else {
                    tl_tips.setVisibility(View.GONE);
                }
                helper.setGone(R.id.ll_service_container, false);
                break;
            case 5:
                // The coupon row binds no data; it only forwards its click.
                helper.addOnClickListener(R.id.ll_coupon);
                break;
            case 6:
                EditText editText = helper.getView(R.id.et_liuyan);
                // The watcher from the last bind is kept in the view tag; removing it first stops
                // a recycled EditText from still writing into another row's LeaveMsg and from
                // piling up watchers.
                Object oldWatcher = editText.getTag(R.id.et_liuyan);
                if (oldWatcher instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                TextChange textChange = new TextChange((ConfirGoodsHelper.LeaveMsg) item);
                editText.addTextChangedListener(textChange);
                // Keyed by the EditText's own id so the next bind of this view can find and remove
                // this watcher.
                editText.setTag(R.id.et_liuyan, textChange);
                break;
            case 7://底部价格
                ConfirmPriceLayout confirmPriceLayout = helper.getView(R.id.pricelayout);
                // All price formatting for this row is done by ConfirmPriceLayout from the
                // OrderPriceResult.
                confirmPriceLayout.setDispaly((OrderPriceResult) item);
                break;
        }
    }

    /**
     * Only stores the value; rows show it on their next bind, so the caller must notify the
     * adapter for it to appear.
     */
    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * Copies the message box's text into its LeaveMsg after every change, so the message can be
     * read from the item list without touching views.
     */
    class TextChange implements TextWatcher {
        private ConfirGoodsHelper.LeaveMsg leaveMsg;

        public TextChange(ConfirGoodsHelper.LeaveMsg leaveMsg) {
            this.leaveMsg = leaveMsg;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on each edit, including text set from code, and stores the full current text
            // rather than the change.
            leaveMsg.setMsg(s.toString());
        }
    }


    /**
     * Middle level of the store row: one row per CartsInfoBean, showing the model name above its
     * own list of goods.
     */
    class CarAdapter extends BaseQuickAdapter<ShopCarEntity.HomeBean.CartsInfoBean, BaseViewHolder> {

        public CarAdapter(@Nullable List<ShopCarEntity.HomeBean.CartsInfoBean> data) {
            super(R.layout.item_shopcar_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCarEntity.HomeBean.CartsInfoBean item) {
            helper.setText(R.id.tv_modelName, item.getModeName());
            RecyclerView childrv = helper.getView(R.id.childRv);
            childrv.setLayoutManager(new LinearLayoutManager(mContext));
            // The goods list is rebuilt on every bind, like the outer level.
            childrv.setAdapter(new GoodsAdapter(item.getCarts()));
        }

    }


    /**
     * Innermost level: one row per cart good with price, quantity, tip and optional service
     * charge.
     */
    class GoodsAdapter extends BaseQuickAdapter<ShopCarEntity.HomeBean.CartsInfoBean.CartsBean, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<ShopCarEntity.HomeBean.CartsInfoBean.CartsBean> data) {
            super(R.layout.item_shopcar_confirm, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCarEntity.HomeBean.CartsInfoBean.CartsBean bean) {
            View root = helper.getView(R.id.cl_container);
            // Every row but the last gets an 18dp bottom gap; with three goods, positions 0 and 1
            // are padded and position 2 is not.
            if (helper.getAdapterPosition() != getData().size() - 1) {
                root.setPadding(0, 0, 0, DisplayUtil.dip2px(mContext, 18));
            } else {
                root.setPadding(0, 0, 0, 0);
            }
            // Prices are in hundredths, so 2500 shows as the rounded form of 25.0.
            double price = bean.getGoodsPrice();
            price /= 100;
            helper.setText(R.id.shopprice, "¥" + MathUtil.rount2(price));
            helper.setText(R.id.shop_name, bean.getGoodsName());
            helper.setText(R.id.shopnum, "X" + bean.getGoodsNumber());
            ImageView shopImg = helper.getView(R.id.shopimg);
            ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, bean.getThumb(), shopImg);
            TextView tl_tips = helper.getView(R.id.tl_tips);
            if (!TextUtils.isEmpty(bean.getSellingPoint())) {
                tl_tips.setText(bean.getSellingPoint());
                tl_tips.setVisibility(View.VISIBLE);
            } else {
                tl_tips.setVisibility(View.GONE);
            }
            // A zero charge hides the service line; any other value shows the per-unit charge,
            // e.g. 500 as 5.0, with the same quantity as the good.
            if (bean.getServiceCharge() == 0) {
                helper.setGone(R.id.ll_service_container, false);
            } else {
                helper.setGone(R.id.ll_service_container, true);
                double servicePrice = bean.getServiceCharge();
                servicePrice /= 100;
                helper.setText(R.id.serviceprice, "¥" + MathUtil.rount2(servicePrice));
                helper.setText(R.id.servicenum, "X" + bean.getGoodsNumber());
            }
        }


    }

}
