/*
 * Gives typed access to the views of the homework_activity_add_tag layout: an add button, two
 * dividers, a tag EditText, a back ImageView, a header RelativeLayout and a title TextView. Both
 * inflate overloads create the tree from R.layout.homework_activity_add_tag and pass its root to
 * bind. bind resolves all seven required children in turn and either builds the binding or throws
 * with the resource name of the first ID it could not find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class HomeworkActivityAddTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddTag;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final EditText etTag;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind, after every argument has been checked against null.
   */
  private HomeworkActivityAddTagBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddTag, @NonNull View divider, @NonNull View dividerOne,
      @NonNull EditText etTag, @NonNull ImageView imgBtnBack, @NonNull RelativeLayout rlHeader,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddTag = btnAddTag;
    this.divider = divider;
    this.dividerOne = dividerOne;
    this.etTag = etTag;
    this.imgBtnBack = imgBtnBack;
    this.rlHeader = rlHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkActivityAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkActivityAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params from parent;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.homework_activity_add_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkActivityAddTagBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out here with id still set to that child's ID, so the lookups that
    // follow are skipped.
    missingId: {
      id = R.id.btnAddTag;
      Button btnAddTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTag == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Several resource IDs use underscores while the fields are camelCase, so a failure reports
      // the resource name, such as divider_one, not dividerOne.
      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.et_tag;
      EditText etTag = ViewBindings.findChildViewById(rootView, id);
      if (etTag == null) {
        break missingId;
      }

      id = R.id.imgBtnBack;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new HomeworkActivityAddTagBinding((RelativeLayout) rootView, btnAddTag, divider,
          dividerOne, etTag, imgBtnBack, rlHeader, tvTitle);
    }
    // Turns the ID left in id into its full resource name, which becomes part of the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
