/*
 * Connects ImageActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that connection in unbind. The constructor looks up each view by id, stores it in the
 * matching activity field, and for clickable views keeps a private reference and attaches a
 * listener that calls the activity's handler. unbind may run only once: it clears the activity
 * fields and detaches every listener so the views no longer call back into the activity.
 */
package com.ixnono.magiccamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnono.magiccamera.common.view.ShareContainerView;
import com.ixnono.magiccamera.common.view.edit.adjust.ImageEditAdjustView;
import com.snowheart.gjd.letattoo.R;

public class ImageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is also how a second unbind call is detected.
   */
  private ImageActivity target;

  /**
   * These private fields hold the views that carry click listeners, including the gallery button,
   * which has no field on the activity, so unbind can detach them all.
   */
  private View view2131427468;

  private View view2131427475;

  private View view2131427474;

  private View view2131427471;

  private View view2131427472;

  private View view2131427470;

  private View view2131427473;

  private View view2131427469;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string only names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.image_edit_camera, "field 'editCameraButton' and method 'onEditCameraClicked'");
    target.editCameraButton = view;
    view2131427468 = view;
    // DebouncingOnClickListener passes the click on to the activity handler and drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCameraClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_edit_save, "field 'editSaveButton' and method 'onEditShareClicked'");
    target.editSaveButton = view;
    view2131427475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_edit_adjust, "field 'showAdjustButton' and method 'onAdjustActivity'");
    target.showAdjustButton = view;
    view2131427474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdjustActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_filter, "field 'showFilterButton' and method 'showFilterButtonClicked'");
    target.showFilterButton = view;
    view2131427471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilterButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_viggatte_filter, "field 'showViggatteFilterButton' and method 'showViggatteFilterButtonClicked'");
    target.showViggatteFilterButton = view;
    view2131427472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViggatteFilterButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_no, "field 'noFilterButton' and method 'noFIlterShowClicked'");
    target.noFilterButton = view;
    view2131427470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noFIlterShowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dodge, "field 'showDustButton' and method 'dodgeClicked'");
    target.showDustButton = view;
    view2131427473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dodgeClicked();
      }
    });
    // These views have fields but no click handlers, and the typed lookup also casts each one to
    // its declared class.
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'filterContainer'", LinearLayout.class);
    target.viggatteFilterContainer = Utils.findRequiredView(source, R.id.layout_viggatte_filter, "field 'viggatteFilterContainer'");
    target.dustFilterContainer = Utils.findRequiredView(source, R.id.layout_dust_filter, "field 'dustFilterContainer'");
    target.mFilterLevelBar = Utils.findRequiredViewAsType(source, R.id.filterlevelview, "field 'mFilterLevelBar'", SeekBar.class);
    target.adContainerView = Utils.findRequiredViewAsType(source, R.id.adcontainer, "field 'adContainerView'", FrameLayout.class);
    target.shareContainerView = Utils.findRequiredViewAsType(source, R.id.sharetableview, "field 'shareContainerView'", ShareContainerView.class);
    target.mAdjustContainer = Utils.findRequiredViewAsType(source, R.id.adjustcontainer, "field 'mAdjustContainer'", ImageEditAdjustView.class);
    // The gallery button only triggers a handler and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.image_edit_gallery, "method 'onEditGalleryClicked'");
    view2131427469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditGalleryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCameraButton = null;
    target.editSaveButton = null;
    target.showAdjustButton = null;
    target.showFilterButton = null;
    target.showViggatteFilterButton = null;
    target.noFilterButton = null;
    target.showDustButton = null;
    target.filterContainer = null;
    target.viggatteFilterContainer = null;
    target.dustFilterContainer = null;
    target.mFilterLevelBar = null;
    target.adContainerView = null;
    target.shareContainerView = null;
    target.mAdjustContainer = null;

    // Each listener is removed before its reference is dropped, so a later tap cannot reach the
    // released activity.
    view2131427468.setOnClickListener(null);
    view2131427468 = null;
    view2131427475.setOnClickListener(null);
    view2131427475 = null;
    view2131427474.setOnClickListener(null);
    view2131427474 = null;
    view2131427471.setOnClickListener(null);
    view2131427471 = null;
    view2131427472.setOnClickListener(null);
    view2131427472 = null;
    view2131427470.setOnClickListener(null);
    view2131427470 = null;
    view2131427473.setOnClickListener(null);
    view2131427473 = null;
    view2131427469.setOnClickListener(null);
    view2131427469 = null;
  }
}
