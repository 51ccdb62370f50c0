/*
 * Binds the activity's swiperecyclerview field to the view with that id, found in the window's
 * decor view unless a source view is given, and clears the field on unbind.
 */
package com.norreno.store.ui.activity.orderdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

/**
 * Servicefee 详情页
 */
public class ServicefeeDetailsActivity_ViewBinding implements Unbinder {

    private  ServicefeeDetailsActivity target;

    @UiThread
    public ServicefeeDetailsActivity_ViewBinding(ServicefeeDetailsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ServicefeeDetailsActivity_ViewBinding(ServicefeeDetailsActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a
        // SwipeRecyclerView.
        target.swiperecyclerview = Utils.findRequiredViewAsType(source, R.id.swiperecyclerview, "field 'swiperecyclerview'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServicefeeDetailsActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swiperecyclerview = null;
    }
}
