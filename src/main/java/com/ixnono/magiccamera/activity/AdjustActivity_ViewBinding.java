/*
 * Wires AdjustActivity's views and click handlers in the Butter Knife style. The constructor looks
 * up each required view by id under the source view (the window's decor view by default) and
 * stores it in the activity's fields. It also attaches debounced click listeners that call
 * onSaveClicked and onBackClicked. unbind reverses all of this once, clearing the fields and the
 * listeners.
 */
package com.ixnono.magiccamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnono.magiccamera.common.view.edit.adjust.ImageEditAdjustView;
import com.snowheart.gjd.letattoo.R;

public class AdjustActivity_ViewBinding implements Unbinder {
  private AdjustActivity target;

  /**
   * Kept only so unbind can remove the listeners attached here.
   */
  private View saveButtonView;
  private View backButtonView;

  @UiThread
  public AdjustActivity_ViewBinding(AdjustActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustActivity_ViewBinding(final AdjustActivity target, View source) {
    this.target = target;

    target.adjustContainer = Utils.findRequiredViewAsType(source, R.id.image_edit_layout, "field 'adjustContainer'", ImageEditAdjustView.class);
    // One lookup serves both the field and the click handler. findRequiredView throws if the id is
    // missing from the layout, and its message names the field and the method.
    View view = Utils.findRequiredView(source, R.id.savebutton, "field 'savebutton' and method 'onSaveClicked'");
    target.savebutton = Utils.castView(view, R.id.savebutton, "field 'savebutton'", ImageButton.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.backbutton, "field 'backbutton' and method 'onBackClicked'");
    target.backbutton = Utils.castView(view, R.id.backbutton, "field 'backbutton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustActivity target = this.target;
    // A second unbind fails fast, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adjustContainer = null;
    target.savebutton = null;
    target.backbutton = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
