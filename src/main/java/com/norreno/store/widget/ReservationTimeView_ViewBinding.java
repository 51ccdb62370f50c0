/*
 * Fills ReservationTimeView's four text fields by looking up their ids in a source view tree and
 * clears them on unbind. Every lookup is required, so a missing id or a view that isn't a TextView
 * fails construction. The single-argument constructor searches the target itself. No listeners are
 * attached, so unbind only clears fields.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class ReservationTimeView_ViewBinding implements Unbinder {
    private ReservationTimeView target;

    @UiThread
    public ReservationTimeView_ViewBinding(ReservationTimeView target) {
        this(target, target);
    }

    @UiThread
    public ReservationTimeView_ViewBinding(ReservationTimeView target, View source) {
        this.target = target;

        target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReservationTimeView target = this.target;
        // Nulling the target before clearing fields makes any second unbind fail here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTimeTitle = null;
        target.tvData = null;
        target.tvWeek = null;
        target.time = null;
    }
}
