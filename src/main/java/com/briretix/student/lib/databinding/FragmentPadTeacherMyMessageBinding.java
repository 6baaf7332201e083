/*
 * Binds the views of the fragment_pad_teacher_my_message layout: a RelativeLayout root, three
 * EditTexts, a LinearLayout, three RelativeLayout rows and three TextViews. inflate creates the
 * layout, optionally attaches it to a parent, and passes its root to bind. bind checks the ten
 * required ids in order and either returns a binding that holds them or throws a
 * NullPointerException naming the first one that is absent.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentPadTeacherMyMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  /**
   * Found under R.id.llTPhone. The student binding uses llSPhone for its own phone row.
   */
  @NonNull
  public final LinearLayout llTPhone;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPhoneContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvEdit;

  /**
   * Only bind calls this constructor, after every reference has been checked for null.
   */
  private FragmentPadTeacherMyMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull LinearLayout llTPhone, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlPhoneContainer,
      @NonNull TextView title, @NonNull TextView tvBindPhone, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.llTPhone = llTPhone;
    this.rlEmail = rlEmail;
    this.rlName = rlName;
    this.rlPhoneContainer = rlPhoneContainer;
    this.title = title;
    this.tvBindPhone = tvBindPhone;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadTeacherMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root comes back detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadTeacherMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams. Attaching is left to the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_teacher_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadTeacherMyMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still holding the id that was searched. No later ids
    // are tried after that.
    missingId: {
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.llTPhone;
      LinearLayout llTPhone = ViewBindings.findChildViewById(rootView, id);
      if (llTPhone == null) {
        break missingId;
      }

      // The id is rl_email in snake case, while the field is rlEmail. rl_name below works the same
      // way, so renaming either id changes which R.id constant must be used here.
      id = R.id.rl_email;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rlPhoneContainer;
      RelativeLayout rlPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvBindPhone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException even when every
      // child was found.
      return new FragmentPadTeacherMyMessageBinding((RelativeLayout) rootView, etEmail, etName,
          etPhone, llTPhone, rlEmail, rlName, rlPhoneContainer, title, tvBindPhone, tvEdit);
    }
    // Resolves the failed id to its full resource name, so the message names the missing view and
    // not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
