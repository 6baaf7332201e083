/*
 * Gives typed access to the item_teachinggroup layout, whose root is a YcCardView that also serves
 * as the cdContainer field. The inflate overloads inflate the layout unattached, optionally add it
 * to the parent, and call bind. bind casts the root and then requires three TextView children. Any
 * absent child ends binding with an exception naming that child's ID.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.zyp.cardview.YcCardView;

public final class ItemTeachinggroupBinding implements ViewBinding {
  @NonNull
  private final YcCardView rootView;

  /**
   * This is the same object as the root view, not a separate child. Changes made through either
   * field affect the same card.
   */
  @NonNull
  public final YcCardView cdContainer;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemTeachinggroupBinding(@NonNull YcCardView rootView,
      @NonNull YcCardView cdContainer, @NonNull TextView tvCount, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cdContainer = cdContainer;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public YcCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachinggroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachinggroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. The view is attached separately so the card
    // itself, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.item_teachinggroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachinggroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container is taken from the root by a cast rather than an ID lookup. A root of another
      // type throws ClassCastException before any child is searched, and id is still unassigned
      // here.
      YcCardView cdContainer = (YcCardView) rootView;

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and cdContainer receive the same reference, so getRoot and cdContainer return one
      // card.
      return new ItemTeachinggroupBinding((YcCardView) rootView, cdContainer, tvCount, tvDesc,
          tvName);
    }
    // Only reachable after a break, by which point id has been set to one of the three TextView
    // IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
