/*
 * Binds GoodsDetailFragment's annotated fields to views looked up by id in the inflated layout,
 * and routes clicks on the four clickable icons to its onViewClicked. The constructor does all
 * lookups and listener wiring at once; unbind reverses them by nulling every field and removing
 * each click listener. unbind may be called once per binding, and a second call throws
 * IllegalStateException.
 */
package com.norreno.store.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  private GoodsDetailFragment target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View ivBackChild2ClickView;

  private View ivCollectionCircleClickView;

  private View ivBackChildClickView;

  private View ivCollectionClickView;

  @UiThread
  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists or it has the wrong type, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_child2, "field 'ivBackChild2' and method 'onViewClicked'");
    target.ivBackChild2 = Utils.castView(view, R.id.iv_back_child2, "field 'ivBackChild2'", ImageView.class);
    ivBackChild2ClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection_circle, "field 'ivCollectionCircle' and method 'onViewClicked'");
    target.ivCollectionCircle = Utils.castView(view, R.id.iv_collection_circle, "field 'ivCollectionCircle'", ImageView.class);
    ivCollectionCircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clHead1 = Utils.findRequiredViewAsType(source, R.id.cl_head1, "field 'clHead1'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_child, "field 'ivBackChild' and method 'onViewClicked'");
    target.ivBackChild = Utils.castView(view, R.id.iv_back_child, "field 'ivBackChild'", ImageView.class);
    ivBackChildClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rgAccessoriesDetail = Utils.findRequiredViewAsType(source, R.id.rg_accessories_detail, "field 'rgAccessoriesDetail'", RadioGroup.class);
    target.ivShare2 = Utils.findRequiredViewAsType(source, R.id.iv_share2, "field 'ivShare2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clHead2 = Utils.findRequiredViewAsType(source, R.id.cl_head2, "field 'clHead2'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailFragment target = this.target;
    // Guards against a second unbind, since the target reference is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBackChild2 = null;
    target.ivShare = null;
    target.ivCollectionCircle = null;
    target.clHead1 = null;
    target.ivBackChild = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rgAccessoriesDetail = null;
    target.ivShare2 = null;
    target.ivCollection = null;
    target.clHead2 = null;

    // Removing each listener drops the anonymous listener's hold on the fragment, so the views no
    // longer keep it reachable.
    ivBackChild2ClickView.setOnClickListener(null);
    ivBackChild2ClickView = null;
    ivCollectionCircleClickView.setOnClickListener(null);
    ivCollectionCircleClickView = null;
    ivBackChildClickView.setOnClickListener(null);
    ivBackChildClickView = null;
    ivCollectionClickView.setOnClickListener(null);
    ivCollectionClickView = null;
  }
}
