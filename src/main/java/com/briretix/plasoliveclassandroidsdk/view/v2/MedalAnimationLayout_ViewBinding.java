// Generated code from Butter Knife. Do not modify!
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.briretix.plasoliveclassandroidsdk.R;

public class MedalAnimationLayout_ViewBinding implements Unbinder {
  private MedalAnimationLayout target;

  @UiThread
  public MedalAnimationLayout_ViewBinding(MedalAnimationLayout target) {
    // Looks the ids up inside the target view itself.
    this(target, target);
  }

  @UiThread
  public MedalAnimationLayout_ViewBinding(MedalAnimationLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.imageAnim = Utils.findRequiredViewAsType(source, R.id.imageAnim, "field 'imageAnim'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalAnimationLayout target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the target drop its references to the views.
    target.imageAnim = null;
    target.tvTip = null;
  }
}
