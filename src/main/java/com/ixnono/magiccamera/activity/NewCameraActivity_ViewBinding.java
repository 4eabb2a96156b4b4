/*
 * Connects three click targets in a NewCameraActivity's view tree to its takepicture,
 * onSwitchCamera and backClicked methods through debouncing listeners, and keeps each view so
 * unbind can detach it again. The single-argument constructor searches the activity window's decor
 * view, and unbind may run only once.
 */
package com.ixnono.magiccamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snowheart.gjd.letattoo.R;

public class NewCameraActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings were already cleared.
   */
  private NewCameraActivity target;

  private View view2131427482;

  private View view2131427457;

  private View view2131427455;

  @UiThread
  public NewCameraActivity_ViewBinding(NewCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCameraActivity_ViewBinding(final NewCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // binding in that failure message.
    view = Utils.findRequiredView(source, R.id.take_picture, "method 'takepicture'");
    view2131427482 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap calls takepicture once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takepicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchbutton, "method 'onSwitchCamera'");
    view2131427457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.backbutton, "method 'backClicked'");
    view2131427455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Detaching the listeners keeps later clicks from reaching an activity that is already gone.
    view2131427482.setOnClickListener(null);
    view2131427482 = null;
    view2131427457.setOnClickListener(null);
    view2131427457 = null;
    view2131427455.setOnClickListener(null);
    view2131427455 = null;
  }
}
