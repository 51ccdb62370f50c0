/*
 * Butter Knife binding for the distribution screen. It fills the seven annotated view fields from
 * the layout and routes clicks on the change-vehicle link and the search button to onViewClicked.
 * Both clickable views are also kept here, so unbind can detach their listeners after clearing the
 * activity fields. A second unbind throws.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.MaintenanceProgressView;
import com.norreno.store.widget.OrderCommitView;

public class ServiceProgressDistributionActivity_ViewBinding implements Unbinder {
    private ServiceProgressDistributionActivity target;

    /**
     * References kept for unbind; the search button has no activity field, so this is the only
     * place its view is held.
     */
    private View view7f0802ff;
    private View view7f080394;

    @UiThread
    public ServiceProgressDistributionActivity_ViewBinding(ServiceProgressDistributionActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceProgressDistributionActivity_ViewBinding(final ServiceProgressDistributionActivity target, View source) {
        this.target = target;

        View view;
        target.mpv = Utils.findRequiredViewAsType(source, R.id.mpv, "field 'mpv'", MaintenanceProgressView.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
        target.ocvShopCar = Utils.findRequiredViewAsType(source, R.id.ocv_shop_car, "field 'ocvShopCar'", OrderCommitView.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
        // tv_change_car is both a field and a click source, so it is found once and cast to
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_change_car, "field 'tvChangeCar' and method 'onViewClicked'");
        target.tvChangeCar = Utils.castView(view, R.id.tv_change_car, "field 'tvChangeCar'", TextView.class);
        view7f0802ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlPrg = Utils.findRequiredViewAsType(source, R.id.rl_prg, "field 'rlPrg'", RelativeLayout.class);
        // The divider is bound as a plain View, so no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view7f080394 = view;
        // Debounced like the other listener, so a rapid double tap on search opens the results
        // once.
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
        ServiceProgressDistributionActivity target = this.target;
        // Guards against a second unbind, since target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mpv = null;
        target.etText = null;
        target.ocvShopCar = null;
        target.tvCar = null;
        target.tvChangeCar = null;
        target.rlPrg = null;
        target.line = null;

        // Removing each listener drops its reference to the activity.
        view7f0802ff.setOnClickListener(null);
        view7f0802ff = null;
        view7f080394.setOnClickListener(null);
        view7f080394 = null;
    }
}
