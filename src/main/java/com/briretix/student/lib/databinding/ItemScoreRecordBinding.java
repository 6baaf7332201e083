/*
 * Holds the item_score_record layout's LinearLayout root and its three TextViews. The inflate
 * overloads inflate that layout and hand the result to bind, which resolves itemScoreChanged,
 * itemTime and itemTopic in that order and constructs the holder only when all three are present.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemScoreRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemScoreChanged;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTopic;

  private ItemScoreRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemScoreChanged, @NonNull TextView itemTime, @NonNull TextView itemTopic) {
    this.rootView = rootView;
    this.itemScoreChanged = itemScoreChanged;
    this.itemTime = itemTime;
    this.itemTopic = itemTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root only gets layout params from parent; with true it is also
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_score_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break out of this block skips the constructor and leads to the throw below, with id still
    // holding the lookup that returned null; if itemTime is missing, itemTopic is never looked up.
    missingId: {
      id = R.id.itemScoreChanged;
      TextView itemScoreChanged = ViewBindings.findChildViewById(rootView, id);
      if (itemScoreChanged == null) {
        break missingId;
      }

      id = R.id.itemTime;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.itemTopic;
      TextView itemTopic = ViewBindings.findChildViewById(rootView, id);
      if (itemTopic == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type; binding a root of another type
      // throws ClassCastException.
      return new ItemScoreRecordBinding((LinearLayout) rootView, itemScoreChanged, itemTime,
          itemTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
