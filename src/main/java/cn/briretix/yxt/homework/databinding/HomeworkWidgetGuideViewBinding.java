/*
 * Binds the guide layout, which holds a GIF view and a relative layout, to the parent it is
 * inflated into. inflate places the layout's children under the caller's parent and binds the
 * parent as root. bind needs both ids to be present and reports the first one that is absent.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.GifView;
import cn.briretix.yxt.homework.R;

public final class HomeworkWidgetGuideViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Custom GIF view from the shared common UI package; the binding only holds the reference.
   */
  @NonNull
  public final GifView guideIvLeft;

  @NonNull
  public final RelativeLayout tipKnowRl;

  private HomeworkWidgetGuideViewBinding(@NonNull View rootView, @NonNull GifView guideIvLeft,
      @NonNull RelativeLayout tipKnowRl) {
    this.rootView = rootView;
    this.guideIvLeft = guideIvLeft;
    this.tipKnowRl = tipKnowRl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkWidgetGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because it receives the inflated children and serves as the root
    // searched by bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.homework_widget_guide_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkWidgetGuideViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // guide_iv_left is checked before tip_know_rl, so if both are missing only guide_iv_left is
    // named.
    missingId: {
      id = R.id.guide_iv_left;
      GifView guideIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideIvLeft == null) {
        break missingId;
      }

      id = R.id.tip_know_rl;
      RelativeLayout tipKnowRl = ViewBindings.findChildViewById(rootView, id);
      if (tipKnowRl == null) {
        break missingId;
      }

      return new HomeworkWidgetGuideViewBinding(rootView, guideIvLeft, tipKnowRl);
    }
    // The resource name of the failed id makes the error point at the missing view in the layout,
    // not at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
