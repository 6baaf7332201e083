/*
 * Binds the views of the dialog_duration_select layout to typed fields, including a FlatWheelTime
 * from the commonui picker package. Both inflate methods inflate the layout and hand its root to
 * bind. bind looks up four children by id and builds the binding only when all of them are found;
 * otherwise it throws. The root is exposed twice: through getRoot and through the public root
 * field.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.commonui.pickerview.FlatWheelTime;
import cn.briretix.yxt.base.R;

@SuppressWarnings("all")
public final class DialogDurationSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FlatWheelTime flatWheelTime;

  /**
   * The same object as rootView. bind fills it by casting the root view rather than by a lookup,
   * so it can never cause a missing-view error.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  private DialogDurationSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull FlatWheelTime flatWheelTime, @NonNull LinearLayout root, @NonNull TextView sure,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.flatWheelTime = flatWheelTime;
    this.root = root;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDurationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_duration_select, parent, false);
    // Needs a non-null parent when attachToParent is true. The inflater itself never attaches, so
    // this addView is the only attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDurationSelectBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.flat_wheel_time;
      FlatWheelTime flatWheelTime = ViewBindings.findChildViewById(rootView, id);
      if (flatWheelTime == null) {
        break missingId;
      }

      // No id is set or looked up here. If rootView is not a LinearLayout, this cast throws
      // ClassCastException out of bind instead of the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogDurationSelectBinding((LinearLayout) rootView, cancel, flatWheelTime, root,
          sure, title);
    }
    // Reached only by a break. id holds cancel, flat_wheel_time, sure or title, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
