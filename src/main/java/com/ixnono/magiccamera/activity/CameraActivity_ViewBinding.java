/*
 * Binds CameraActivity's required layout views into its fields in the Butter Knife style, failing
 * if any id is missing. Only the switch button gets a debounced click listener, which calls
 * switchButtonClicked. unbind clears every bound field and that listener, and it may be called
 * only once.
 */
package com.ixnono.magiccamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snowheart.gjd.letattoo.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * The only view given a listener here, kept so that unbind can detach it.
   */
  private View switchButtonView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    target.bottombarcontainer = Utils.findRequiredViewAsType(source, R.id.bottombarcontainer, "field 'bottombarcontainer'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.switchbutton, "field 'switchbutton' and method 'switchButtonClicked'");
    target.switchbutton = Utils.castView(view, R.id.switchbutton, "field 'switchbutton'", ImageButton.class);
    switchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchButtonClicked();
      }
    });
    target.mFilterLevelBar = Utils.findRequiredViewAsType(source, R.id.filterlevelview, "field 'mFilterLevelBar'", SeekBar.class);
    // Bound as a plain View, with no cast and no click handler attached here.
    target.takePhotoButton = Utils.findRequiredView(source, R.id.btn_camera_shutter, "field 'takePhotoButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottombarcontainer = null;
    target.switchbutton = null;
    target.mFilterLevelBar = null;
    target.takePhotoButton = null;

    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
  }
}
