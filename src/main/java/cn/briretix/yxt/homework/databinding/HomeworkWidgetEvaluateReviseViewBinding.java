/*
 * Binds the single image view of the revision layout. inflate adds the layout into the caller's
 * parent and binds that parent as root, while bind only has to find one required view.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

public final class HomeworkWidgetEvaluateReviseViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageRevision;

  private HomeworkWidgetEvaluateReviseViewBinding(@NonNull View rootView,
      @NonNull ImageView imageRevision) {
    this.rootView = rootView;
    this.imageRevision = imageRevision;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkWidgetEvaluateReviseViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the parent becomes the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.homework_widget_evaluate_revise_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkWidgetEvaluateReviseViewBinding bind(@NonNull View rootView) {
    // With only one view to find there is no labeled block; the missing-view error is thrown
    // inline.
    int id = R.id.imageRevision;
    ImageView imageRevision = ViewBindings.findChildViewById(rootView, id);
    if (imageRevision == null) {
      // getResourceName converts the numeric id into its full resource name, so the exception
      // names imageRevision and not a raw number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HomeworkWidgetEvaluateReviseViewBinding(rootView, imageRevision);
  }
}
