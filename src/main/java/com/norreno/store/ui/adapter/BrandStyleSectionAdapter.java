/*
 * Lists car model families for brand fitting, one row per CarStyleEntity with its family name and
 * a green check shown only when selected. The brand icon view in the shared row layout is hidden
 * on every row.
 */
package com.norreno.store.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.CarStyleEntity;

import java.util.List;

/**
 * 品牌适配
 */
public class BrandStyleSectionAdapter extends BaseQuickAdapter<CarStyleEntity, BaseViewHolder> {


    public BrandStyleSectionAdapter(@Nullable List<CarStyleEntity> data) {
        super(R.layout.item_brand_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarStyleEntity item) {
        helper.setText(R.id.tv_content, item.getFamilyName());
        helper.getView(R.id.iv_brand).setVisibility(View.GONE);
        helper.setImageResource(R.id.iv_check, R.drawable.icon_green_hook);
        // Unlike setVisible, setGone collapses the check entirely when the item is unselected.
        helper.setGone(R.id.iv_check, item.isIsselected());
    }
}
