/*
 * A card showing a returned item's image, name and order number. Construction chains to the
 * three-argument constructor, which stores the context, inflates the layout into this card and
 * binds the three views. The setters write straight into those views, so they are usable only
 * after construction finishes. The image setter uses the stored context for loading.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norreno.store.R;
import com.garleria.lcfn_library.glide.ShowImageUtils;

public class ReturnGoodsInfoView extends CardView {
    @BindView(R.id.img_goodsimg)
    ImageView imgGoodsimg;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.tv_ordersn)
    TextView tvOrdersn;


    /**
     * Kept from construction so that setImage can pass it to the image loader later.
     */
    private Context context;

    public ReturnGoodsInfoView(Context context) {
        this(context, null);
    }

    public ReturnGoodsInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReturnGoodsInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_returngoogs, this, true);
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        tvGoodsname.setText(title);
    }

    public void setOrderId(String orderId) {
        // A fixed label is prepended, so callers pass the bare id; a null id is shown as the text
        // "null" through string concatenation.
        tvOrdersn.setText("订单号：" + orderId);
    }

    public void setImage(String url) {
        ShowImageUtils.showImageView(context, url, imgGoodsimg);
    }

}
