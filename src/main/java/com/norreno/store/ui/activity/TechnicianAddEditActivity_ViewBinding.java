/*
 * Looks up each view in the technician add/edit layout by id and assigns it to the matching field
 * of TechnicianAddEditActivity, then clears those fields again on unbind. The bound fields hold
 * views only between the constructor and unbind.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.bottom.SwitchButton;

public class TechnicianAddEditActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. Null afterwards means the bindings have already been cleared.
     */
    private TechnicianAddEditActivity target;

    @UiThread
    public TechnicianAddEditActivity_ViewBinding(TechnicianAddEditActivity target) {
        // Uses the window's decor view as the search root, so any view in the whole window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TechnicianAddEditActivity_ViewBinding(TechnicianAddEditActivity target, View source) {
        this.target = target;

        // Each lookup needs the id to exist under source and the view to have the stated type. If
        // either fails, the quoted field name appears in the error.
        target.tvChildTitle = Utils.findRequiredViewAsType(source, R.id.tv_child_title, "field 'tvChildTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imgName'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // The divider lines are bound as plain View, so no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
        target.tvChinacode = Utils.findRequiredViewAsType(source, R.id.tv_chinacode, "field 'tvChinacode'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
        target.imgPwd = Utils.findRequiredViewAsType(source, R.id.img_pwd, "field 'imgPwd'", ImageView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.switchIos = Utils.findRequiredViewAsType(source, R.id.switch_ios, "field 'switchIos'", SwitchButton.class);
        target.llOnline = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'llOnline'", RelativeLayout.class);
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TechnicianAddEditActivity target = this.target;
        // A second call to unbind fails with an exception instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the check above catches any later call.
        this.target = null;

        // Nulling every bound field drops the activity's references to the layout's views.
        target.tvChildTitle = null;
        target.tvName = null;
        target.imgName = null;
        target.etName = null;
        target.line = null;
        target.tvPhone = null;
        target.imgPhone = null;
        target.tvChinacode = null;
        target.etPhone = null;
        target.line2 = null;
        target.tvPwd = null;
        target.imgPwd = null;
        target.etPwd = null;
        target.line3 = null;
        target.switchIos = null;
        target.llOnline = null;
        target.line4 = null;
    }
}
