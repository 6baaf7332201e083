/*
 * Binds five container views of FlutterUpimeActivity to its fields by id and sets them back to
 * null on unbind. The one-argument constructor searches the activity window's decor view, so it
 * has to run after the content view is set. A missing view or a wrong type throws, and a second
 * unbind throws because the target is cleared first.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class FlutterUpimeActivity_ViewBinding implements Unbinder {
  private FlutterUpimeActivity target;

  @UiThread
  public FlutterUpimeActivity_ViewBinding(FlutterUpimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlutterUpimeActivity_ViewBinding(FlutterUpimeActivity target, View source) {
    this.target = target;

    target.viewMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'viewMain'", ConstraintLayout.class);
    // flContainer and mFlContinerC are looked up as ConstraintLayout, so the activity's field
    // types must stay compatible with that.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", ConstraintLayout.class);
    target.flPdfContainer = Utils.findRequiredViewAsType(source, R.id.flPdfContainer, "field 'flPdfContainer'", FrameLayout.class);
    target.mFlContinerC = Utils.findRequiredViewAsType(source, R.id.fl_containerc, "field 'mFlContinerC'", ConstraintLayout.class);
    target.mClCamera = Utils.findRequiredViewAsType(source, R.id.cl_camera, "field 'mClCamera'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlutterUpimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMain = null;
    target.flContainer = null;
    target.flPdfContainer = null;
    target.mFlContinerC = null;
    target.mClCamera = null;
  }
}
