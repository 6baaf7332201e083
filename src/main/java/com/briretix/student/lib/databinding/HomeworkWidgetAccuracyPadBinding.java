/*
 * Binds four required TextViews of the homework_widget_accuracy_pad layout. inflate pours the
 * layout into an existing parent, and bind resolves the text views beneath that parent, which then
 * serves as the binding's root.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class HomeworkWidgetAccuracyPadBinding implements ViewBinding {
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
      @NonNull TextView accuracyText, @NonNull TextView errorCount, @NonNull TextView errorTopic,
      @NonNull TextView rightPersent) {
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
    // The annotation alone does not reject a null parent at run time; this check fails fast,
    // naming the argument, before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this call attach the inflated views to it; the return value is
    // ignored and parent becomes the root passed to bind.
    inflater.inflate(R.layout.homework_widget_accuracy_pad, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkWidgetAccuracyPadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a null result breaks out with id naming that view and
    // the remaining lookups are skipped; for example, a missing error_topic stops before
    // right_persent is searched.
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

      return new HomeworkWidgetAccuracyPadBinding(rootView, accuracyText, errorCount, errorTopic,
          rightPersent);
    }
    // Turns the recorded id into a package:type/entry name, so the exception message ends with the
    // missing view's entry, such as id/error_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
