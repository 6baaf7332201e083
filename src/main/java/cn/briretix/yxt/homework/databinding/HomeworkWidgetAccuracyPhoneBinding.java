/*
 * Binds the four text views of the accuracy phone layout, with the same fields and lookup order as
 * the pad variant but a different layout resource. inflate puts the layout's views under the
 * caller's parent and binds against that parent, so getRoot returns the parent. bind fails fast at
 * the first missing id, and that id is the one named in the exception.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

public final class HomeworkWidgetAccuracyPhoneBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent that now contains the
   * layout's children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accuracyText;

  @NonNull
  public final TextView errorCount;

  @NonNull
  public final TextView errorTopic;

  @NonNull
  public final TextView rightPersent;

  private HomeworkWidgetAccuracyPhoneBinding(@NonNull View rootView,
      @NonNull TextView accuracyText, @NonNull TextView errorCount,
      @NonNull TextView errorTopic, @NonNull TextView rightPersent) {
    this.rootView = rootView;
    this.accuracyText = accuracyText;
    this.errorCount = errorCount;
    this.errorTopic = errorTopic;
    this.rightPersent = rightPersent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkWidgetAccuracyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are added directly to it and it is then
    // searched as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, which is why bind is given the
    // parent and not a returned view.
    inflater.inflate(R.layout.homework_widget_accuracy_phone, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkWidgetAccuracyPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accuracy_text;
      TextView accuracyText = ViewBindings.findChildViewById(rootView, id);
      if (accuracyText == null) {
        break missingId;
      }

      id = R.id.error_count;
      TextView errorCount = ViewBindings.findChildViewById(rootView, id);
      if (errorCount == null) {
        break missingId;
      }

      id = R.id.error_topic;
      TextView errorTopic = ViewBindings.findChildViewById(rootView, id);
      if (errorTopic == null) {
        break missingId;
      }

      id = R.id.right_persent;
      TextView rightPersent = ViewBindings.findChildViewById(rootView, id);
      if (rightPersent == null) {
        break missingId;
      }

      // All four lookups have succeeded here, so the binding never holds a null view.
      return new HomeworkWidgetAccuracyPhoneBinding(rootView, accuracyText, errorCount,
          errorTopic, rightPersent);
    }
    // id is the first lookup that failed; for example, if error_count is absent, the loop breaks
    // with id equal to R.id.error_count and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
