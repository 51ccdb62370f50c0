/*
 * A product card. It inflates the product list layout and gives callers its RecyclerView to fill
 * with their own adapter. It also has a message input whose visibility comes from an attribute, a
 * total service price row that appears when a price is set, and a coupon row the caller can show
 * and reach. Clicks on the check-detail view go to the registered listener, if there is one.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norreno.store.R;

public class ProductListView extends CardView {
    @BindView(R.id.tv_product_information)
    TextView tvProductInformation;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.ll_liuyan)
    LinearLayout llLiuyan;
    @BindView(R.id.et_liuyan)
    EditText etLiuyan;

    @BindView(R.id.tv_total_service_price)
    PriceTextView tvTotalServicePrice;
    @BindView(R.id.ll_total_service_price_container)
    LinearLayout llTotalServicePriceContainer;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    private OnCheckServicePriceDetailListener onCheckServicePriceDetailListener;
    /**
     * Read once from the layout attribute. setShowliuyan changes visibility but does not update
     * this field.
     */
    private boolean showliuyan;
    public ProductListView(Context context) {
        this(context, null);
    }
    public ProductListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet set) {
        LayoutInflater.from(context).inflate(R.layout.view_product_list, this, true);
        ButterKnife.bind(this);
        // Only the layout manager is set here; the adapter is set by whoever calls getRvProduct().
        rvProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the list does not scroll on its own inside a scrolling
        // parent.
        rvProduct.setNestedScrollingEnabled(false);
        TypedArray array = context.obtainStyledAttributes(set, R.styleable.ProductListView);
        if (array != null) {
            // Index 0 of the ProductListView styleable is the show-message flag, and it defaults
            // to hidden.
            showliuyan = array.getBoolean(0,false);
            array.recycle();
        }
        llLiuyan.setVisibility(showliuyan ? VISIBLE:GONE);
    }

    public void setShowliuyan(boolean showliuyan) {
        llLiuyan.setVisibility(showliuyan ? VISIBLE:GONE);
    }

    public RecyclerView getRvProduct() {
        return rvProduct;
    }

    public String getLiuyan(){
        // Returns the typed text even when the message row is hidden.
        return etLiuyan.getText().toString();
    }

    /**
     * Each call makes the price row visible again, even after hideServicePriceView(). The text
     * goes through PriceTextView, so "¥" values get size styling.
     */
    public void setTotalServicePrice(String totalServicePrice) {
        llTotalServicePriceContainer.setVisibility(VISIBLE);
        tvTotalServicePrice.setText(totalServicePrice);
    }

    @OnClick(R.id.tv_check_detail)
    public void onViewClicked() {
        // If no listener is registered, the click is ignored.
        if (onCheckServicePriceDetailListener!=null){
            onCheckServicePriceDetailListener.onCheckDetail();
        }
    }

    public void setOnCheckServicePriceDetailListener(OnCheckServicePriceDetailListener onCheckServicePriceDetailListener) {
        this.onCheckServicePriceDetailListener = onCheckServicePriceDetailListener;
    }

    public void hideServicePriceView(){
        llTotalServicePriceContainer.setVisibility(GONE);
    }

    public void hideTitile() {
        tvProductInformation.setVisibility(GONE);
    }

    public interface OnCheckServicePriceDetailListener {
        void onCheckDetail();
    }

    public void showCouponLayout(){
        llCoupon.setVisibility(VISIBLE);
    }

    public LinearLayout getLlCoupon() {
        return llCoupon;
    }
}
