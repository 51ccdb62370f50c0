/*
 * Renders a sectioned brand list: header rows show the section title, and content rows show a
 * brand's name and icon. One selected row is highlighted in red with a check mark, and
 * setSelectPosition stores its layout position and redraws the whole list.
 */
package com.norreno.store.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.BrandSection;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.List;

public class ServiceBrandSectionAdapter extends BaseSectionQuickAdapter<BrandSection, BaseViewHolder> {
    /**
     * Layout position of the highlighted row, counted over headers and content rows alike. It
     * defaults to 0, which matches a content row only if that row is first.
     */
    private int position;

    public ServiceBrandSectionAdapter(List<BrandSection> data) {
        super(R.layout.item_brand_content, R.layout.item_brand_head, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BrandSection item) {
        helper.setText(R.id.tv_head,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandSection item) {
        helper.setText(R.id.tv_content, item.t.getBrandName());
        ImageView img = helper.getView(R.id.iv_brand);
        ShowImageUtils.showImageView(mContext, -1, item.t.getBrandIcon(), img);

        // Both branches set the text colour and the check visibility, so a recycled row never
        // keeps a previous highlight.
        if (helper.getLayoutPosition() == position) {
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.red_main));
            helper.getView(R.id.iv_check).setVisibility(View.VISIBLE);
        } else {
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.black));
            helper.getView(R.id.iv_check).setVisibility(View.GONE);
        }
    }

    public void setSelectPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}
