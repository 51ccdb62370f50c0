/*
 * Wires StoreStationFileUploadActivity to its layout: each annotated field is looked up by id and
 * cast to its type, and the five clickable views (three ID slots, licence image, "next") send
 * their clicks to onViewClicked. Click listeners are debounced, so a rapid second tap is dropped.
 * unbind undoes the wiring by clearing the activity's view fields and removing every listener it
 * attached, and may run only once.
 */
package com.norreno.store.ui.activity.storestation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class StoreStationFileUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private StoreStationFileUploadActivity target;

  /**
   * Each of the five view fields below keeps one clickable view so unbind can remove its listener
   * later.
   */
  private View view2131230966;

  private View view2131230978;

  private View view2131230980;

  private View view2131231172;

  private View view2131230975;

  @UiThread
  public StoreStationFileUploadActivity_ViewBinding(StoreStationFileUploadActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreStationFileUploadActivity_ViewBinding(final StoreStationFileUploadActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.tvUploadContent = Utils.findRequiredViewAsType(source, R.id.tv_upload_content, "field 'tvUploadContent'", TextView.class);
    target.tvUploadHint = Utils.findRequiredViewAsType(source, R.id.tv_upload_hint, "field 'tvUploadHint'", TextView.class);
    // Clickable views are looked up once, stored in the field, kept for unbind and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.img_businesslicense, "field 'imgBusinesslicense' and method 'onViewClicked'");
    target.imgBusinesslicense = Utils.castView(view, R.id.img_businesslicense, "field 'imgBusinesslicense'", ImageView.class);
    view2131230966 = view;
    // A debounced listener ignores a second click that arrives before the first has been
    // dispatched, so a double tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_head_face, "field 'imgIdHeadFace' and method 'onViewClicked'");
    target.imgIdHeadFace = Utils.castView(view, R.id.img_id_head_face, "field 'imgIdHeadFace'", ImageView.class);
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadFace = Utils.findRequiredViewAsType(source, R.id.tv_head_face, "field 'tvHeadFace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_idcard_back, "field 'imgIdcardBack' and method 'onViewClicked'");
    target.imgIdcardBack = Utils.castView(view, R.id.img_idcard_back, "field 'imgIdcardBack'", ImageView.class);
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIdcardBack = Utils.findRequiredViewAsType(source, R.id.tv_idcard_back, "field 'tvIdcardBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Camera icons and labels are only bound, not clickable, so taps on them do not reach
    // onViewClicked.
    target.imgBusinesslicenseCamera = Utils.findRequiredViewAsType(source, R.id.img_businesslicense_camera, "field 'imgBusinesslicenseCamera'", ImageView.class);
    target.imgIdHeadFaceCamera = Utils.findRequiredViewAsType(source, R.id.img_id_head_face_camera, "field 'imgIdHeadFaceCamera'", ImageView.class);
    target.imgIdCardBackCamera = Utils.findRequiredViewAsType(source, R.id.img_idcard_back_camera, "field 'imgIdCardBackCamera'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_half_body, "field 'imgHalfBody' and method 'onViewClicked'");
    target.imgHalfBody = Utils.castView(view, R.id.img_half_body, "field 'imgHalfBody'", ImageView.class);
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHalfBodyCamera = Utils.findRequiredViewAsType(source, R.id.img_half_body_camera, "field 'imgHalfBodyCamera'", ImageView.class);
    target.tvHalfBody = Utils.findRequiredViewAsType(source, R.id.tv_half_body, "field 'tvHalfBody'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreStationFileUploadActivity target = this.target;
    // Clearing target before the rest makes a second unbind call fail here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the finished activity's views be released.
    target.tvUpload = null;
    target.tvUploadContent = null;
    target.tvUploadHint = null;
    target.imgBusinesslicense = null;
    target.imgIdHeadFace = null;
    target.tvHeadFace = null;
    target.imgIdcardBack = null;
    target.tvIdcardBack = null;
    target.next = null;
    target.imgBusinesslicenseCamera = null;
    target.imgIdHeadFaceCamera = null;
    target.imgIdCardBackCamera = null;
    target.imgHalfBody = null;
    target.imgHalfBodyCamera = null;
    target.tvHalfBody = null;

    // Removing listeners stops the views from calling onViewClicked on an activity that has been
    // unbound.
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
