/*
 * Binds an order-receipt confirmation list with four row kinds chosen by each item's getItemType:
 * an order header, goods rows with a list of codes, spacer rows with rounded top or bottom
 * backgrounds, and hint text. Each goods row builds its own inner list of codes, and every code
 * cell uses one width computed once in the constructor from the screen width. Clicks on a goods
 * row's more button are only registered here and reach the adapter's item-child click listener.
 */
package com.norreno.store.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norreno.store.R;
import com.norreno.store.entity.OrderDetailEntity;
import com.norreno.store.entity.OrderItemEntity;
import com.norreno.store.entity.helper.ConfirmReceiptHelper;
import com.norreno.store.interfacepackage.ItemType;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.Utils;

import java.util.List;

public class ConfirmReceiptAdapter extends BaseQuickAdapter<ItemType, BaseViewHolder> {
    /**
     * Code cell width in pixels, 40% of the screen width at construction; on a 1080px screen it is
     * 432 and it does not change afterwards.
     */
    private int width;

    public ConfirmReceiptAdapter(Context context) {
        super(null);
        // The multiply is done in double and truncated by the cast, so 1081 * 0.4 = 432.4 becomes
        // 432.
        double width = DisplayUtil.getScreenWidth(context);
        width *= 0.4;
        this.width = (int) width;
        setMultiTypeDelegate(new MultiTypeDelegate<ItemType>() {
            @Override
            protected int getItemType(ItemType entity) {
                return entity.getItemType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(1000, R.layout.item_confirm_receipt_top)
                .registerItemType(1002, R.layout.item_radius)
                .registerItemType(1003, R.layout.item_hint)
                .registerItemType(1001, R.layout.item_confirmreceipt_goos);

    }

    @Override
    protected void convert(BaseViewHolder helper, ItemType item) {
        switch (helper.getItemViewType()) {
            case 1000:
                ConfirmReceiptHelper.OrderTop orderTop = (ConfirmReceiptHelper.OrderTop) item;
                // The header's details come from the OrderDetailEntity wrapped in the OrderTop
                // item.
                OrderDetailEntity detailEntity = orderTop.getOrderDetailEntity();
                helper.setText(R.id.tv_order_data, detailEntity.getSn());
                helper.setText(R.id.tv_name_data, detailEntity.getConsignee());
                helper.setText(R.id.tv_phone_data, detailEntity.getMobile());
                // The goods count is shown followed by a unit character.
                helper.setText(R.id.tv_goodsnum_data, detailEntity.getNum() + "件");
                // The amount is in hundredths, so 15800 shows as the rounded form of 158.0.
                double amonunt = detailEntity.getGoodsAmount();
                amonunt /= 100;
                helper.setText(R.id.tv_goodprice_data, "¥" + MathUtil.rount2(amonunt));
                break;
            case 1001:
                OrderItemEntity itemEntity = (OrderItemEntity) item;
                double amount2 = itemEntity.getGoodsPrice();
                amount2 /= 100;
                helper.setText(R.id.shopprice, "¥" + MathUtil.rount2(amount2));
                helper.setText(R.id.shop_name, itemEntity.getGoodsName());
                helper.setText(R.id.shopnum, "X" + itemEntity.getGoodsNumber());
                ImageView imageView = helper.getView(R.id.shopimg);
                // The thumbnail passes through Utils.getPartImg before loading, with a default
                // goods picture as the fallback drawable.
                ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, Utils.getPartImg(itemEntity.getThumb()), imageView);
                List<String> codes = Utils.getPartImgList(itemEntity.getAcCode());
                // The code count picks what shows: 0 hides the label, list and more button; 1 to 4
                // show label and list; 5 or more, e.g. 7, also show the more button.
                if (codes.size() == 0) {//没有安全码
                    helper.setGone(R.id.tv_securitycode,false);
                    helper.setGone(R.id.recyclerview,false);
                    helper.setGone(R.id.tv_more,false);
                }else if(codes.size()<5){
                    helper.setGone(R.id.tv_securitycode,true);
                    helper.setGone(R.id.recyclerview,true);
                    helper.setGone(R.id.tv_more,false);
                }else{
                    helper.setGone(R.id.tv_securitycode,true);
                    helper.setGone(R.id.recyclerview,true);
                    helper.setGone(R.id.tv_more,true);
                }
                RecyclerView recyclerview = helper.getView(R.id.recyclerview);
                recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                // The full code list is handed to the inner adapter in every case, and a new
                // adapter is made on each bind.
                recyclerview.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_confirmreceipt_securitycode,codes) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        View cardview = helper.getView(R.id.tv_code);
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardview.getLayoutParams();
                        // The cast assumes the cell's root view is a direct RecyclerView child;
                        // each cell is set to the shared width.
                        params.width=width;
                        cardview.setLayoutParams(params);
                        helper.setText(R.id.tv_code,item);
                    }
                });
                helper.addOnClickListener(R.id.tv_more);
                break;
            case 1002:
                ConfirmReceiptHelper.CircleRadius radius = (ConfirmReceiptHelper.CircleRadius) item;
                View view = helper.getView(R.id.view);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // A top edge gets no bottom margin so it joins the row below, while a bottom edge
                // gets 10dp to separate it from the next card.
                if (radius.isTopRadius()) {
                    params.bottomMargin=0;
                    helper.setBackgroundRes(R.id.view, R.drawable.shape_radius5_whited_top);
                } else if (radius.isBottomRadius()) {
                    helper.setBackgroundRes(R.id.view, R.drawable.shape_radius5_whited_bottom);
                    params.bottomMargin =  DisplayUtil.dip2px(mContext,10);
                }
                // Setting the params back is what applies the changed margin.
                view.setLayoutParams(params);
                break;
            case 1003:
                ConfirmReceiptHelper.Hint hint = (ConfirmReceiptHelper.Hint) item;
                helper.setText(R.id.tv_hint, hint.getHintmsg());
                break;
        }
    }

}
