/*
 * ButterKnife binding that finds the swipe list by id when constructed and stores it in the
 * fragment's field, then clears that field on unbind.
 */
package com.norreno.store.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class BaseOrderFragment_ViewBinding implements Unbinder {
    private BaseOrderFragment target;

    @UiThread
    public BaseOrderFragment_ViewBinding(BaseOrderFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with that id or the view is not a SwipeRecyclerView.
        target.srvServiceOrder = Utils.findRequiredViewAsType(source, R.id.srv_service_order, "field 'srvServiceOrder'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseOrderFragment target = this.target;
        // Because the target is nulled on the first unbind, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srvServiceOrder = null;
    }
}
