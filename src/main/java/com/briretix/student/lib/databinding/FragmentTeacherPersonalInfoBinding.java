/*
 * Turns the teacher personal-info layout into typed references: a ScrollView root with five
 * LinearLayout rows (avatar, email, name, phone, school), an arrow image for each row, an avatar
 * image and four text views. inflate builds R.layout.fragment_teacher_personal_info and passes the
 * root to bind. bind checks all fifteen children by ID and only then calls the private
 * constructor. Callers either get an instance whose every field refers to a live view or an
 * exception naming the first view not found.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentTeacherPersonalInfoBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, typed as ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivArrowAvatar;

  @NonNull
  public final ImageView ivArrowEmail;

  @NonNull
  public final ImageView ivArrowName;

  @NonNull
  public final ImageView ivArrowPhone;

  @NonNull
  public final ImageView ivArrowSchool;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSchool;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSchool;

  /**
   * Private, so the only way to build an instance is through bind, which has already rejected
   * missing views.
   */
  private FragmentTeacherPersonalInfoBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivArrowAvatar, @NonNull ImageView ivArrowEmail,
      @NonNull ImageView ivArrowName, @NonNull ImageView ivArrowPhone,
      @NonNull ImageView ivArrowSchool, @NonNull ImageView ivAvatar, @NonNull LinearLayout llAvatar,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llName, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llSchool, @NonNull TextView tvEmail, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvSchool) {
    this.rootView = rootView;
    this.ivArrowAvatar = ivArrowAvatar;
    this.ivArrowEmail = ivArrowEmail;
    this.ivArrowName = ivArrowName;
    this.ivArrowPhone = ivArrowPhone;
    this.ivArrowSchool = ivArrowSchool;
    this.ivAvatar = ivAvatar;
    this.llAvatar = llAvatar;
    this.llEmail = llEmail;
    this.llName = llName;
    this.llPhone = llPhone;
    this.llSchool = llSchool;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSchool = tvSchool;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment, so the root has no container layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params without adding the view.
    // Attaching happens separately, so attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_teacher_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherPersonalInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message below.
    int id;
    // The fifteen lookups run top to bottom and stop at the first miss. For example, if every
    // arrow, the avatar and all rows are found but tv_phone is absent, the break leaves id at
    // R.id.tv_phone. The message then names tv_phone, and tv_school is never looked up.
    missingId: {
      id = R.id.iv_arrow_avatar;
      ImageView ivArrowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowAvatar == null) {
        break missingId;
      }

      id = R.id.iv_arrow_email;
      ImageView ivArrowEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowEmail == null) {
        break missingId;
      }

      id = R.id.iv_arrow_name;
      ImageView ivArrowName = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowName == null) {
        break missingId;
      }

      id = R.id.iv_arrow_phone;
      ImageView ivArrowPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowPhone == null) {
        break missingId;
      }

      id = R.id.iv_arrow_school;
      ImageView ivArrowSchool = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSchool == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_school;
      LinearLayout llSchool = ViewBindings.findChildViewById(rootView, id);
      if (llSchool == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      // The layout root must be a ScrollView, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new FragmentTeacherPersonalInfoBinding((ScrollView) rootView, ivArrowAvatar,
          ivArrowEmail, ivArrowName, ivArrowPhone, ivArrowSchool, ivAvatar, llAvatar, llEmail,
          llName, llPhone, llSchool, tvEmail, tvName, tvPhone, tvSchool);
    }
    // getResourceName gives the package:id/name form of whichever ID the break left in id, making
    // the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
