/*
 * Binds ReturnGoodsInfoView's image view and two text views by id from a source view tree and
 * releases them in unbind. Each lookup is required and typed, so a missing or mismatched view
 * stops construction. No click handlers are wired here.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class ReturnGoodsInfoView_ViewBinding implements Unbinder {
    private ReturnGoodsInfoView target;

    @UiThread
    public ReturnGoodsInfoView_ViewBinding(ReturnGoodsInfoView target) {
        this(target, target);
    }

    @UiThread
    public ReturnGoodsInfoView_ViewBinding(ReturnGoodsInfoView target, View source) {
        this.target = target;

        target.imgGoodsimg = Utils.findRequiredViewAsType(source, R.id.img_goodsimg, "field 'imgGoodsimg'", ImageView.class);
        target.tvGoodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
        target.tvOrdersn = Utils.findRequiredViewAsType(source, R.id.tv_ordersn, "field 'tvOrdersn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnGoodsInfoView target = this.target;
        // unbind may run only once; the target is nulled before the fields so that a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgGoodsimg = null;
        target.tvGoodsname = null;
        target.tvOrdersn = null;
    }
}
