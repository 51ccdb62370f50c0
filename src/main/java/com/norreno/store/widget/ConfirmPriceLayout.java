/*
 * Shows an order's price breakdown as label/value TextView pairs: goods, service, coupon, event
 * offer, postage and total, inflated from view_pricelayout and bound by ButterKnife. Amounts
 * arrive as integer cents and are shown as yuan after dividing by 100 and passing through
 * MathUtil.rount2, each with its own sign prefix. setDispaly fills every row from an
 * OrderPriceResult and hides rows by a -1 value. The two setData overloads fill from a
 * RepariPrice, skip null fields, always hide the event-offer row and hide the whole layout on
 * null.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.entity.BaseOrderDetailsEntity;
import com.norreno.store.entity.OrderPriceResult;
import com.norreno.store.utils.MathUtil;

public class ConfirmPriceLayout extends ConstraintLayout {
    @BindView(R.id.tv_total_commodity_price_name)
    TextView tvTotalCommodityPriceName;
    @BindView(R.id.tv_total_commodity_price)
    TextView tvTotalCommodityPrice;
    @BindView(R.id.tv_service_count_name)
    TextView tvServiceCountName;
    @BindView(R.id.tv_service_count)
    TextView tvServiceCount;
    @BindView(R.id.tv_total_price_name)
    TextView tvTotalPriceName;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_coupon_content)
    TextView tvcouponContent;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_eventoffer_content)
    TextView tveventoffercontent;
    @BindView(R.id.tv_eventoffer)
    TextView tveventoffer;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_postage_content)
    TextView tvPostageContent;

    public ConfirmPriceLayout(Context context) {
        this(context, null);
    }

    public ConfirmPriceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmPriceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this
        // ConstraintLayout; bind must come after it, because the binder looks each required id up
        // under this view and throws when one is absent.
        LayoutInflater.from(context).inflate(R.layout.view_pricelayout, this, true);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_total_commodity_price, R.id.tv_service_count, R.id.tv_total_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_total_commodity_price:
                break;
            case R.id.tv_service_count:
                break;
            case R.id.tv_total_price:
                break;
        }
    }

    // A value of -1 hides the corresponding row
    public void setDispaly(OrderPriceResult result, boolean... rechargeType) {
        // Each amount is divided by 100d before formatting, so a price of 12345 becomes 123.45
        // before rount2 and shows as "¥" plus that result; text is written even for rows that the
        // -1 checks below then hide.
        setgoodsPrice("¥" + MathUtil.rount2((double) result.getPrice() / 100d));
        setTvServiceCount("+¥" + MathUtil.rount2((double) result.getSerivcePrice() / 100d));
        // With a non-empty number plate the coupon value row shows the plate text instead of the
        // discount amount, while its visibility still follows getPreferential.
        if (TextUtils.isEmpty(result.getNumberPlate())) {
            setTvcouponContent("-¥" + MathUtil.rount2((double) result.getPreferential() / 100d));
        } else {
            setTvcouponContent(result.getNumberPlate());
        }
        setTvTotalPrice("¥" + MathUtil.rount2((double) result.getTotolPrice() / 100d));
        setTvPostageContent("+¥" + MathUtil.rount2((double) result.getPostage() / 100d));
        setEventOffer("-¥" + MathUtil.rount2((double) result.getEventOffer() / 100d));

        tvTotalCommodityPriceName.setVisibility(result.getPrice() ==-1?GONE:VISIBLE);
        tvTotalCommodityPrice.setVisibility(result.getPrice() ==-1?GONE:VISIBLE);
        tvServiceCountName.setVisibility(result.getSerivcePrice() ==-1?GONE:VISIBLE);
        tvServiceCount.setVisibility(result.getSerivcePrice() ==-1?GONE:VISIBLE);
        tvPostage.setVisibility(result.getPostage() ==-1?GONE:VISIBLE);
        tvPostageContent.setVisibility(result.getPostage() ==-1?GONE:VISIBLE);
        tvCoupon.setVisibility(result.getPreferential() ==-1?GONE:VISIBLE);
        tvcouponContent.setVisibility(result.getPreferential() ==-1?GONE:VISIBLE);
        tveventoffer.setVisibility(result.getEventOffer() ==-1?GONE:VISIBLE);
        tveventoffercontent.setVisibility(result.getEventOffer() ==-1?GONE:VISIBLE);
        tvTotalPriceName.setVisibility(result.getTotolPrice() ==-1?GONE:VISIBLE);
        tvTotalPrice.setVisibility(result.getTotolPrice() ==-1?GONE:VISIBLE);
        // The strike-through is set when isPostage is 1 and cleared otherwise.
        if (result.getIsPostage() == 1) {
            // setFlags replaces the whole flag set rather than adding to it, which also clears
            // anti-aliasing, so the next line turns that back on.
            tvPostageContent.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPostageContent.getPaint().setAntiAlias(true);//抗锯齿
        } else {
            // Masks out only the strike-through bit so the other paint flags survive.
            tvPostageContent.getPaint().setFlags(tvPostageContent.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private void setgoodsPrice(String trim) {
        tvTotalCommodityPrice.setText(trim);
    }

    private void setTvServiceCount(String trim) {
        tvServiceCount.setText(trim);
    }

    private void setTvTotalPrice(String trim) {
        tvTotalPrice.setText(trim);
    }

    private void setTvcouponContent(String trim) {
        tvcouponContent.setText(trim);
    }

    private void setEventOffer(String trim) {
        tveventoffercontent.setText(trim);
    }

    private void setTvPostageContent(String trim) {
        tvPostageContent.setText(trim);
    }


    private void showEventToffer(boolean isShow) {
        tveventoffercontent.setVisibility(isShow ? VISIBLE : GONE);
        tveventoffer.setVisibility(isShow ? VISIBLE : GONE);
    }

    private void showCoupon(boolean isShow) {
        tvcouponContent.setVisibility(isShow ? VISIBLE : GONE);
        tvCoupon.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * A null field leaves the previous text of its row untouched rather than clearing it; postage
     * has no null check and is compared to -1 to decide whether its row shows. Unlike setDispaly,
     * only the postage row's visibility comes from the data here.
     */
    public void setData(BaseOrderDetailsEntity.RepariPrice priceDetails) {
        if (priceDetails != null) {
            if (priceDetails.getAllPrice() != null) {
                setTvTotalPrice("¥" + MathUtil.rount2((double) priceDetails.getAllPrice() / 100d));
            }
            if (priceDetails.getAllPartsPrice() != null) {
                setgoodsPrice("¥" + MathUtil.rount2((double) priceDetails.getAllPartsPrice() / 100d));
            }
            if (priceDetails.getPreferential() != null) {
                setTvcouponContent("-¥" + MathUtil.rount2((double) priceDetails.getPreferential() / 100d));
            }
            if (priceDetails.getAllServicePrice() != null) {
                setTvServiceCount("+¥" + MathUtil.rount2((double) priceDetails.getAllServicePrice() / 100d));
            }
            tvPostage.setVisibility(priceDetails.getPostage() == -1 ? GONE : VISIBLE);
            tvPostageContent.setVisibility(priceDetails.getPostage() == -1 ? GONE : VISIBLE);
            setTvPostageContent("+¥" + MathUtil.rount2((double) priceDetails.getPostage() / 100d));

            // The event-offer row is always hidden here because no event-offer value is read from
            // RepariPrice.
            tveventoffer.setVisibility(GONE);
            tveventoffercontent.setVisibility(GONE);
        } else {
            // Only this layout's own visibility is changed, and nothing in this class sets it back
            // to VISIBLE.
            setVisibility(GONE);
        }
    }

    /**
     * Works like the single-argument setData, except that the total and goods prices go through
     * setPrice, which shows a dash instead of a zero amount.
     */
    public void setData(BaseOrderDetailsEntity.RepariPrice priceDetails, boolean noNull) {
        if (priceDetails != null) {
            setPrice(priceDetails);

            if (priceDetails.getPreferential() != null) {
                setTvcouponContent("-¥" + MathUtil.rount2((double) priceDetails.getPreferential() / 100d));
            }
            if (priceDetails.getAllServicePrice() != null) {
                setTvServiceCount("+¥" + MathUtil.rount2((double) priceDetails.getAllServicePrice() / 100d));
            }
            tvPostage.setVisibility(priceDetails.getPostage() == -1 ? GONE : VISIBLE);
            tvPostageContent.setVisibility(priceDetails.getPostage() == -1 ? GONE : VISIBLE);
            setTvPostageContent("+¥" + MathUtil.rount2((double) priceDetails.getPostage() / 100d));

            tveventoffer.setVisibility(GONE);
            tveventoffercontent.setVisibility(GONE);
        } else {
            setVisibility(GONE);
        }

    }

    // Shows a dash placeholder instead of a zero amount
    private void setPrice(BaseOrderDetailsEntity.RepariPrice repariPrice) {
        if (repariPrice.getAllPrice() != null) {
            // Example: getAllPrice of 0 gives 0/100 = 0.0, its string matches isZero, and the row
            // reads "¥——"; 150 gives 1.5 and the row reads "¥" followed by the string of rount2's
            // result.
            String price = String.valueOf(MathUtil.rount2((double) repariPrice.getAllPrice() / 100d));
            if (isZero(price)) {
                setTvTotalPrice("¥——");
            } else {
                setTvTotalPrice("¥" + price);
            }
        }
        if (repariPrice.getAllPartsPrice() != null) {
            String price = String.valueOf(MathUtil.rount2((double) repariPrice.getAllPartsPrice() / 100d));
            if (isZero(price)) {
                setgoodsPrice("¥——");
            } else {
                setgoodsPrice("¥" + price);
            }
        }

    }

    protected boolean isZero(String price) {
        // Both spellings are matched so a zero is caught whether rount2's result prints with one
        // decimal or two; being protected, a subclass can override the test.
        return TextUtils.equals(price, "0.00") || TextUtils.equals(price, "0.0");
    }
}
