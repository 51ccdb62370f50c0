/*
 * Block on the order details screen that shows order number, time, payment method, service code,
 * shipping company, tracking number and the buyer's message, each after a Chinese label. Each
 * setter writes one row, and most ignore empty input, leaving that row's previous text and
 * visibility as they were. Here the logistics and service code rows are only ever switched to
 * visible, while the message row is switched both ways.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norreno.store.R;

public class OrderStatusLayout extends LinearLayout {

    @BindView(R.id.orderid)
    AppCompatTextView orderid;
    @BindView(R.id.ordertime)
    AppCompatTextView ordertime;
    @BindView(R.id.order_paymethod)
    AppCompatTextView orderPaymethod;
    @BindView(R.id.tv_service_code)
    AppCompatTextView tvServiceCode;
    @BindView(R.id.tv_logisticscompany)
    AppCompatTextView tvLogisticscompany;
    @BindView(R.id.tv_shipment_number)
    AppCompatTextView tvShipmentNumber;
    @BindView(R.id.tv_my_msg)
    AppCompatTextView tvMyMsg;
    @BindView(R.id.ll_my_msg)
    LinearLayout llMyMsg;

    public OrderStatusLayout(Context context) {
        this(context, null);
    }

    public OrderStatusLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderStatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view before binding, since the bindings search this view for
     * their ids.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_orderstatus, this, true);
        ButterKnife.bind(this);
    }

    public void setOrderid(String orderid) {
        if (!TextUtils.isEmpty(orderid)) {
            // Empty ids are skipped, so a later call with an empty value keeps the number already
            // shown.
            this.orderid.setText("订单编号:\t" + orderid);
        }
    }

    public void setOrdertime(String ordertime) {
        if (!TextUtils.isEmpty(ordertime)) {
            this.ordertime.setText("订单时间:\t" + ordertime);
        }
    }

    public void setOrderPaymethod(String orderPaymethod) {
        if (!TextUtils.isEmpty(orderPaymethod)) {
            this.orderPaymethod.setText("支付方式:\t" + orderPaymethod);
        }
    }
    /**
     * Hides the payment row; setOrderPaymethod only changes text, so it never shows the row again.
     */
    public void setGonePayMethod() {
        orderPaymethod.setVisibility(GONE);
    }

    public void setVisiblecompany() {
        this.tvLogisticscompany.setVisibility(VISIBLE);
    }

    public void setVisibleNumber() {
        this.tvShipmentNumber.setVisibility(VISIBLE);
    }

    public void setCompany(String company) {
        if (TextUtils.isEmpty(company)) {
            return;
        }
        // The row is made visible only when there is a company to show.
        setVisiblecompany();
        this.tvLogisticscompany.setText("物流公司:" + company);
    }

    public void setShipmentNumber(String shipmentNumber) {
        if (TextUtils.isEmpty(shipmentNumber)) {
            return;
        }
        setVisibleNumber();
        this.tvShipmentNumber.setText("物流单号:" + shipmentNumber);
    }

    public void setServiceCode(String serviceCode) {
        if (TextUtils.isEmpty(serviceCode)) {
            return;
        }
        tvServiceCode.setVisibility(VISIBLE);
        this.tvServiceCode.setText("服务码:" + serviceCode);
    }

    /**
     * 设置订单留言
     */
    public void setLeaveMessage(String myMsg){
        // Unlike the other setters, an empty message hides the whole message row instead of
        // leaving it as it was.
        if (TextUtils.isEmpty(myMsg)){
            llMyMsg.setVisibility(GONE);
        }else {
            tvMyMsg.setText(myMsg);
            llMyMsg.setVisibility(VISIBLE);
        }
    }

}
