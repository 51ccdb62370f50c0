/*
 * Butter Knife binding for the detection screen. It finds the five annotated views by id, stores
 * them in the activity's fields, and sends clicks on the image, delete icon and next button to
 * onViewClicked. The clickable views are also kept in fields of this class, so unbind can clear
 * the activity fields and detach those listeners. Unbind may run only once.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.MaintenanceProgressView;

public class ServiceProgressDetectionActivity_ViewBinding implements Unbinder {
    private ServiceProgressDetectionActivity target;

    /**
     * These hold the image, delete and next views so unbind can remove their listeners; the next
     * button has no activity field, so this is its only reference.
     */
    private View view7f08013e;
    private View view7f080135;
    private View view7f080363;

    @UiThread
    public ServiceProgressDetectionActivity_ViewBinding(ServiceProgressDetectionActivity target) {
        // Starts every lookup from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceProgressDetectionActivity_ViewBinding(final ServiceProgressDetectionActivity target, View source) {
        this.target = target;

        View view;
        target.mpv = Utils.findRequiredViewAsType(source, R.id.mpv, "field 'mpv'", MaintenanceProgressView.class);
        target.etMileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'etMileage'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        // iv_img is both a field and a click source, so it is found once as a plain View, then
        // cast, with error text naming both uses.
        view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
        target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
        view7f08013e = view;
        // A debouncing listener drops a click that arrives before the previous one was handled, so
        // a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDel' and method 'onViewClicked'");
        target.ivDel = Utils.castView(view, R.id.iv_delete, "field 'ivDel'", ImageView.class);
        view7f080135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        view7f080363 = view;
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
        ServiceProgressDetectionActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mpv = null;
        target.etMileage = null;
        target.etDesc = null;
        target.ivImg = null;
        target.ivDel = null;

        // Detaching each listener drops its reference to the activity.
        view7f08013e.setOnClickListener(null);
        view7f08013e = null;
        view7f080135.setOnClickListener(null);
        view7f080135 = null;
        view7f080363.setOnClickListener(null);
        view7f080363 = null;
    }
}
