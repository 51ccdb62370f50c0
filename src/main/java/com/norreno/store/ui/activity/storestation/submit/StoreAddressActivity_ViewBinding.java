/*
 * Binds StoreAddressActivity's province text and address field after the base class binds its own
 * views, and routes taps on the province text to onViewClicked. unbind undoes this in reverse
 * order, clearing this class's fields and click listener before the base class cleans up.
 */
package com.norreno.store.ui.activity.storestation.submit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class StoreAddressActivity_ViewBinding extends BaseStoreInfoSubmitActivity_ViewBinding {
    private StoreAddressActivity target;

    /**
     * Kept so that unbind can detach the click listener after the target reference has been
     * dropped.
     */
    private View tvProvinceContentView;

    @UiThread
    public StoreAddressActivity_ViewBinding(StoreAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreAddressActivity_ViewBinding(final StoreAddressActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_province_content, "field 'tvProvinceContent' and method 'onViewClicked'");
        target.tvProvinceContent = Utils.castView(view, R.id.tv_province_content, "field 'tvProvinceContent'", TextView.class);
        tvProvinceContentView = view;
        // The debouncing listener ignores repeat clicks that arrive before the first one is
        // handled, so a double tap starts the map screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProvinceContent = null;
        target.etAddress = null;

        tvProvinceContentView.setOnClickListener(null);
        tvProvinceContentView = null;

        // Called last so that the base bindings outlive this class's own.
        super.unbind();
    }
}
