/*
 * Binds ReturnRequestActivity's five view fields from the window's decor view and routes clicks on
 * submit and announcement to the one onViewClicked(View) method, which tells them apart by id. On
 * unbind it clears the fields and detaches both listeners, and calling it twice throws
 * IllegalStateException.
 */
package com.norreno.store.ui.activity.returngoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.ReturnGoodsInfoView;

/**
 * 申请退货
 */
public class ReturnRequestActivity_ViewBinding implements Unbinder {

    private  ReturnRequestActivity target;

    /**
     * Both click views are kept so that unbind can remove their listeners.
     */
    private  View submitView;
    private  View announcementView;

    @UiThread
    public ReturnRequestActivity_ViewBinding(ReturnRequestActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ReturnRequestActivity_ViewBinding(final ReturnRequestActivity target, View source) {
        this.target = target;

        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.viewGoodsinfo = Utils.findRequiredViewAsType(source, R.id.view_goodsinfo, "field 'viewGoodsinfo'", ReturnGoodsInfoView.class);

        // Looked up as a plain view first so the same instance gets the listener; the cast then
        // checks that it is an AppCompatTextView.
        View submitSource = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(submitSource, R.id.submit, "field 'submit'", AppCompatTextView.class);
        this.submitView = submitSource;
        submitSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view along so that onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });

        // Follows the same pattern as submit, and DebouncingOnClickListener collapses rapid
        // repeated taps on both views.
        View announcementSource = Utils.findRequiredView(source, R.id.announcement, "field 'announcement' and method 'onViewClicked'");
        target.announcement = Utils.castView(announcementSource, R.id.announcement, "field 'announcement'", TextView.class);
        this.announcementView = announcementSource;
        announcementSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.llAnnouncement = Utils.findRequiredViewAsType(source, R.id.ll_announcement, "field 'llAnnouncement'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnRequestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContainer = null;
        target.viewGoodsinfo = null;

        target.submit = null;
        target.announcement = null;
        target.llAnnouncement = null;

        // Removing the listeners before dropping the references stops the views from calling into
        // the cleared activity.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.announcementView.setOnClickListener(null);
        this.announcementView = null;
    }
}
