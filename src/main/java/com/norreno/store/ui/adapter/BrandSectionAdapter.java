/*
 * Sectioned brand list in which header rows show the section title and content rows show the brand
 * name, the icon and a check mark. The check mark follows each brand's own selected flag.
 * setSelectPosition redraws every row, so changed flags become visible.
 */
package com.norreno.store.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.BrandSection;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.List;

public class BrandSectionAdapter extends BaseSectionQuickAdapter<BrandSection, BaseViewHolder> {
    private int position;

    public BrandSectionAdapter(List<BrandSection> data) {
        super(R.layout.item_brand_content_add_car, R.layout.item_brand_head, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BrandSection item) {
        helper.setText(R.id.tv_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandSection item) {
        helper.setText(R.id.tv_content, item.t.getBrandName());
        ShowImageUtils.showImageView(mContext, -1, item.t.getBrandIcon(), (ImageView) helper.getView(R.id.iv_brand));
        helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext,R.color.black));
        // setVisible hides the check as INVISIBLE, keeping its space, so rows do not shift when
        // the selection changes.
        helper.setVisible(R.id.iv_check, item.t.isSelected());
    }
    public void setSelectPosition(int position){
        this.position = position;
        notifyDataSetChanged();
    }
}
