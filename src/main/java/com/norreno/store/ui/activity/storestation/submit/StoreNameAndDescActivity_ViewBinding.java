/*
 * Binds the storename EditText of StoreNameAndDescActivity after the base binding has bound its
 * views, and clears it on unbind. The one-argument constructor searches the activity's window
 * decor view. unbind nulls target, so a second call throws.
 */
package com.norreno.store.ui.activity.storestation.submit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.norreno.store.R;

public class StoreNameAndDescActivity_ViewBinding extends BaseStoreInfoSubmitActivity_ViewBinding {
    private StoreNameAndDescActivity target;

    @UiThread
    public StoreNameAndDescActivity_ViewBinding(StoreNameAndDescActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreNameAndDescActivity_ViewBinding(StoreNameAndDescActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no storename view or that view is not an EditText.
        target.tvstorename = Utils.findRequiredViewAsType(source, R.id.storename, "field 'tvstorename'", EditText.class);
    }

    @Override
    public void unbind() {
        StoreNameAndDescActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvstorename = null;

        super.unbind();
    }
}
