/*
 * Binds the two labels and two input fields of StoreBlankLegalPersonActivity after the base class
 * binds its shared views, and clears them on unbind. Each lookup throws if its view is missing or
 * has the wrong type, so the layout must contain all four ids.
 */
package com.norreno.store.ui.activity.storestation.submit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norreno.store.R;

public class StoreBlankLegalPersonActivity_ViewBinding extends BaseStoreInfoSubmitActivity_ViewBinding {
    private StoreBlankLegalPersonActivity target;

    @UiThread
    public StoreBlankLegalPersonActivity_ViewBinding(StoreBlankLegalPersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreBlankLegalPersonActivity_ViewBinding(StoreBlankLegalPersonActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvAccountnumber = Utils.findRequiredViewAsType(source, R.id.tv_accountnumber, "field 'tvAccountnumber'", TextView.class);
        target.etAccountnumber = Utils.findRequiredViewAsType(source, R.id.et_accountnumber, "field 'etAccountnumber'", EditText.class);
        target.tvBlankname = Utils.findRequiredViewAsType(source, R.id.tv_blankname, "field 'tvBlankname'", TextView.class);
        target.etBlankname = Utils.findRequiredViewAsType(source, R.id.et_blankname, "field 'etBlankname'", EditText.class);
    }

    @Override
    public void unbind() {
        StoreBlankLegalPersonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw, and the base bindings are released
        // last.
        this.target = null;

        target.tvAccountnumber = null;
        target.etAccountnumber = null;
        target.tvBlankname = null;
        target.etBlankname = null;

        super.unbind();
    }
}
