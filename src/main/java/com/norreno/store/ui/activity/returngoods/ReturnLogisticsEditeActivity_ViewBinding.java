/*
 * Binds the three input fields and the next button of ReturnLogisticsEditeActivity to views in the
 * window's decor view, and routes button clicks to onViewClicked. On unbind it clears those fields
 * and detaches the listener, and unbinding twice throws IllegalStateException.
 */
package com.norreno.store.ui.activity.returngoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

/**
 * 退货物流填写页
 */
public class ReturnLogisticsEditeActivity_ViewBinding implements Unbinder {

    private  ReturnLogisticsEditeActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private  View tvNextView;

    @UiThread
    public ReturnLogisticsEditeActivity_ViewBinding(ReturnLogisticsEditeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ReturnLogisticsEditeActivity_ViewBinding(final ReturnLogisticsEditeActivity target, View source) {
        this.target = target;

        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);

        // One lookup serves both the tvNext field and the click handler, and a missing view fails
        // with a message naming both.
        View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);

        this.tvNextView = view;
        // DebouncingOnClickListener drops taps that follow one another too closely, so one quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnLogisticsEditeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCompany = null;
        target.etNumber = null;
        target.etPhone = null;

        target.tvNext = null;

        // Detaches the listener before dropping the view reference, so the view no longer calls
        // into the cleared activity.
        this.tvNextView.setOnClickListener(null);
        this.tvNextView = null;
    }
}
