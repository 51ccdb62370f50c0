/*
 * Connects the activity's totalprice and recyclerView fields and the commit button's click handler
 * to views found under a root view, and clears them again in unbind. The one-argument constructor
 * uses the window's decor view as that root.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.PriceTextView;

public class AccessoriesConfirmOrderByShopCarActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException.
     */
    private AccessoriesConfirmOrderByShopCarActivity target;

    /**
     * Kept so unbind can remove the commit button's click listener.
     */
    private View view2131231495;

    @UiThread
    public AccessoriesConfirmOrderByShopCarActivity_ViewBinding(AccessoriesConfirmOrderByShopCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccessoriesConfirmOrderByShopCarActivity_ViewBinding(final AccessoriesConfirmOrderByShopCarActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type, naming the
        // field in the message.
        target.totalprice = Utils.findRequiredViewAsType(source, R.id.totalprice, "field 'totalprice'", PriceTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit_order, "method 'onViewClicked'");
        view2131231495 = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked, which
        // limits duplicate order submits.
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
        AccessoriesConfirmOrderByShopCarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalprice = null;
        target.recyclerView = null;

        view2131231495.setOnClickListener(null);
        view2131231495 = null;
    }
}
