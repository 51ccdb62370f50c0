/*
 * Renders accessory rows with a thumbnail, a name, a styled price, an add-to-cart button and
 * brand-fit tags. storeManager is set only by the two-argument constructor. With the one-argument
 * constructor it stays false, which keeps the add-to-cart button hidden. Taps on img_addcar reach
 * the base adapter's child-click listener.
 */
package com.norreno.store.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.AccessoriesListEntity;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.utils.SpanUtils;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.List;

public class AccessoriesItemAdapter extends BaseQuickAdapter<AccessoriesListEntity, BaseViewHolder> {
    private boolean storeManager;

    public AccessoriesItemAdapter(@Nullable List<AccessoriesListEntity> data, boolean storeManager) {
        this(data);
        this.storeManager = storeManager;
    }

    public AccessoriesItemAdapter(@Nullable List<AccessoriesListEntity> data) {
        super(R.layout.item_accessories_child_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessoriesListEntity item) {
        ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, item.getThumb(), (ImageView) helper.getView(R.id.iv_recommend));
        helper.setText(R.id.tv_title, item.getName());

        TextView priceView = helper.getView(R.id.tv_price);
        SpanUtils spanUtils = new SpanUtils();
        // The price is one red span string: a 12sp yen sign, then either a 16sp dash when the
        // price is 0, or the two parts returned by MathUtil.getMoneyDecimal2 drawn at 16sp and
        // 12sp, so the first part stands out larger.
        spanUtils.append("¥").setForegroundColor(ContextCompat.getColor(mContext, R.color.bg_fb1111)).setFontSize(DisplayUtil.sp2px(mContext, 12))
        ;
        if (item.getPrice() == 0) {
            spanUtils.append("——").setForegroundColor(ContextCompat.getColor(mContext, R.color.bg_fb1111)).setFontSize(DisplayUtil.sp2px(mContext, 16));
        } else {
            String price[] = MathUtil.getMoneyDecimal2(item.getPrice());
            spanUtils.append(price[0]).setForegroundColor(ContextCompat.getColor(mContext, R.color.bg_fb1111)).setFontSize(DisplayUtil.sp2px(mContext, 16));
            spanUtils.append(price[1]).setForegroundColor(ContextCompat.getColor(mContext, R.color.bg_fb1111)).setFontSize(DisplayUtil.sp2px(mContext, 12));
        }
        priceView.setText(spanUtils.create());
        helper.addOnClickListener(R.id.img_addcar);
        // setGone(id, true) shows the view, so the button appears only when getIsAddCar() is 0 and
        // the list was built for a store manager.
        helper.setGone(R.id.img_addcar, item.getIsAddCar() == 0 && storeManager);
        // Both tags are hidden when there is no brand name; otherwise tv_tag shows the brand name
        // and tv_tag1 shows the vehicle-fit message, which requires getVehicleAdapter() to be
        // non-null.
        if (TextUtils.isEmpty(item.getAdapterBrandName())) {
            helper.setGone(R.id.tv_tag, false);
            helper.setGone(R.id.tv_tag1, false);
        } else {
            /**adapterBrandName  适配品牌名*/
            helper.setGone(R.id.tv_tag, true);
            helper.setGone(R.id.tv_tag1, true);
            helper.setText(R.id.tv_tag, item.getAdapterBrandName());
            helper.setText(R.id.tv_tag1, item.getVehicleAdapter().getResultMsg());
        }
    }
}
