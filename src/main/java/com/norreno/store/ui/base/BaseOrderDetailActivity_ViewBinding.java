/*
 * Assigns the views of BaseOrderDetailActivity's layout to its fields and routes clicks on seven
 * buttons to onViewClicked, following ButterKnife's binder structure. The constructor looks up
 * each view by id and fails if a required view is missing or of the wrong type. It keeps each
 * clickable view in a private field. unbind nulls every bound field, detaches those click
 * listeners and refuses a second call. Binding must therefore happen before the activity reads its
 * view fields, and unbind only once they are no longer used.
 */
package com.norreno.store.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.ConfirmPriceLayout;
import com.norreno.store.widget.FaultDescriptionView;
import com.norreno.store.widget.OrderDetailsEvaluateView;
import com.norreno.store.widget.OrderMessageView;
import com.norreno.store.widget.OrderStatusLayout;
import com.norreno.store.widget.PriceTextView;
import com.norreno.store.widget.ProductListView;
import com.norreno.store.widget.RepairServiceFeeView;
import com.norreno.store.widget.ReservationTimeView;
import com.norreno.store.widget.UserNamePhoneView;

public class BaseOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks bindings that have already been released.
     */
    private BaseOrderDetailActivity target;

    @UiThread
    public BaseOrderDetailActivity_ViewBinding(BaseOrderDetailActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseOrderDetailActivity_ViewBinding(final BaseOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Plain views are looked up and cast in one call, which throws an exception naming the
        // field when the id is absent or the type does not match.
        target.orderargsLayout = Utils.findRequiredViewAsType(source, R.id.orderargs_layout, "field 'orderargsLayout'", OrderStatusLayout.class);
        target.userinfoview = Utils.findRequiredViewAsType(source, R.id.userinfoview, "field 'userinfoview'", UserNamePhoneView.class);
        target.timeCardview = Utils.findRequiredViewAsType(source, R.id.time_cardview, "field 'timeCardview'", ReservationTimeView.class);
        target.faultdescriptionview = Utils.findRequiredViewAsType(source, R.id.faultdescriptionview, "field 'faultdescriptionview'", FaultDescriptionView.class);
        target.productview = Utils.findRequiredViewAsType(source, R.id.productview, "field 'productview'", ProductListView.class);
        target.leavemessage = Utils.findRequiredViewAsType(source, R.id.leavemessage, "field 'leavemessage'", OrderMessageView.class);
        target.evaluateview = Utils.findRequiredViewAsType(source, R.id.evaluateview, "field 'evaluateview'", OrderDetailsEvaluateView.class);
        target.confirmpricelayout = Utils.findRequiredViewAsType(source, R.id.confirmpricelayout, "field 'confirmpricelayout'", ConfirmPriceLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", PriceTextView.class);
        // Clickable views are found first as plain Views, then cast for the field. The raw view is
        // kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_send_order, "field 'tvSendOrder' and method 'onViewClicked'");
        target.tvSendOrder = Utils.castView(view, R.id.tv_send_order, "field 'tvSendOrder'", TextView.class);
        sendOrderView = view;
        // DebouncingOnClickListener ignores further clicks on bound views until it re-enables
        // itself on the next main-thread pass, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.rsfvServiceProject = Utils.findRequiredViewAsType(source, R.id.rsfv_service_project, "field 'rsfvServiceProject'", RepairServiceFeeView.class);
        view = Utils.findRequiredView(source, R.id.confirm_receipt, "field 'confirmReceipt' and method 'onViewClicked'");
        target.confirmReceipt = Utils.castView(view, R.id.confirm_receipt, "field 'confirmReceipt'", TextView.class);
        confirmReceiptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_input_service_code, "field 'tvInputServiceCode' and method 'onViewClicked'");
        target.tvInputServiceCode = Utils.castView(view, R.id.tv_input_service_code, "field 'tvInputServiceCode'", TextView.class);
        inputServiceCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_servicing, "field 'tvServicing' and method 'onViewClicked'");
        target.tvServicing = Utils.castView(view, R.id.tv_servicing, "field 'tvServicing'", TextView.class);
        servicingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both rows are bound without a click listener; only their child buttons are clickable.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom1, "field 'llBottom1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buyagin, "field 'tvBuyagin' and method 'onViewClicked'");
        target.tvBuyagin = Utils.castView(view, R.id.tv_buyagin, "field 'tvBuyagin'", TextView.class);
        buyAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseOrderDetailActivity target = this.target;
        // A second call, or a call after clearing, fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops its reference to the activity.
        this.target = null;

        // Nulls every view field, so any activity code that runs after unbind sees null views.
        target.orderargsLayout = null;
        target.userinfoview = null;
        target.timeCardview = null;
        target.faultdescriptionview = null;
        target.productview = null;
        target.leavemessage = null;
        target.evaluateview = null;
        target.confirmpricelayout = null;
        target.tvPrice = null;
        target.tvSendOrder = null;
        target.bottomLayout = null;
        target.rsfvServiceProject = null;
        target.confirmReceipt = null;
        target.tvInputServiceCode = null;
        target.tvServicing = null;
        target.llBottom = null;
        target.llBottom1 = null;
        target.tvCancel = null;
        target.tvPay = null;
        target.tvBuyagin = null;

        // Removing each listener means these views can no longer call onViewClicked on the
        // released activity.
        sendOrderView.setOnClickListener(null);
        sendOrderView = null;
        confirmReceiptView.setOnClickListener(null);
        confirmReceiptView = null;
        inputServiceCodeView.setOnClickListener(null);
        inputServiceCodeView = null;
        servicingView.setOnClickListener(null);
        servicingView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        payView.setOnClickListener(null);
        payView = null;
        buyAgainView.setOnClickListener(null);
        buyAgainView = null;
    }

    /**
     * Raw references to the seven clickable views, set in the constructor and used only by unbind
     * to detach their listeners.
     */
    private View sendOrderView;
    private View confirmReceiptView;
    private View inputServiceCodeView;
    private View servicingView;
    private View cancelView;
    private View payView;
    private View buyAgainView;
}
