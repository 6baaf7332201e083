/*
 * Binds four required TextViews of the homework_widget_accuracy_phone layout. inflate adds the
 * layout's views into a parent the caller supplies, and bind then finds the text views under that
 * parent, keeping the parent as root.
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

public final class HomeworkWidgetAccuracyPhoneBinding implements ViewBinding {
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
  public static HomeworkWidgetAccuracyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly with its name, since the annotation is not checked at run
    // time, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent attaches the new views to it; the inflater's return value is
    // dropped and parent itself is handed to bind.
    inflater.inflate(R.layout.homework_widget_accuracy_phone, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkWidgetAccuracyPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that breaking out of this labeled block leaves it on the
    // first view not found; for example, if accuracy_text is missing, no other lookup runs and
    // that id is reported.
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

      return new HomeworkWidgetAccuracyPhoneBinding(rootView, accuracyText, errorCount, errorTopic,
          rightPersent);
    }
    // getResourceName gives the full package:type/entry name of the recorded id, so the message
    // shows exactly which required text view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
