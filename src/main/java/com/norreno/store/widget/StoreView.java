/*
 * A card showing one store: a title row with an optional arrow, an image, name, score, car logos,
 * address and distance, plus an optional phone and navigation row. Layout attributes choose which
 * rows show at inflation, and setters fill the content afterward. Clicks on the title or arrow, on
 * the card body, and on phone or navigation go to two caller-supplied listener interfaces. While a
 * listener is unset, those clicks do nothing.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.List;

/**
 * 门店信息卡片
 */
public class StoreView extends CardView {

    @BindView(R.id.title_address)
    TextView titleAddress;
    @BindView(R.id.item_more)
    ImageView itemMore;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.clv_car_logo)
    CarLogoView clvCarLogo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.item_service_root)
    ConstraintLayout itemServiceRoot;
    /**
     * Receives title and body clicks. It stays null until set, and each click handler checks for
     * it.
     */
    private OnClickListener onClickListener;
    @BindView(R.id.line1)
    View line;
    @BindView(R.id.shop_phone_navi)
    LinearLayout shopPhoneNavi;
    @BindView(R.id.phone)
    DrawableTextView phone;
    @BindView(R.id.navi)
    DrawableTextView navi;
    /**
     * Read from attribute index 0 and false by default, which hides the divider and the phone and
     * navigation row.
     */
    private boolean show;
    private ShopPhoneNaviListener shopPhoneNaviListener;
    private String title;
    /**
     * Read from attribute index 1 and true by default, so the title arrow shows unless the layout
     * turns it off.
     */
    private boolean showtitlenext;

    public StoreView(Context context) {
        this(context, null);
    }

    public StoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_store, this, true);
        ButterKnife.bind(this);
        // Reads the StoreView attributes declared on this view in XML. The array is recycled once
        // the three values are copied out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StoreView);
        if (typedArray != null) {
            // 属性下标: 0 显示电话/导航, 1 显示标题箭头, 2 标题
            this.show = typedArray.getBoolean(0, false);
            this.showtitlenext = typedArray.getBoolean(1, true);
            this.title = typedArray.getString(2);
            typedArray.recycle();
        }
        // One flag drives the divider, the row and both buttons, so they appear and hide together.
        line.setVisibility(show ? VISIBLE : GONE);
        shopPhoneNavi.setVisibility(show ? VISIBLE : GONE);
        phone.setVisibility(show ? VISIBLE : GONE);
        navi.setVisibility(show ? VISIBLE : GONE);
        // An empty or missing title attribute keeps whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) titleAddress.setText(title);
        itemMore.setVisibility(showtitlenext ? VISIBLE : GONE);
        // Replaces all padding of the body root: left, top and right become 0 and bottom becomes
        // 12dp, whatever the layout set.
        itemServiceRoot.setPadding(0, 0, 0, DisplayUtil.dip2px(getContext(), 12));
    }

    public void setRightArrowVisibility(boolean flag) {
        if (flag) {
            itemMore.setVisibility(VISIBLE);
        } else {
            itemMore.setVisibility(GONE);
        }
    }

    @OnClick({R.id.title_address, R.id.item_more})
    public void onViewClicked(View view) {
        if (onClickListener != null) {
            onClickListener.titleClick(view);
        }
    }

    @OnClick(R.id.item_service_root)
    public void onViewClickroot(View view) {
        if (onClickListener != null) {
            onClickListener.itemClick(view);
        }
    }

    @OnClick({R.id.phone, R.id.navi})
    public void shopPhoneNavi(View view) {
        switch (view.getId()) {
            case R.id.phone:
                if (shopPhoneNaviListener != null) shopPhoneNaviListener.phoneClick(view);
                break;
            case R.id.navi:
                if (shopPhoneNaviListener != null) shopPhoneNaviListener.naviClick(view);
                break;
        }
    }

    public void setStoreName(String name) {
        tvServiceName.setText(name);
    }

    public void setStoreImg(String imgurl) {
        // Hands the URL, a default shop drawable and the image view to ShowImageUtils for loading.
        ShowImageUtils.showImageViewToRound(getContext(), R.drawable.pic_default_shop_list, imgurl, ivImg, 2);
    }

    public void setTvAddress(String address) {
        tvAddress.setText(address);
    }

    public void setTitle(String title) {
        titleAddress.setText(title);
    }

    public void setTvScore(String score) {
        tvScore.setText(score);
    }

    public void setTvDistance(String distance) {
        // Null or empty input clears the distance text.
        if (TextUtils.isEmpty(distance)) {
            tvDistance.setText("");
        } else {
            // Divides by 1000 before formatting, so "2500" becomes 2.5, which MathUtil.rount1
            // formats before "KM" is appended. Text that Double.valueOf cannot parse throws
            // NumberFormatException.
            tvDistance.setText(MathUtil.rount1(Double.valueOf(distance) / 1000) + "KM");
        }
    }

    public void setClvCarLogo(List<String> logos) {
        // Null or empty input returns early, leaving any logos shown before in place.
        if (logos == null || logos.isEmpty()) return;
        clvCarLogo.setCarLogo(logos);
    }


    /**
     * Takes StoreView.OnClickListener rather than View.OnClickListener, so it overloads the View
     * method instead of overriding it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setShopPhoneNaviListener(ShopPhoneNaviListener shopPhoneNaviListener) {
        this.shopPhoneNaviListener = shopPhoneNaviListener;
    }

    public void hintServiceDrawableLeft() {
        // Removes all four compound drawables of the title, not only the left one, and zeroes
        // their padding.
        titleAddress.setCompoundDrawables(null, null, null, null);
        titleAddress.setCompoundDrawablePadding(0);
    }

    /**
     * itemClick comes from the card body; titleClick comes from the title text or its arrow.
     */
    public interface OnClickListener {
        void itemClick(View view);

        void titleClick(View view);
    }

    public interface ShopPhoneNaviListener {
        void phoneClick(View view);

        void naviClick(View view);
    }
}
