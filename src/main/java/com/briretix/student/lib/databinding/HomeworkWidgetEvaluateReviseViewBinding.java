/*
 * Binds the revise view layout, in which an ImageView is required and a TextView is optional.
 * inflate attaches the layout to a given parent and binds that parent as the root, and bind throws
 * only when the image is missing.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class HomeworkWidgetEvaluateReviseViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageRevision;

  /**
   * Null when the tree holds no tvRevision view; callers check it before use.
   */
  @Nullable
  public final TextView tvRevision;

  private HomeworkWidgetEvaluateReviseViewBinding(@NonNull View rootView,
      @NonNull ImageView imageRevision, @Nullable TextView tvRevision) {
    this.rootView = rootView;
    this.imageRevision = imageRevision;
    this.tvRevision = tvRevision;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkWidgetEvaluateReviseViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.homework_widget_evaluate_revise_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkWidgetEvaluateReviseViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageRevision;
      ImageView imageRevision = ViewBindings.findChildViewById(rootView, id);
      if (imageRevision == null) {
        break missingId;
      }

      // id is set here, yet no null check follows, so this lookup cannot reach the error below;
      // only imageRevision can.
      id = R.id.tvRevision;
      TextView tvRevision = ViewBindings.findChildViewById(rootView, id);

      return new HomeworkWidgetEvaluateReviseViewBinding(rootView, imageRevision, tvRevision);
    }
    // Reached only when imageRevision is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
