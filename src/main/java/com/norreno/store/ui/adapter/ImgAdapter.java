/*
 * Shows store photos as square tiles, three across. One entry type acts as an add button, and the
 * others show an uploaded image with a delete control and a review status label. The tile size is
 * computed once from the screen width. pageMoed hides every status label, and isUnderReview
 * decides whether delete shows on approved photos. Taps on the delete control are reported through
 * the base adapter's child-click listener.
 */
package com.norreno.store.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.StoreImageEntity;
import com.norreno.store.utils.DisplayUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.List;

public class ImgAdapter extends BaseQuickAdapter<StoreImageEntity, BaseViewHolder> {
    private boolean pageMoed = false;//为true时不显示审核状态
    /**
     * Defaults to true, so approved photos keep the delete control until setUnderReview(false) is
     * called.
     */
    private boolean isUnderReview = true;
    private int width;

    public ImgAdapter(@Nullable List<StoreImageEntity> data, Context mContext) {
        super(R.layout.item_store_img_upload, data);

        // Screen width less 56dp of spacing, split into three. On a 1080px screen at density 3,
        // this gives (1080 - 168) / 3 = 304px per tile.
        width = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 56)) / 3;

    }

    public void setUnderReview(boolean underReview) {
        isUnderReview = underReview;
    }

    public ImgAdapter(@Nullable List<StoreImageEntity> data, Context mContext, boolean pageMoed) {
        this(data, mContext);
        this.pageMoed = pageMoed;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreImageEntity item) {
        RelativeLayout cl_view = helper.getView(R.id.cl_view);
        // The tile is forced square on every bind, and the image inside is 8dp smaller: 304 - 24 =
        // 280px in the example above.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cl_view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        cl_view.setLayoutParams(layoutParams);
        ImageView img = helper.getView(R.id.img);
        RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
        imgLayoutParams.width = width - DisplayUtil.dip2px(mContext, 8);
        imgLayoutParams.height = width - DisplayUtil.dip2px(mContext, 8);
        img.setLayoutParams(imgLayoutParams);
        // The add tile loads a drawable resource instead of a URL and hides both delete and
        // status.
        if (item.getType() == StoreImageEntity.ADD_TYPE) {
            ShowImageUtils.showImageView(mContext, -1, Integer.valueOf(item.getResId()), img);
            helper.setVisible(R.id.img_del, false);
            helper.setVisible(R.id.img_status, false);
        } else {
            ShowImageUtils.showImageView(mContext, -1, item.getImgurl(), img);
            helper.setVisible(R.id.img_del, true);
            // pageMoed is checked before any status, so when it is true no status label shows
            // whatever the photo's review state.
            if (pageMoed) {
                helper.setVisible(R.id.img_status, false);
            } else if (item.getImgStatus() == StoreImageEntity.IMAG_STATUS_SUCCESSFUL_REVIEW) {
                helper.setVisible(R.id.img_status, true);
                // Only approved photos tie the delete control to isUnderReview.
                helper.setVisible(R.id.img_del, isUnderReview);
                helper.setTextColor(R.id.img_status, Color.WHITE);
                helper.setText(R.id.img_status, "审核成功");
            } else if (item.getImgStatus() == StoreImageEntity.IMAG_STATUS_UNDER_REVIEW) {
                helper.setVisible(R.id.img_status, true);
                helper.setTextColor(R.id.img_status, Color.WHITE);
                helper.setVisible(R.id.img_del, true);
                helper.setText(R.id.img_status, "审核中");
            } else if (item.getImgStatus() == StoreImageEntity.IMAG_STATUS_AUDIT_FAILURE) {
                helper.setVisible(R.id.img_status, true);
                helper.setVisible(R.id.img_del, true);
                helper.setText(R.id.img_status, "审核失败");
                helper.setTextColor(R.id.img_status, ContextCompat.getColor(mContext, R.color.bg_ff8a2c));
            } else if (item.getImgStatus() == StoreImageEntity.IMAG_STATUS_NO) {
                helper.setVisible(R.id.img_status, false);
                helper.setVisible(R.id.img_del, true);
            }
        }
        helper.addOnClickListener(R.id.img_del);
    }

}
