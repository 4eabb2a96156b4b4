/*
 * Fills ShareActivity's shareTableView, backbutton and camerabutton fields from a view tree and
 * routes back and camera clicks to backClicked and cameraClicked through debouncing listeners.
 * unbind reverses this once: it nulls the activity's fields and detaches both listeners, and a
 * second call throws.
 */
package com.ixnono.magiccamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnono.magiccamera.common.view.share.ShareTableView;
import com.snowheart.gjd.letattoo.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View view2131427455;

  private View view2131427484;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class and fails with the quoted description
    // when the id is missing or the type differs.
    target.shareTableView = Utils.findRequiredViewAsType(source, R.id.sharecontainer, "field 'shareTableView'", ShareTableView.class);
    view = Utils.findRequiredView(source, R.id.backbutton, "field 'backbutton' and method 'backClicked'");
    // castView reuses the view already found, so the field and the click binding share one lookup.
    target.backbutton = Utils.castView(view, R.id.backbutton, "field 'backbutton'", ImageButton.class);
    view2131427455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.camerabutton, "field 'camerabutton' and method 'cameraClicked'");
    target.camerabutton = Utils.castView(view, R.id.camerabutton, "field 'camerabutton'", ImageButton.class);
    view2131427484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared after this.target is set to
    // null.
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareTableView = null;
    target.backbutton = null;
    target.camerabutton = null;

    view2131427455.setOnClickListener(null);
    view2131427455 = null;
    view2131427484.setOnClickListener(null);
    view2131427484 = null;
  }
}
