/*
 * Binds the plain accessory list rows: a white background, title, selling point, price and
 * thumbnail. The add button shows only when the adapter was built for a store manager. Taps on
 * iv_add reach the base adapter's child-click listener.
 */
package com.norreno.store.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.AccessoriesListEntity;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.List;

/**
 * 配件列表
 */
public class AccessoriesListAdapter extends BaseQuickAdapter<AccessoriesListEntity, BaseViewHolder> {

    private boolean isstoreManager;

    public AccessoriesListAdapter(@Nullable List<AccessoriesListEntity> data, boolean isstoreManager) {
        super(R.layout.item_accessories_list, data);
        this.isstoreManager = isstoreManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessoriesListEntity item) {
        helper.setBackgroundRes(R.id.root, R.color.white);
        helper.setText(R.id.name_accessories, item.getTitle());
        helper.setText(R.id.tl_tips, item.getSellingPoint());
        // The price is divided by 100D as a double before MathUtil.rount2 formats it, so a value
        // of 1999 becomes 19.99 ahead of the yen sign.
        helper.setText(R.id.price_accessories, "¥" + MathUtil.rount2(item.getPrice() / 100D));
        ImageView mAdivew = helper.getView(R.id.img_accessories);
        ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, item.getThumb(), mAdivew);
        helper.setGone(R.id.iv_add, isstoreManager);
        helper.addOnClickListener(R.id.iv_add);
    }
}
