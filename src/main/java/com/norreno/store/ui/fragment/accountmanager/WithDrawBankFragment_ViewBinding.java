/*
 * Connects WithDrawBankFragment to its inflated layout. The constructor looks up each annotated
 * view in source, assigns it to the fragment's field, and routes clicks on five views to
 * onViewClicked. Those five views are also kept here so unbind can detach their listeners and
 * clear every fragment reference. The constructor must run after the layout exists and before the
 * fragment touches its views, and unbind may run only once.
 */
package com.norreno.store.ui.fragment.accountmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class WithDrawBankFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second call is detected.
     */
    private WithDrawBankFragment target;

    /**
     * Views that have click listeners, held so unbind can remove those listeners; each matches one
     * id handled in onViewClicked.
     */
    private View view2131231099;
    private View view2131231696;
    private View view2131231697;
    private View view2131231552;
    private View view2131231633;

    @UiThread
    public WithDrawBankFragment_ViewBinding(final WithDrawBankFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, if the id is missing from source.
        // A layout change that drops a view therefore fails here rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
        target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        view2131231099 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches
        // onViewClicked once. Every listener here forwards to that same method, which switches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup with a cast to the given class and fails if
        // the view has another type.
        target.tvWithdrawMoneyHint = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money_hint, "field 'tvWithdrawMoneyHint'", TextView.class);
        target.tvF1 = Utils.findRequiredViewAsType(source, R.id.tv_f1, "field 'tvF1'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        // line1 is kept as a plain View, so no cast is needed.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
        target.tvHandlingfee = Utils.findRequiredViewAsType(source, R.id.tv_handlingfee, "field 'tvHandlingfee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        view2131231696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHandlingfeeInvoice = Utils.findRequiredViewAsType(source, R.id.tv_handlingfee_invoice, "field 'tvHandlingfeeInvoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw_invoice, "field 'tvWithdrawInvoice' and method 'onViewClicked'");
        target.tvWithdrawInvoice = Utils.castView(view, R.id.tv_withdraw_invoice, "field 'tvWithdrawInvoice'", TextView.class);
        view2131231697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_howtoinvoice, "field 'tvHowtoinvoice' and method 'onViewClicked'");
        target.tvHowtoinvoice = Utils.castView(view, R.id.tv_howtoinvoice, "field 'tvHowtoinvoice'", TextView.class);
        view2131231552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBankcontent = Utils.findRequiredViewAsType(source, R.id.tv_bankcontent, "field 'tvBankcontent'", TextView.class);
        target.imgBanklogo = Utils.findRequiredViewAsType(source, R.id.img_banklogo, "field 'imgBanklogo'", ImageView.class);
        target.tvisband = Utils.findRequiredViewAsType(source, R.id.tv_isbind, "field 'tvisband'", TextView.class);
        // tvRule gets a listener as well, because onViewClicked handles its id.
        view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
        target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
        view2131231633 = view;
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
        // Reads target into a local before clearing the field, so the fragment's fields can still
        // be nulled after this binding is marked cleared.
        WithDrawBankFragment target = this.target;
        if (target == null) {
            // A second call throws rather than doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment must not use any of these views after unbind, since each field is now null.
        target.llBank = null;
        target.tvWithdrawMoneyHint = null;
        target.tvF1 = null;
        target.etMoney = null;
        target.line1 = null;
        target.rlMoney = null;
        target.tvHandlingfee = null;
        target.tvWithdraw = null;
        target.tvHandlingfeeInvoice = null;
        target.tvWithdrawInvoice = null;
        target.tvHowtoinvoice = null;
        target.tvBankcontent = null;
        target.imgBanklogo = null;
        target.tvisband = null;
        target.tvRule = null;

        // Listeners are removed from the views too, since each anonymous listener holds a
        // reference to the fragment.
        view2131231099.setOnClickListener(null);
        view2131231099 = null;
        view2131231696.setOnClickListener(null);
        view2131231696 = null;
        view2131231697.setOnClickListener(null);
        view2131231697 = null;
        view2131231552.setOnClickListener(null);
        view2131231552 = null;
        view2131231633.setOnClickListener(null);
        view2131231633 = null;
    }
}
