// Generated code from Butter Knife. Do not modify!
package com.briretix.plasoliveclassandroidsdk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.UpimeAnswer;
import com.briretix.plasoliveclassandroidsdk.view.UpimeMap;
import com.briretix.plasoliveclassandroidsdk.view.v2.HandsupView;

/**
 * Fills upimefActivity's view fields from its layout and sets them back to null on unbind.
 */
public class upimefActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity while the bindings are live; it becomes null in unbind, which is how
   * a repeated unbind is detected.
   */
  private upimefActivity target;

  @UiThread
  public upimefActivity_ViewBinding(upimefActivity target) {
    // Looks the views up in the activity's whole window, so the activity's content view must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public upimefActivity_ViewBinding(upimefActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing from
    // source or the view has a different class. A layout change that drops or retypes one of these
    // ids therefore fails here, when the views are bound.
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.viewMain, "field 'viewMain'", ConstraintLayout.class);
    target.handsupView = Utils.findRequiredViewAsType(source, R.id.handsupView, "field 'handsupView'", HandsupView.class);
    target.ll_mic = Utils.findRequiredViewAsType(source, R.id.ll_mic, "field 'll_mic'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.flPdfContainer = Utils.findRequiredViewAsType(source, R.id.flPdfContainer, "field 'flPdfContainer'", FrameLayout.class);
    target.flFullScreenContainer = Utils.findRequiredViewAsType(source, R.id.fl_full_screen_container, "field 'flFullScreenContainer'", FrameLayout.class);
    target.btnCast = Utils.findRequiredViewAsType(source, R.id.btn_cast, "field 'btnCast'", Button.class);
    target.upimeAnswer = Utils.findRequiredViewAsType(source, R.id.upime_answer, "field 'upimeAnswer'", UpimeAnswer.class);
    target.upimeMapView = Utils.findRequiredViewAsType(source, R.id.upime_map, "field 'upimeMapView'", UpimeMap.class);
    target.mFlToolBar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'mFlToolBar'", FrameLayout.class);
    target.mFlRight = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
    target.mFlContinerC = Utils.findRequiredViewAsType(source, R.id.fl_continer_c, "field 'mFlContinerC'", ConstraintLayout.class);
    // examLayout only has to exist; it is bound as a plain View with no type check.
    target.examLayout = Utils.findRequiredView(source, R.id.examLayout, "field 'examLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    upimefActivity target = this.target;
    // A second call to unbind throws here rather than passing silently, because target was set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads any of these fields gets null.
    target.viewMain = null;
    target.handsupView = null;
    target.ll_mic = null;
    target.flContainer = null;
    target.flPdfContainer = null;
    target.flFullScreenContainer = null;
    target.btnCast = null;
    target.upimeAnswer = null;
    target.upimeMapView = null;
    target.mFlToolBar = null;
    target.mFlRight = null;
    target.mFlContinerC = null;
    target.examLayout = null;
  }
}
