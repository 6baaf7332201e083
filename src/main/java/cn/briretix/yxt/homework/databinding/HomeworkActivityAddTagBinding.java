/*
 * Gives typed access to the seven named child views of the homework_activity_add_tag layout.
 * inflate creates the tree and hands its root to bind, which finds each child by ID and passes
 * them to the private constructor. If any child is absent, bind throws a NullPointerException
 * naming the first missing ID. A returned binding always has non-null fields.
 */
package cn.briretix.yxt.homework.databinding;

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

import cn.briretix.yxt.homework.R;

public final class HomeworkActivityAddTagBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts its argument to RelativeLayout, throwing
   * ClassCastException for any other class.
   */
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
   * Reachable only through bind, which null-checks each view first.
   */
  private HomeworkActivityAddTagBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddTag,
      @NonNull View divider, @NonNull View dividerOne, @NonNull EditText etTag,
      @NonNull ImageView imgBtnBack, @NonNull RelativeLayout rlHeader, @NonNull TextView tvTitle) {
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
    // Inflates detached and without container layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkActivityAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root. Attaching, when asked for, is
    // done by the addView call below.
    View root = inflater.inflate(R.layout.homework_activity_add_tag, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkActivityAddTagBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks run in the order of the fields, so the first absent ID in this sequence is the one
      // reported.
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

      // divider and dividerOne are both plain Views and would compile if swapped; the argument
      // order must match the constructor.
      return new HomeworkActivityAddTagBinding((RelativeLayout) rootView, btnAddTag, divider,
          dividerOne, etTag, imgBtnBack, rlHeader, tvTitle);
    }
    // id still holds the ID whose lookup returned null. getResourceName converts it to a name such
    // as package:id/et_tag for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
