/*
 * Shows one customer review on an order details screen: avatar, masked phone number, plate text,
 * time, star score, review text and a three-column grid of review photos. The constructor inflates
 * the layout and binds its views once. Each setData call then fills the views, or hides the whole
 * view when there is no review. Tapping a photo opens all of the review's photos in a larger
 * viewer, starting at the tapped one.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.BaseOrderDetailsEntity;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.widget.drawable.CircleDrawable;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * Describe : 订单评论
 */
public class OrderDetailsEvaluateView extends LinearLayout {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.carmodel)
    TextView carmodel;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.evaluate_fraction)
    AppCompatRatingBar evaluateFraction;
    @BindView(R.id.evaluate_content)
    TextView evaluateContent;
    @BindView(R.id.recyclerview_img)
    RecyclerView recyclerView;
    private Context context;

    /**
     * Side length in pixels of each square photo cell, computed in setData and read by the
     * adapter's convert.
     */
    private int width;

    public OrderDetailsEvaluateView(Context context) {
        this(context, null);
    }

    public OrderDetailsEvaluateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailsEvaluateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_order_details_evaluate, this, true);
        ButterKnife.bind(this);
        this.context = context;
        // Nested scrolling is off so the photo grid moves with the surrounding page instead of
        // scrolling on its own.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(BaseOrderDetailsEntity.RepariComment entity, String signboard, String phone) {
        if (entity != null) {
            setVisibility(VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // Screen width minus 50dp of margins, split into three equal cells: on a 1080px screen
            // where 50dp is 150px, (1080 - 150) / 3 = 310px per photo.
            width = (DisplayUtil.getScreenWidth(Utils.getContext()) - DisplayUtil.dip2px(Utils.getContext(), 50)) / 3;
            //头像
            ShowImageUtils.showImageViewToCircle(getContext(), new CircleDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.icon_defalut_avater)), entity.getAvatar(), avatar);
            //车牌号
            if (!TextUtils.isEmpty(signboard)) {
                carmodel.setText(signboard);
            }

            //隐藏用户电话中间四位
            if (!TextUtils.isEmpty(phone)) {
                String mPhone = phone;
                // Only 11-character numbers are masked and shown. Characters 3 to 6 become four
                // asterisks, so 12345678901 becomes 123****8901. Any other length leaves the name
                // text unchanged.
                if (mPhone.length() == 11){
                    StringBuffer sb = new StringBuffer();
                    sb.append(mPhone.substring(0, 3));
                    sb.append("****");
                    sb.append(mPhone.substring(7, mPhone.length()));
                    name.setText(sb.toString());
                }
            }

            //评论时间
            time.setText(entity.getCreateTime());
            // 评论内容
            evaluateContent.setText(entity.getContent());
            //评价分数
            try {
                // A score that is not a number is logged, and the bar keeps its previous rating.
                evaluateFraction.setRating(Float.parseFloat(entity.getCommScore()));
            } catch (NumberFormatException e) {
                Log.e("Error", e.getMessage());
            }
            //评价图片
            recyclerView.setAdapter(null);
            // The adapter has just been cleared, so a review without photos shows an empty grid
            // rather than the previous review's photos.
            if (TextUtils.isEmpty(entity.getProductImage())) {
                // With no images, the image list is left empty.
                return;
            }
            final List<String> images = Arrays.asList(entity.getProductImage().split(","));
            // A string of only commas, such as ",", splits into zero parts and also stops here.
            if (images == null || images.isEmpty()) {
                return;
            }
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_detail_evaluate_img, images) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    ImageView view = helper.getView(R.id.img);
                    // The cast expects the img view to be the direct child of the grid, since only
                    // then are its layout params RecyclerView ones.
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // Each recycled cell is forced square at the shared width, with a 10dp gap
                    // below it.
                    params.width = width;
                    params.height = width;
                    params.bottomMargin = DisplayUtil.dip2px(context, 10);
                    view.requestLayout();
                    ShowImageUtils.showImageView(mContext, R.drawable.pic_default_comment, item, view);
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<String> data = adapter.getData();
                    // Passes the full list of photo URLs and the tapped index to the large-image
                    // screen.
                    ActivityJumpManager.startLargerImage(context, data.toArray(new String[data.size()]), position);
                }
            });
        } else {
            // A null review hides the view entirely.
            setVisibility(GONE);
        }
    }
}
