/*
 * Shows each image address of one comment as a square thumbnail, loaded with a placeholder.
 * Thumbnails are sized so that three fit across the screen.
 */
package com.norreno.store.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.utils.DisplayUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.Utils;

import java.util.List;

public class StoreImgEvaluateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Computed once per adapter: the screen width minus 42dp, divided by three. For example, a
     * screen 1080 px wide at 3x density gives (1080 - 126) / 3 = 318 px.
     */
    private int width = (DisplayUtil.getScreenWidth(Utils.getContext()) -
            DisplayUtil.dip2px(Utils.getContext(), 42)) / 3;

    public StoreImgEvaluateAdapter(List<String> data) {
        super(R.layout.item_shop_detail_evaluate_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.img);
        // Width and height get the same value so each cell is square. The cast requires the image
        // view to be the item's root inside the RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) img.getLayoutParams();
        params.width = width;
        params.height = width;
        img.requestLayout();
        ShowImageUtils.showImageView(mContext, R.drawable.pic_default_comment, item, img);
    }
}
