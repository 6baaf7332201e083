/*
 * Gives typed access to the four text views of the accuracy pad layout, so callers can fill in
 * accuracy and error figures without their own id lookups. inflate adds the layout's views
 * straight into the given parent and then passes that same parent to bind, so the parent becomes
 * the binding's root. bind looks up each id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find.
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

public final class HomeworkWidgetAccuracyPadBinding implements ViewBinding {
  /**
   * For a binding made by inflate, this is the caller's parent and not a view created from the
   * layout.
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

  private HomeworkWidgetAccuracyPadBinding(@NonNull View rootView,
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
  public static HomeworkWidgetAccuracyPadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before the inflater runs, because the layout has no other view to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.homework_widget_accuracy_pad, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkWidgetAccuracyPadBinding bind(@NonNull View rootView) {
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

      // This point is reached only when all four lookups returned a view, so none of the public
      // fields is ever null.
      return new HomeworkWidgetAccuracyPadBinding(rootView, accuracyText, errorCount,
          errorTopic, rightPersent);
    }
    // This point is reached only through a break, so id still holds the lookup that returned null;
    // getResourceName turns it into a readable "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
