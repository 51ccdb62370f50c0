/*
 * Binds a RepairServiceFeeView's service list and head text from a view tree, and sends clicks on
 * the head and the add row to the target's onViewClicked. The constructor finds each required view
 * and casts it where a typed field needs it. It keeps both clickable views so that unbind can
 * detach their listeners. unbind nulls the target first, so a second call throws.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class RepairServiceFeeView_ViewBinding implements Unbinder {
    private RepairServiceFeeView target;

    private View view2131231543;
    private View view2131231093;

    @UiThread
    public RepairServiceFeeView_ViewBinding(RepairServiceFeeView target) {
        // Passing the target as its own source means every bound id must sit inside the view
        // itself.
        this(target, target);
    }

    @UiThread
    public RepairServiceFeeView_ViewBinding(final RepairServiceFeeView target, View source) {
        this.target = target;

        View view;
        target.rvServiceProject = Utils.findRequiredViewAsType(source, R.id.rv_service_project, "field 'rvServiceProject'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_head, "field 'tvHead' and method 'onViewClicked'");
        target.tvHead = Utils.castView(view, R.id.tv_head, "field 'tvHead'", TextView.class);
        view2131231543 = view;
        // Both listeners call the same handler with the clicked view, so onViewClicked has to tell
        // the head and the add row apart by that argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The add row has no field on the target, so this reference is the only handle unbind has
        // on it.
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        view2131231093 = view;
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
        RepairServiceFeeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvServiceProject = null;
        target.tvHead = null;

        // The anonymous listeners capture the target, so clearing them lets the views stop
        // referencing it.
        view2131231543.setOnClickListener(null);
        view2131231543 = null;
        view2131231093.setOnClickListener(null);
        view2131231093 = null;
    }
}
