/*
 * Binds one customer evaluation per row: an optional image grid, the comment text with a fallback,
 * a round avatar, the masked phone number as the name, a vehicle model line, the formatted time
 * and a five-star rating. The isStore flag picks which score feeds the rating. It is set only
 * through the two-argument constructor, so the no-argument constructor leaves it false and the
 * parts score is used. Tapping an image opens ActivityJumpManager's large-image view with all of
 * that comment's images.
 */
package com.norreno.store.ui.adapter;

import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.EvaluationResponseEntity;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.utils.DateUtil;
import com.norreno.store.widget.ExpandableTextView;
import com.norreno.store.widget.drawable.CircleDrawable;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.Arrays;
import java.util.List;

public class StoreEvaluateAdapter extends BaseQuickAdapter<EvaluationResponseEntity.ResponseCommentsBean, BaseViewHolder> {
    private boolean isStore = false;

    public StoreEvaluateAdapter() {
        super(R.layout.item_serviceshop_details_evaluate);
    }

    public StoreEvaluateAdapter(@Nullable List<EvaluationResponseEntity.ResponseCommentsBean> data, boolean isStore) {
        super(R.layout.item_serviceshop_details_evaluate, data);
        this.isStore = isStore;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationResponseEntity.ResponseCommentsBean item) {
        setRecyclerview(helper, item);
        ((ExpandableTextView) helper.getView(R.id.evaluate_content))
                .setText(TextUtils.isEmpty(item.getContent())?"此用户没有评价":item.getContent());
        // On every bind, the placeholder avatar is decoded from a bundled icon and wrapped in a
        // CircleDrawable before the remote image loads.
        ShowImageUtils.showImageViewToCircle(mContext, new CircleDrawable(BitmapFactory.
                decodeResource(mContext.getResources(), R.drawable.icon_defalut_avater)),item.getAvatar(), (ImageView) helper.getView(R.id.avatar));
        // The name is cleared first so that a recycled row does not keep another user's masked
        // number.
        helper.setText(R.id.name, "");
        if (!TextUtils.isEmpty(item.getPhone())) {
            String phone = item.getPhone();
            // Mask the middle four digits of an 11-digit phone number
            if(phone.length()==11) {
                // For example, "abcdefghijk" is shown as "abc****hijk". Numbers of any other
                // length leave the name view empty.
                helper.setText(R.id.name, phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
            }
        }
        // A null or empty vehicle name hides the model line. setVisible uses INVISIBLE, so the
        // line keeps its space.
        if (item.getVehicleName()!=null && !TextUtils.isEmpty(item.getVehicleName())){
            helper.setText(R.id.carmodel, "车型\t"+item.getVehicleName());
            helper.setVisible(R.id.carmodel,true);
        }else{
            helper.setVisible(R.id.carmodel,false);
        }
        helper.setText(R.id.time, DateUtil.longTostring(item.getCreateTime(), DateUtil.DatePattern.ONLY_MINUTE));
        AppCompatRatingBar ratingBar = helper.getView(R.id.evaluate_fraction);
        // The rating is reset to 0 before a score is chosen, so a reused bar never shows an
        // earlier row's stars.
        ratingBar.setNumStars(5);
        ratingBar.setRating(0);
        if(isStore) {
            // A zero score leaves the rating bar at zero.
            if (item.getCommScore() != 0) {
                ratingBar.setRating(item.getCommScore());
            }
        }else{
            if (item.getCommPartsScore() != 0) {
                ratingBar.setRating(item.getCommPartsScore());
            }
        }
    }

    /**
     * productImage is a comma-separated list of image addresses, shown in a three-column grid.
     * Tapping one opens the larger image viewer at that index. An empty value hides the
     * grid.
     */
    private void setRecyclerview(BaseViewHolder helper, EvaluationResponseEntity.ResponseCommentsBean item) {
        RecyclerView recyclerview_img = helper.getView(R.id.recyclerview_img);
        // The grid is hidden by default, so a recycled row shows images only when the current
        // comment has some.
        recyclerview_img.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getProductImage())) {
            String[] images = item.getProductImage().split(",");
            // This check matters for values made only of commas. For example, "," splits into an
            // empty array, which keeps the grid hidden.
            if (images.length > 0) {
                recyclerview_img.setVisibility(View.VISIBLE);
                recyclerview_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                StoreImgEvaluateAdapter adapter = new StoreImgEvaluateAdapter(Arrays.asList(images));
                recyclerview_img.setAdapter(adapter);
                recyclerview_img.setHasFixedSize(false);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The clicked adapter's data is copied into an array so the viewer gets
                        // every image of this comment along with the tapped index.
                        List<String> data = adapter.getData();
                        ActivityJumpManager.startLargerImage(mContext, data.toArray(new String[data.size()]), position);
                    }
                });
            }
        }
    }
}
